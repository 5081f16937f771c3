package com.talmeza.wangshangcheshi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.ExternalPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.IntegralPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.MallActivity;
import com.talmeza.wangshangcheshi.ui.activity.MallDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MyBrowsingHistoryActivity;
import com.talmeza.wangshangcheshi.ui.activity.MyPublishActivity;
import com.talmeza.wangshangcheshi.ui.activity.OrderActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.fragment.WebViewFragment;
import com.talmeza.wangshangcheshi.ui.fragment.myPublish.MyPostFragment;
import com.talmeza.wangshangcheshi.ui.fragment.mainModule.MeFragment;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45-J48: points, my activity, the account pages and the car-life services of the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class MeServicesTest extends AccountTest {
    static String score() {
        return ((TextView) main.findViewById(R.id.tv_score)).getText().toString();
    }

    @Test
    public void signsInDailyAndOpensThePointsPages() throws Exception {
        meTab("13800000001", "abc12345");
        waitFor("the score", () -> score().equals("0"));
        click(R.id.iv_sign_in);
        waitFor("the sign-in", () -> toasted("签到成功") && toasted("+5"));
        waitFor("the new score", () -> score().equals("5"));
        pause();
        click(R.id.iv_sign_in);
        assertEquals("https://service.autoportal.example/user/integral/?c=index&uid=1", loadedUrl(awaitNext(main, IntegralPageActivity.class)));
        pause();
        click(R.id.ll_score);
        assertEquals("https://service.autoportal.example/user/integral/?c=index&a=scoreLog&uid=1", loadedUrl(next(main, IntegralPageActivity.class)));
        tapRow(page(main, MeFragment.class), "车载手机支架");
        assertEquals("https://service.autoportal.example/user/integral/?c=goods&id=1&uid=1", loadedUrl(next(main, MallDetailsActivity.class)));
        tab(0);
        RecyclerView tools = main.findViewById(R.id.rv_tool);
        waitFor("the home tools", () -> tools.getAdapter() != null && tools.getAdapter().getItemCount() == 4);
        tools.scrollToPosition(3);
        tapRow(tools, "积分商城");
        assertEquals("https://service.autoportal.example/user/integral/?c=goods&uid=1", loadedUrl(next(main, MallActivity.class)));
    }

    @Test
    public void showsMyActivityAndHistory() throws Exception {
        meTab("13800000001", "abc12345");
        click(R.id.tv_publish);
        MyPublishActivity mine = next(main, MyPublishActivity.class);
        waitFor("my reply", () -> shows("补充一下冬季续航"));
        waitFor("my comment", () -> shows("同感，尤其是尾灯"));
        assertEquals("https://a.cheshi.com/protected/?c=user/user&a=myx", loadedUrl(page(mine, WebViewFragment.class))); // drafts
        tapRow(page(mine, MyPostFragment.class), "提车汉EV一个月作业");
        assertEquals("https://bbs.autoportal.example/thread-1.html", loadedUrl(next(mine, CommunityDetailsActivity.class)));
        pause();
        click(R.id.tv_history);
        MyBrowsingHistoryActivity history = next(main, MyBrowsingHistoryActivity.class);
        waitFor("the article read", () -> shows("比亚迪汉2024款上市"));
        tap(root(history), R.id.tv_ridht);
        assertTrue(shows("确认清除新闻浏览记录？"));
        press("确定");
        waitFor("the list cleared", () -> !shows("比亚迪汉2024款上市"));
    }

    @Test
    public void opensMyAccountPagesLoggedIn() throws Exception {
        meTab("13800000001", "abc12345");
        waitFor("my car in the garage banner", () -> shows("2024款 EV 冠军版 605km 尊贵型"));
        TextView badge = main.findViewById(R.id.BadgeView);
        waitFor("the unread message badge", () -> visible(badge) && badge.getText().toString().equals("1"));
        click(R.id.ll_fans);
        CommunityDetailsActivity fans = next(main, CommunityDetailsActivity.class);
        String url = "https://a.autoportal.example/protected/?c=user/user&a=fan";
        assertEquals(url, loadedUrl(fans));
        String token = SharedPreferencesUitl.getString(fans, "cheshi_token", "");
        assertTrue(CookieManager.getInstance().getCookie(url).contains("cheshi_token=" + token));
        assertNotNull(shadowOf((WebView) fans.findViewById(R.id.news_detail_wv)).getJavascriptInterface("bbs"));
        pause();
        click(R.id.tv_coupon);
        assertEquals("https://a.autoportal.example/coupon/my.html", loadedUrl(next(main, StaticPageActivity.class)));
        tab(0);
        tab(4);
        waitFor("the badge cleared by opening the fans page", () -> !visible(badge));
    }

    /** The page's own client is asked about a link the page opens (as the WebView does when a link is followed). */
    static boolean follow(android.app.Activity page, String link) {
        WebView web = (WebView) page.findViewById(R.id.news_detail_wv);
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link);
        idle();
        return handled;
    }

    @Test
    public void carLifeServicesAndTheirPayments() throws Exception {
        meTab("13800000001", "abc12345");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(R.id.tv_add_oli);
        assertEquals("https://a.autoportal.example/gas", loadedUrl(next(main, CommunityDetailsActivity.class)));
        pause();
        click(R.id.tv_pay_fine);
        assertEquals("https://a.autoportal.example/tools/traffic", loadedUrl(next(main, ExternalPageActivity.class)));
        pause();
        click(R.id.tv_car_wash);
        ExternalPageActivity wash = next(main, ExternalPageActivity.class);
        assertEquals("https://a.autoportal.example/wash/#/", loadedUrl(wash));
        follow(wash, "https://pay.example/wash/cashier?id=7");
        WebView web = wash.findViewById(R.id.news_detail_wv);
        assertEquals("https://pay.cx580.com", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        follow(wash, "weixin://wap/pay?prepayid=7");
        assertTrue(toasted("您未安装微信"));
        shadowOf(main.getApplication()).checkActivities(true); // no Alipay app to take the link
        follow(wash, "alipays://platformapi/startApp?appId=20000067");
        shadowOf(main.getApplication()).checkActivities(false);
        assertTrue(shows("未检测到支付宝客户端，请安装后重试。"));
        press("立即安装");
        assertEquals("https://d.alipay.com", shadowOf(wash).getNextStartedActivity().getDataString());
        follow(wash, "https://pay.example/oauth?pay_id=7");
        assertEquals("https://pay.example/oauth?pay_id=7", next(wash, OrderActivity.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void fuelNeedsTheLocation() throws Exception {
        meTab("13800000001", "abc12345");
        click(R.id.tv_add_oli);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertTrue(toasted("请开启定位权限，以保证正常使用"));
    }
}
