/*
 * Hosts a WebView that loads the URL passed in the intent and connects that page to native
 * screens. initView sets up the WebView, writes login cookies for the start URL through
 * syncCookies, and loads it. The WebViewClient then intercepts every navigation: some URLs open
 * other activities, payment schemes open external apps, and other http(s) links reload in this
 * WebView with a Referer header. The host of the start URL, kept in trustedHost, decides which
 * later pages get cookies, user details from the JavaScript bridge and geolocation permission. The
 * bridge checks these against pageUrl, the page that most recently started loading.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.LocationInfo;
import com.talmeza.wangshangcheshi.bean.RankInfoBean;
import com.talmeza.wangshangcheshi.bean.UserInfo;
import com.talmeza.wangshangcheshi.bean.VRInfo;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MapUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class OrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Current URL. It starts as the intent extra and is replaced by each navigated URL that is not
     * routed to another screen; onResume reads it to decide whether to reload.
     */
    public String url = "";
    private WebView webView;
    private Intent intent;
    private View loadingView;
    private ImageButton backButton;
    private TextView titleView;
    private String title = "";
    private int statusBarColor;
    private String cheshiToken = "";
    private ShareUtil shareUtil;
    private String userMobile;
    private String userRealName;
    private MapUtil mapUtil;
    private String token;
    private Handler handler = new Handler();
    /**
     * Host of the start URL, compared ignoring case by isTrustedUrl. It is null when no URL was
     * passed, which makes every URL untrusted.
     */
    private String trustedHost;
    /**
     * Written on the UI thread in onPageStarted and read by bridge methods, which WebView calls on
     * its own background thread; volatile makes the latest write visible there.
     */
    private volatile String pageUrl;

    private boolean isTrustedUrl(String u) {
        if (u == null || trustedHost == null) {
            return false;
        }
        return trustedHost.equalsIgnoreCase(Uri.parse(u).getHost());
    }

    /**
     * Reads the stored token and cheshi_token and sets them as two cookies for the given URL, the
     * uid cookie holding the Base64 of the unwrapped token. It then syncs or flushes so the
     * WebView sees them before its next request.
     */
    private void syncCookies(String url) {

        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        // A non-empty token needs at least 64 characters, or substring throws before the try block
        // is reached. For example, a 70-character token keeps only characters 32 through 37.
        if (!token.isEmpty()) {
            // the stored token is wrapped in 32 characters on each side
            token = token.substring(32, token.length() - 32);
        } else {
            token = "";
        }
        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");
        try {
            // Below Lollipop, CookieSyncManager must exist before CookieManager is used, and its
            // sync writes cookies to storage; newer versions use flush instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String cheshiUidCookie = "cheshi_uid=" + Base64Utils.encode((token + "").getBytes());
            cookieManager.setCookie(url, "cheshi_token=" + cheshiToken);
            cookieManager.setCookie(url, cheshiUidCookie);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its parent before stopping and destroying it. Any Throwable
        // from destroy is swallowed so teardown finishes and the field is cleared.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Throwable ex) {

            }
            webView = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the last tracked URL contains gas/success, so returning from an
        // external app to such a page refreshes it; other pages are left as they are.
        if (url.contains("gas/success")) {
            webView.loadUrl(url);
        }


    }

    @Override
    public void loadData() {
        backButton.setOnClickListener(this);
    }

    /**
     * @Description 获取控件
     */
    @Override
    public void initView() {
        setContentView(R.layout.act_news_detail);

        webView = (WebView) findViewById(R.id.news_detail_wv);
        loadingView = findViewById(R.id.loading_view);
        backButton = (ImageButton) findViewById(R.id.imgbtn_left);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.txt_title);
        url = getIntent().getStringExtra("url");
        // The start URL fixes trustedHost once, and later navigations do not change it.
        trustedHost = url != null ? Uri.parse(url).getHost() : null;
        title = getIntent().getStringExtra("title");
        titleView.setText(title);
        webView.setVisibility(View.VISIBLE);
        shareUtil = new ShareUtil(this);
        userMobile = SharedPreferencesUitl.getString(this.activity, "user_mobile", "");
        userRealName = SharedPreferencesUitl.getString(this.activity, "user_real_name", "");
        setGestureEnabled(false);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Exposes JavascriptInterfaces to page scripts under the name bbs, so each annotated
        // method is callable as bbs.method(...).
        webView.addJavascriptInterface(new JavascriptInterfaces(), "bbs");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(true);

        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", 0).getPath());
        settings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());

        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        settings.setDefaultTextEncodingName("utf-8");
        // LOAD_NO_CACHE makes each load go to the network rather than a cached copy.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // Cookies are written before the first load so the initial request already carries them.
        syncCookies(url);
        webView.loadUrl(url);
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the loading view 100 ms after the page finishes, posting through the
                // activity's handler onto the UI thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                    }
                }, 100);
                // The page title fills in, minus the fixed site-name suffix, only when the intent
                // gave no title. onProgressChanged also overwrites title on every progress update.
                if (title == null || title.equals("")) {
                    title = view.getTitle();
                    title = title.replace("-示例汽车论坛", "");
                    titleView.setText(title);
                }


            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancels on any SSL error, so pages with certificate errors are not shown.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.error(url);
                if (url.contains("c=active/index&a=share&id")) {
                    intent = new Intent(activity, CommunityDetailsActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (url.contains("a.autoportal.example/wash/#/pages/store/card_with_list/card_with_list?item_id")) {
                    // This pattern replaces the current screen: finish is called before the detail
                    // activity starts.
                    finish();
                    intent = new Intent(activity, CommunityDetailsActivity.class);
                    intent.putExtra("url", url);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else {
                    // Recorded before the scheme checks, so payment URLs also become url, which
                    // onResume inspects.
                    OrderActivity.this.url = url;
                    // If the app is not installed, only a toast is shown. The link is consumed
                    // either way.
                    if (url.startsWith("weixin://wap/pay?")) {
                        boolean isInstall = AppInfoUtil.isWeixinInstalled(getApplicationContext());
                        if (isInstall) {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            startActivity(intent);
                        } else {
                            MyToast.showShortToast(activity, "您未安装微信");
                        }
                        return true;
                    }
                    final Activity activity = OrderActivity.this;
                    if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                        // If no activity handles the scheme, startActivity throws and a dialog
                        // offers the download page instead.
                        try {
                            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception e) {
                            new AlertDialog.Builder(activity)
                                    .setMessage("未检测到支付宝客户端，请安装后重试。")
                                    .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                            activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                        }
                                    }).setNegativeButton("取消", null).show();
                        }
                        return true;
                    }
                    if (url.startsWith("http") || url.startsWith("https")) {

                        Map<String, String> extraHeaders = new HashMap<String, String>();//新建一个Map,用于存放下面的header
                        extraHeaders.put("Referer", "https://pay.cx580.com");
                        // Cookies are re-synced only for the start host, so other hosts get the
                        // Referer header but not the login cookies.
                        if (isTrustedUrl(url)) {
                            syncCookies(url);
                        }
                        view.loadUrl(url, extraHeaders);//提交的时候将上面的header一起提交了
                    }

                }
                return true;
            }


        });

    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        statusBarColor = getResources().getColor(R.color.white);
        StatusBarUtil.setColor(this, statusBarColor, 0);
        return;
    }

    /**
     * Methods that page JavaScript calls on a WebView background thread. Only addUserInfo checks
     * pageUrl; the rest act for whatever page calls them.
     */
    public class JavascriptInterfaces {

        @JavascriptInterface
        public String addUserInfo() {
            // Pages from other hosts receive the JSON of an empty UserInfo instead of the stored
            // name and phone.
            if (!isTrustedUrl(pageUrl)) {
                return GsonUtil.toJson3(new UserInfo());
            }
            UserInfo userInfo = new UserInfo();
            userInfo.setAppName(userRealName);
            userInfo.setAppPhone(userMobile);
            String json = GsonUtil.toJson3(userInfo);
            return json;
        }

        @JavascriptInterface
        public void goCheShiHao(String id) {
            if (!id.isEmpty()) {
                intent = new Intent(activity, CarMarkPersonalCenterActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void onShare(String status, String type, String id) {
            // The id, with the site-name suffix appended, is passed together with type and status;
            // the share target is fixed to SHARE_MEDIA.MORE.
            shareUtil.shareWebLink(SHARE_MEDIA.MORE, type, status, id + "-示例汽车论坛", 4);
        }

        @JavascriptInterface
        public void openBack() {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }

        @JavascriptInterface
        public void openMap(String status) {
            if (!status.isEmpty()) {
                // status is JSON parsed into LocationInfo, and its lat and lng are turned into
                // strings for the MapUtil kept in mapUtil.
                LocationInfo locationInfo = GsonUtil.fromJson2(status, LocationInfo.class);
                LogUtils.error("location" + locationInfo.toString());
                mapUtil = new MapUtil(OrderActivity.this, locationInfo.getLat() + "", locationInfo.getLng() + "");
            }
        }

        @JavascriptInterface
        public void openPage(String id, String title, String img, String type) {
            // Chooses the screen by type. word opens a news page whose URL is built from id,
            // f_bseries and f_model open the series or model screen with img passed as the name
            // extra, and any other type does nothing.
            if (type.equals("word")) {
                openNewsDetail("https://a.autoportal.example/app_news_" + id + "/?v=2", id, title, img, "");
            } else if (type.equals("f_bseries")) {
                intent = new Intent(activity, CarSpecificsActivity.class);
                intent.putExtra("name", img);
                intent.putExtra("id", id);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else if (type.equals("f_model")) {
                intent = new Intent(activity, CarModelSpecifisActivity1.class);
                intent.putExtra("id", id);
                intent.putExtra("name", img);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }

        @JavascriptInterface
        public void openRank(String status) {
            LogUtils.error(status);
            if (!status.isEmpty()) {
                // status is JSON for RankInfoBean, and its type, level and their display names are
                // forwarded as extras.
                RankInfoBean rankInfo = GsonUtil.fromJson2(status, RankInfoBean.class);
                intent = new Intent(activity, RankInfoActivity.class);
                intent.putExtra("type", rankInfo.getType());
                intent.putExtra("level", rankInfo.getLevel());
                intent.putExtra("type_name", rankInfo.getType_name());
                intent.putExtra("level_name", rankInfo.getLevel_name());
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }


        }

        @JavascriptInterface
        public void openShare(String id) {
            shareUtil.fetchAndShare(SHARE_MEDIA.MORE, "active", id, 3);
        }

        @JavascriptInterface
        public void openVRActive(String status) {
            LogUtils.error(status);
            if (!status.isEmpty()) {
                VRInfo vrInfo = GsonUtil.fromJson2(status, VRInfo.class);
                // The url of the parsed VRInfo is opened with ACTION_VIEW, leaving the choice of
                // handler to the system.
                Uri uri = Uri.parse(vrInfo.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

        }

        @JavascriptInterface
        public void openVRShare(String status) {
            LogUtils.error(status);
            if (!status.isEmpty()) {
                VRInfo vrInfo = GsonUtil.fromJson2(status, VRInfo.class);
                shareUtil.fetchAndShare(SHARE_MEDIA.WEIXIN_FAVORITE, vrInfo.getType(), vrInfo.getId(), 3);
            }

        }


    }

    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Grants geolocation only when the requesting origin's host equals trustedHost, and
            // asks the WebView not to remember the decision.
            callback.invoke(origin, isTrustedUrl(origin), false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Runs on every progress step, so the header follows the page's current title and
            // replaces any title from the intent.
            title = view.getTitle();
            titleView.setText(title);
        }
    }
}
