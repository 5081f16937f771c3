/*
 * Robolectric test of the buy-car web tab. It logs in and opens the fourth bottom tab. It then
 * checks that the tab's WebView loaded the leads site with the session cookies. Finally it calls
 * two JavaScript bridge methods and checks the screens they start.
 */
package com.talmeza.wangshangcheshi;

import android.content.Intent;
import android.util.Base64;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.RankInfoActivity;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.BuyNewCarFragment;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34: the buy-car H5 channel and its JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class BuyCarChannelTest extends AppTest {
    @Test
    public void theLeadsSiteLoadsWithTheSessionAndItsJumps() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        ((ViewGroup) main.findViewById(R.id.alphaIndicator)).getChildAt(3).performClick();
        idle();
        waitFor("the buy-car tab", () -> shown(main, BuyNewCarFragment.class));
        WebView web = null;
        // Every added fragment is scanned, and the WebView is taken from the BuyNewCarFragment
        // among them.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BuyNewCarFragment) web = f.getView().findViewById(R.id.news_detail_wv);
        }
        String url = "https://a.carsite.example/leads_app/index/";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        // The token cookie must equal the token saved in preferences by the login.
        assertTrue(cookies, cookies.contains("cheshi_token=" + SharedPreferencesUitl.getString(main, "cheshi_token", "")));
        // The uid cookie is the user id "1" Base64-encoded with NO_WRAP, so no trailing newline
        // enters the cookie value.
        assertTrue(cookies, cookies.contains("cheshi_uid=" + Base64.encodeToString("1".getBytes(), Base64.NO_WRAP)));

        // openRank takes one JSON string; only its level, "4", is checked to reach the started
        // RankInfoActivity as a string extra.
        DiscoverTest.js(web, "openRank", "{\"type\":\"koubei\",\"level\":\"4\",\"type_name\":\"口碑榜\",\"level_name\":\"中型车\"}");
        Intent rank = shadowOf(main).getNextStartedActivity();
        assertEquals(RankInfoActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("4", rank.getStringExtra("level"));
        Object bbs = shadowOf(web).getJavascriptInterface("bbs");
        // The bridge object is called through reflection with four strings. The series page that
        // opens must then show 汉 as its name.
        bbs.getClass().getMethod("openPage", String.class, String.class, String.class, String.class).invoke(bbs, "11", "", "汉", "f_bseries");
        CarSpecificsActivity car = next(main, CarSpecificsActivity.class);
        waitFor("the series page", () -> "汉".equals(text(car, R.id.tv_car_name)));
    }
}
