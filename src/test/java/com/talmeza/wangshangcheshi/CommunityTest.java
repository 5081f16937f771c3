package com.talmeza.wangshangcheshi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;

import com.talmeza.wangshangcheshi.ui.activity.CommunityActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.activity.QRCodeActivity;
import com.talmeza.wangshangcheshi.ui.activity.SearchActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.fragment.search.CompositeResultSearchFragment;
import com.talmeza.wangshangcheshi.ui.fragment.search.NewsSearchFragment;
import com.talmeza.wangshangcheshi.ui.fragment.search.SuggestSearchFragment;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
        String url = "https://bbs.autoportal.example/community/?c=CommunityMobile&a=Index";
        assertEquals(url, loadedUrl(community));
        String token = SharedPreferencesUitl.getString(main, "cheshi_token", "");
        assertTrue(CookieManager.getInstance().getCookie(url).contains("cheshi_token=" + token));
        shadowOf(web(community)).getWebViewClient().shouldOverrideUrlLoading(web(community), "https://bbs.autoportal.example/thread-1.html");
        CommunityDetailsActivity thread = next(community, CommunityDetailsActivity.class);
        assertEquals("https://bbs.autoportal.example/thread-1.html", thread.getIntent().getStringExtra("url"));
    }

    /** J16: suggestions while typing; results for series, pictures, videos, posts and news; the word in the history. */
    @Test
    public void searchAllKindsAndHistory() throws Exception {
        MainActivity main = launchAndAgree();
        press(R.id.search);
        SearchActivity search = next(main, SearchActivity.class);
        ((EditText) view(R.id.search_et_input)).setText("汉");
        waitFor("a suggested series", () -> visible(view(R.id.ll_suggest)) && has(view(R.id.ll_suggest), "汉"));
        click(R.id.search_btn);
        View composite = fragment(search, CompositeResultSearchFragment.class).getView();
        waitFor("series, pictures, videos and posts", () -> has(composite, "4.60") && has(composite, "汉 车头")
                && has(composite, "汉EV长测：605km续航实测") && has(composite, "提车汉EV一个月作业"));
        tap("文章");
        View news = fragment(search, NewsSearchFragment.class).getView();
        waitFor("news", () -> has(news, "比亚迪汉2024款上市"));
        click(R.id.iv_deleteText);
        waitFor("the history", () -> has(view(R.id.fl_record), "汉"));
    }

    /** J16: the suggestions of a word show again when their list is built anew (the fragment detached and attached). */
    @Test
    public void suggestionsShowAgainInARebuiltList() throws Exception {
        MainActivity main = launchAndAgree();
        press(R.id.search);
        SearchActivity search = next(main, SearchActivity.class);
        SuggestSearchFragment suggest = new SuggestSearchFragment();
        Bundle key = new Bundle();
        key.putString("key", "汉");
        suggest.setArguments(key);
        search.getSupportFragmentManager().beginTransaction().replace(R.id.search_page, suggest).commitNow();
        waitFor("the suggestions", () -> has(suggest.getView(), "汉"));
        search.getSupportFragmentManager().beginTransaction().detach(suggest).commitNow();
        search.getSupportFragmentManager().beginTransaction().attach(suggest).commitNow();
        waitFor("the suggestions again", () -> answered() && has(suggest.getView(), "汉"));
    }

    /** J16: searching with an empty box searches the hint word (the first hot word). */
    @Test
    public void emptySearchUsesHotWord() throws Exception {
        MainActivity main = launchAndAgree();
        waitFor("the hot words", () -> shows("比亚迪汉 | 朗逸"));
        press(R.id.search);
        SearchActivity search = next(main, SearchActivity.class);
        click(R.id.search_btn);
        assertEquals("比亚迪汉", text(R.id.search_et_input));
        waitFor("its results", () -> has(search.findViewById(R.id.search_page), "比亚迪汉2024款上市"));
    }

    /** J17: a scanned link (handed to the app as the scanner's result) opens in the in-app web screen. */
    @Test
    public void scannedLinkOpensInApp() throws Exception {
        MainActivity main = scan("https://a.autoportal.example/bseries_11");
        StaticPageActivity page = next(main, StaticPageActivity.class);
        assertEquals("https://a.autoportal.example/bseries_11", page.getIntent().getStringExtra("url"));
    }

    /** J17: scanned text that is no link is refused. */
    @Test
    public void scannedTextIsNoLink() throws Exception {
        scan("车市");
        assertEquals("对不起是无效地址", ShadowToast.getTextOfLatestToast());
    }

    /** J17: the camera refused, a second tap on the scan icon opens no scanner either. */
    @Test
    public void refusedCameraOpensNoScanner() throws Exception {
        MainActivity main = launchAndAgree();
        press(R.id.iv_rich_scan);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        shadowOf(main).getNextStartedActivityForResult(); // the permission request's own screen
        press(R.id.iv_rich_scan);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    /** J17: saving a picture of the in-app page (on its own thread) before any other toast, the thread ends once the toast is shown. */
    @Test
    public void savingAPagePictureLetsItsThreadEnd() throws Exception {
        StaticPageActivity page = next(scan("https://a.autoportal.example/bseries_11"), StaticPageActivity.class);
        ReflectionHelpers.setStaticField(MyToast.class, "toast", null);
        Thread save = new Thread(() -> page.saveImageFromUrl("none.png"));
        save.start();
        waitFor("the save to end", () -> !save.isAlive());
        idle();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the scan icon with the camera allowed; the scanner screen (its camera stand-in decodes nothing) returns this text. */
    private static MainActivity scan(String text) throws Exception {
        MainActivity main = launchAndAgree();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        press(R.id.iv_rich_scan);
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(QRCodeActivity.class.getName(), scanner.getComponent().getClassName());
        start(QRCodeActivity.class, scanner);
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        idle();
        return main;
    }
}
