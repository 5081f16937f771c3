/*
 * Logs in, opens a series' parameters from its tool row, and checks for an overview tab and a
 * full-sheet tab. It also checks which URL each tab's web view was asked to load and that the full
 * sheet's URL carries the stored login token as a cookie. The pages helper reads the loaded URLs
 * from the activity's fragments so the test can compare them as one ordered list.
 */
package com.talmeza.wangshangcheshi;

import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.ParametersActivity;
import com.talmeza.wangshangcheshi.ui.fragment.WebViewFragment;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: the parameter sheets of a series. */
@RunWith(RobolectricTestRunner.class)
public class ParametersTest extends CarTest {
    /** The URLs the parameter pages' web views were asked to load, in page order. */
    static List<String> pages(ParametersActivity parameters) {
        // Order follows the fragment manager's list, and fragments of any other type are skipped.
        List<String> urls = new ArrayList<>();
        for (Fragment f : parameters.getSupportFragmentManager().getFragments()) {
            if (f instanceof WebViewFragment) {
                // The Robolectric shadow records the last URL handed to the web view, so this
                // reads the request and not any loaded content.
                urls.add(shadowOf((WebView) f.getView()).getLastLoadedUrl());
            }
        }
        return urls;
    }

    @Test
    public void theSeriesParametersOpenTheOverviewAndTheFullSheetWithTheLoginCookies() throws Exception {
        // Logging in first stores the token that the cookie check below needs.
        logIn();
        CarSpecificsActivity car = seriesPage("汉");
        tapRow(car.getWindow().getDecorView(), R.id.rv_tool, "参数");
        ParametersActivity parameters = next(car, ParametersActivity.class);
        assertTrue(shows("参配概述") && shows("完整参数"));
        List<String> pages = pages(parameters);
        assertEquals(List.of("https://a.autoportal.example/bseries_11/sparam.html",
                "https://a.autoportal.example/protected/index.php?c=param/Index&id=11&f=app"), pages);
        // With the empty default, a missing token makes isEmpty true and fails the test instead of
        // matching a bare cheshi_token= cookie.
        String token = SharedPreferencesUitl.getString(parameters, "cheshi_token", "");
        // Index 1 is the full sheet, the only page whose cookie is checked.
        assertTrue(!token.isEmpty() && CookieManager.getInstance().getCookie(pages.get(1)).contains("cheshi_token=" + token));
    }
}
