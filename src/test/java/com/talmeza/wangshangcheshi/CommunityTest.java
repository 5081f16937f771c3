package com.talmeza.wangshangcheshi;

import android.webkit.CookieManager;
import android.webkit.WebView;

import com.talmeza.wangshangcheshi.ui.activity.CommunityActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J15-J17: community, search and QR codes. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest extends ContentTest {
    /** J15: the 社区 tool opens the forum page with the login cookies; a thread link opens in the detail screen. */
    @Test
    public void forumWithLoginCookiesOpensThread() throws Exception {
        MainActivity main = launchAndAgree();
        logIn();
        waitFor("the 社区 tool", () -> scrolledTo(main.findViewById(R.id.rv_tool), "社区"));
        tap("社区");
        CommunityActivity community = next(main, CommunityActivity.class);
        WebView forum = find(community.getWindow().getDecorView(), WebView.class);
        String url = "https://bbs.autoportal.example/community/?c=CommunityMobile&a=Index";
        assertEquals(url, shadowOf(forum).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(url).contains("cheshi_token=" + preference("cheshi_token")));
        shadowOf(forum).getWebViewClient().shouldOverrideUrlLoading(forum, "https://bbs.autoportal.example/thread-1.html");
        CommunityDetailsActivity thread = next(community, CommunityDetailsActivity.class);
        assertEquals("https://bbs.autoportal.example/thread-1.html", thread.getIntent().getStringExtra("url"));
    }
}
