/*
 * Shows one web page in a WebView and lets that page open native screens, sharing and payment
 * apps. The start url comes from the Intent; cookies built from stored tokens are set for it
 * before the first load and again after a login event. The "bbs" JavaScript bridge acts only while
 * isTrustedPage accepts the current page, which it judges from currentPageUrl (set in
 * onPageStarted) and the host of originalUrl. The WebViewClient in loadData matches each url a
 * page navigates to against substrings and either starts a native activity, hands tel and payment
 * schemes to other apps, or loads http pages in place. loadData attaches its client to the WebView
 * that initView creates, so initView has to run first.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.LocationInfo;
import com.talmeza.wangshangcheshi.bean.RankInfoBean;
import com.talmeza.wangshangcheshi.bean.UserInfo;
import com.talmeza.wangshangcheshi.bean.VRInfo;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.LoginAuthUtils;
import com.talmeza.wangshangcheshi.utils.MapUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5PageActivity extends BaseActivity {
    private WebView webView;
    private ProgressBar progressBar;
    private String title = "";

    private View loadingView;
    /**
     * Holds every url that reached the fallback branch of shouldOverrideUrlLoading, payment
     * schemes included; onResume reloads it when it contains gas/success.
     */
    public String lastUrl = "";
    /**
     * Fixed once in initView, before any page loads; isTrustedUrl treats its host as trusted along
     * with the site domain.
     */
    public String originalUrl = "";
    private String userMobile;
    private String userRealName;
    private String appVersion;
    private int index = 0;
    private Intent intent;
    private String extra = "";
    private ShareUtil shareUtil;
    private String url;
    /**
     * Set true in initView and cleared when the page hands off to a payment app; while it stays
     * true, checkRedirect finishes the activity at once instead of probing the url.
     */
    private boolean finishPending;

    private MapUtil mapUtil;
    private int statusBarColor;
    /**
     * Written from the background thread that checkRedirect starts; -1 means no probe has
     * completed.
     */
    private int responseCode = -1;
    /**
     * Read from the Intent extra, and true when the extra is absent.
     */
    private boolean responseBack;
    private String token;
    private String cheshiToken;
    /**
     * Volatile because onPageStarted writes it on the UI thread, while the WebView calls the
     * bridge methods that read it (through isTrustedPage) on its own JavaScript thread.
     */
    private volatile String currentPageUrl;


    @Override
    protected void setStatusBar() {
        // Kept in a field so other code can reuse the same bar color; the 0 passed with it is the
        // alpha argument of StatusBarUtil.setColor.
        statusBarColor = getResources().getColor(R.color.color_292929);
        StatusBarUtil.setColor(this, statusBarColor, 0);
    }

    /**
     * Posts its work to the UI thread because openBack calls it from the JavaScript bridge thread,
     * and the WebView may only be touched on the UI thread.
     */
    private void goBackOrFinish() {
        //判断WebView是否能返回
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
                // An empty or missing history means there is nothing to go back to, so the screen
                // closes with the back animation.
                if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0) {
                    //获取当前的index
                    int index = mWebBackForwardList.getCurrentIndex();
                    // Looks one entry behind the current one; on the first entry index - 1 is -1,
                    // and the null check sends control to finish. With three entries at index 2,
                    // item 1 exists and the WebView goes back instead.
                    WebHistoryItem item = mWebBackForwardList.getItemAtIndex(index - 1);
                    if (item != null) {
                        webView.goBack();
                    } else {
                        finish();
                        overridePendingTransition(R.anim.back_in, R.anim.back_out);
                    }
                } else {
                    finish();
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                }

            }
        });


    }

    //本地js与原生交互
    public class JavascriptInterfaces {

        /**
         * Opens a native screen picked by type; a type that matches no branch does nothing. The
         * news case builds the app news url from id and passes it on to openNewsDetail. The f_2sc
         * case opens the given url in a new instance of this activity, whose own trust checks use
         * that url as their start. These calls arrive on the bridge thread and write the shared
         * intent field that shouldOverrideUrlLoading also uses.
         */
        @JavascriptInterface
        public void openPage(String id, String cheshi_url, String name, String type) {
            if (!isTrustedPage()) return;
            if (type.equals("word")) {
                openNewsDetail("https://a.carmarket.example/app_news_" + id + "/?v=2", id, cheshi_url, name, "");
            } else if (type.equals("f_bseries")) {//车系全页
                intent = new Intent(activity, CarSpecificsActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("id", id);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else if (type.equals("f_model")) {//车型全页
                intent = new Intent(activity, CarModelSpecifisActivity1.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else if (type.equals("f_2sc")) {//二手车
                intent = new Intent(activity, H5PageActivity.class);
                intent.putExtra("url", cheshi_url);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else if (type.equals("video")) {//视频页
                Intent intent = new Intent(activity, WebVideoPlayActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }

        /**
         * Passes the page's string to ShareUtil as the item to fetch and share, under the "active"
         * type.
         */
        @JavascriptInterface
        public void openShare(String string) {
            if (!isTrustedPage()) return;
            shareUtil.fetchAndShare(SHARE_MEDIA.MORE, "active", string, 3);

        }


        /**
         * An empty id is ignored, so the personal center opens only with a real id from a trusted
         * page.
         */
        @JavascriptInterface
        public void goCheShiHao(String id) {
            if (isTrustedPage() && !id.isEmpty()) {
                intent = new Intent(activity, CarMarkPersonalCenterActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        }

        /**
         * Returns the name and mobile read from preferences in initView as JSON; an untrusted page
         * gets an empty string rather than JSON, so page code has to allow for both.
         */
        @JavascriptInterface
        public String addUserInfo() {
            if (!isTrustedPage()) return "";
            UserInfo user = new UserInfo();
            user.setAppName(userRealName);
            user.setAppPhone(userMobile);
            return GsonUtil.toJson3(user);
        }

        /**
         * The JSON must carry lat and lng; they are turned into strings for MapUtil, and the
         * instance is kept in mapUtil.
         */
        @JavascriptInterface
        public void openMap(String s) {
            if (isTrustedPage() && !s.isEmpty()) {
                LocationInfo info = GsonUtil.fromJson2(s, LocationInfo.class);
                LogUtils.error("location" + info.toString());
                mapUtil = new MapUtil(H5PageActivity.this, info.getLat() + "", info.getLng() + "");
            }
        }

        /**
         * Appends the community suffix to the title before sharing the link.
         */
        @JavascriptInterface
        public void onShare(String sharelogo, String shareurl, String title) {
            if (!isTrustedPage()) return;
            shareUtil.shareWebLink(SHARE_MEDIA.MORE, sharelogo, shareurl, title + "-悦行社区", 4);
        }

        /**
         * Logs the raw payload before the trust check, then copies the four rank fields from the
         * parsed JSON into extras for the rank screen.
         */
        @JavascriptInterface
        public void openRank(String data) {
            LogUtils.error(data);
            if (isTrustedPage() && !data.isEmpty()) {
                RankInfoBean rank = GsonUtil.fromJson2(data, RankInfoBean.class);
                intent = new Intent(activity, RankInfoActivity.class);
                intent.putExtra("type", rank.getType());
                intent.putExtra("level", rank.getLevel());
                intent.putExtra("type_name", rank.getType_name());
                intent.putExtra("level_name", rank.getLevel_name());
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }

        /**
         * Hands the url to any external viewer only when its scheme is http or https; another
         * scheme such as intent or file makes the method return without doing anything.
         */
        @JavascriptInterface
        public void openVRActive(String data) {
            LogUtils.error(data);
            if (isTrustedPage() && !data.isEmpty()) {
                VRInfo vr = GsonUtil.fromJson2(data, VRInfo.class);
                Uri uri = Uri.parse(vr.getUrl());
                if (!"http".equalsIgnoreCase(uri.getScheme()) && !"https".equalsIgnoreCase(uri.getScheme())) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        /**
         * Shares the VR item by its type and id to the favorites channel rather than the generic
         * share sheet that openShare uses.
         */
        @JavascriptInterface
        public void openVRShare(String data) {
            LogUtils.error(data);
            if (isTrustedPage() && !data.isEmpty()) {
                VRInfo vr = GsonUtil.fromJson2(data, VRInfo.class);
                shareUtil.fetchAndShare(SHARE_MEDIA.WEIXIN_FAVORITE, vr.getType(), vr.getId(), 3);
            }
        }

        /**
         * Lets the page trigger the same history-first back behaviour as the hardware back key.
         */
        @JavascriptInterface
        public void openBack() {
            if (!isTrustedPage()) return;
            goBackOrFinish();
        }


    }

    /**
     * Called by EventBus on the main thread after a login. Cookies go first to the page now shown,
     * if trusted, and then always to the start url. The reload comes last so the next request
     * carries the new session.
     */
    public void onEventMainThread(LoginEvent event) {
        WebBackForwardList mWebBackForwardList = webView.copyBackForwardList();
        if (mWebBackForwardList != null && mWebBackForwardList.getSize() != 0) {
            String currentUrl = mWebBackForwardList.getItemAtIndex(mWebBackForwardList.getCurrentIndex()).getUrl();
            if (isTrustedUrl(currentUrl)) {
                syncCookies(currentUrl);
            }
        }
        syncCookies(url);
        webView.reload();
    }

    /**
     * Shows load progress and hides the loading overlay near the end of loading. It also fills in
     * the title when the Intent gave none.
     */
    private class MyWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
            // Progress above 90 is counted as loaded, so the overlay and bar go away before the
            // page reports 100.
            if (newProgress > 90) {
                // A title from the Intent extra wins; only an empty or null title is replaced by
                // the page title with the site suffix removed.
                if (title == null || title.equals("")) {
                    //获取title
                    title = view.getTitle();
                    title = title.replace("-悦行", "");
                }

                loadingView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Consumes the back key. If this is the app's only activity, MainActivity is started first so
     * back does not leave the app with no screen. The WebView is destroyed here and set to null,
     * which makes the teardown in onDestroy skip it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (AppInfoUtil.getActivityCount(activity) == 1) {
                startActivity(new Intent(activity, MainActivity.class));
                webView.clearHistory();
                webView.clearCache(true);//清除网页访问留下的缓存
                webView.destroy();
                webView = null;
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            } else {
                goBackOrFinish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The WebView is removed from its parent before destroy, as WebView requires of a view still
     * attached. JavaScript is turned off first so no bridge calls arrive during teardown. The
     * EventBus registration made in initView is dropped last.
     */
    @Override
    protected void onDestroy() {
        UIUtils.fixWebViewWindowManager(null);
        if (null != webView) {
            ViewParent parent = webView.getParent();
            if (null != parent) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_h5);
        // Registers before the first load so a LoginEvent raised while the page is loading still
        // reaches onEventMainThread.
        EventBus.getDefault().register(this);
        webView = (WebView) findViewById(R.id.news_detail_wv);
        loadingView = findViewById(R.id.loading_view);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        progressBar.setVisibility(View.VISIBLE);
        userMobile = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        userRealName = SharedPreferencesUitl.getString(activity, "user_real_name", "");
        appVersion = AppInfoUtil.getVersionName(AutomakerApplication.getContext());
        finishPending = true;
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Must be set before any trust check: until onPageStarted fires, isTrustedPage falls back
        // to this url.
        originalUrl = url;
        // Default true when the caller sets no extra.
        responseBack = getIntent().getBooleanExtra("responseBack", true);
        // Reports the ad exposure for the start url each time the screen is created.
        ADExposureUrlUtils.reportExposure(this, url);
        LogUtils.error(url);
        setGestureEnabled(false);
        shareUtil = new ShareUtil(this);
        WebSettings settings = webView.getSettings();
        webView.setWebChromeClient(new MyWebChromeClient());
        settings.setJavaScriptEnabled(true);
        // Page scripts reach the inner class as window.bbs, for example bbs.openPage(id, url,
        // name, type).
        webView.addJavascriptInterface(new JavascriptInterfaces(), "bbs");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        //设置定位的数据库路径
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(getApplicationContext().getDir("database", MODE_PRIVATE).getPath());
        settings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setUseWideViewPort(true);
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDefaultTextEncodingName("utf-8");
        // Caching is turned off, so each load, reloads after login included, goes back to the
        // network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Cookies are written before loadUrl so that the very first request already carries the
        // session.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                syncCookies(url);
                webView.loadUrl(url);
            }
        });
    }

    /**
     * Installs the WebViewClient that decides every navigation; the client uses the WebView
     * created in initView.
     */
    @Override
    public void loadData() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded at page start, so bridge calls made while a new page loads are judged
                // against that new page rather than the previous one.
                currentPageUrl = url;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the request, so pages with certificate problems do not
                // load.
                handler.cancel();
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String pageUrl) {
                LogUtils.error("我们截取"+pageUrl);
                if (pageUrl.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(pageUrl));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // One id extracted up front serves every branch below; branches that do not
                    // use an id ignore it.
                    String str = StringUtils.extractIdFromLink(pageUrl);
                    // Any url with login in it, in any letter case (Login.html, for example),
                    // starts the one-key login instead of loading.
                    if (pageUrl != null && pageUrl.toLowerCase().contains("login")) {
                        LoginAuthUtils.startOneKeyLogin(H5PageActivity.this, true);
                    } else if (pageUrl.contains("a.carmarket.example/news/") || pageUrl.contains("a.carmarket.example/anews")) {
                        intent = new Intent(activity, NewDetaActivity.class);
                        intent.putExtra("url", "https://a.carmarket.example/app_news_" + str + "/?v=2");
                        intent.putExtra("id", str);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (pageUrl.contains("integral/?c=goods")) {//积分商城
                        intent = new Intent(activity, MallActivity.class);
                        intent.putExtra("url", pageUrl);
                        intent.putExtra("title", "");
                        intent.putExtra("type", 0); //积分商城Type：0 其他：1
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (pageUrl.contains("a.carmarket.example/gas/")) {
                        //加油页面，判断是否有定位权限，如果没有定位权限提示开启，保证正常使用
                        XXPermissions.with(activity)
                                .permission("android.permission.ACCESS_FINE_LOCATION")
                                .request(new OnPermissionCallback() {

                                    // The gas page opens in CommunityDetailsActivity only once
                                    // location is granted. A denial with don't-ask-again shows a
                                    // toast, and a plain denial does nothing.
                                    @Override
                                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                        if (doNotAskAgain) {
                                            Toast.makeText(activity, "请开启定位权限，以保证正常使用", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        Intent intent = new Intent(activity, CommunityDetailsActivity.class);
                                        intent.putExtra("url", pageUrl);
                                        intent.putExtra("title", "");
                                        intent.putExtra("type", 1);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    }
                                });

                    } else if (pageUrl.contains("app_video")) {
                        Intent intent = new Intent(activity, WebVideoPlayActivity.class);
                        intent.putExtra("id", str);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (pageUrl.contains("http://mai.carmarket.example/pay.html?token=")) {
                        Uri uri = Uri.parse(pageUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        syncCookies(pageUrl);
                        view.loadUrl(pageUrl);
                    } else if (pageUrl.contains("vr.carmarket.example/vr/")) {
                        intent = new Intent(activity, VRPageActivity.class);
                        intent.putExtra("url", pageUrl);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (pageUrl.contains("app_sign")) {
                        intent = new Intent(activity, BrandPresentationActivity.class);
                        intent.putExtra("id", str);
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (pageUrl.contains("a.carmarket.example/bseries_")) {
                        // Parameter pages of a series go to ParametersActivity with two urls built
                        // from the id. Other series pages open the native series screen.
                        if (pageUrl.contains("param.html")) {
                            intent = new Intent(activity, ParametersActivity.class);
                            intent.putExtra("param_url", "https://a.carmarket.example/protected/index.php?c=param/Index&id=" + str + "&f=app");
                            intent.putExtra("param_desp_url", "https://a.carmarket.example/bseries_" + str + "/sparam.html");
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else {
                            intent = new Intent(activity, CarSpecificsActivity.class);
                            intent.putExtra("id", str);
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    } else if (pageUrl.contains("a.carmarket.example/model_")) {
                        // A model parameter page opens in a new instance of this activity; other
                        // model pages open the native model screen with an empty name.
                        if (pageUrl.contains("param.html")) {
                            intent = new Intent(activity, H5PageActivity.class);
                            intent.putExtra("url", pageUrl);
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        } else {
                            intent = new Intent(activity, CarModelSpecifisActivity1.class);
                            intent.putExtra("id", str);
                            intent.putExtra("name", "");
                            startActivity(intent);
                        }
                    } else if (pageUrl.contains("a.carmarket.example/order/bseries_")) {//车系
                        intent = new Intent(activity, EnquiryActivity1.class);
                        // Integer.valueOf needs a numeric id; a non-numeric one throws
                        // NumberFormatException out of this callback.
                        intent.putExtra("bseries_id", Integer.valueOf(str));
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (pageUrl.contains("a.carmarket.example/order/model_")) {//车型
                        intent = new Intent(activity, EnquiryActivity1.class);
                        intent.putExtra("product_id", Integer.valueOf(str));
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (pageUrl.contains("a.carmarket.example/rank/koubei/")) {
                        intent = new Intent(activity, H5PageActivity.class);
                        intent.putExtra("url", "https://a.carmarket.example/rank/koubei/0-0/?from=app");
                        intent.putExtra("title", "排行");
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (pageUrl.contains("app_inquiry")) {
                        // The id comes from the fourth underscore-separated piece. With a url like
                        // a_b_c_123.html, strings[3] is 123.html, and extractIdFromLink gets the
                        // id from it. A url with fewer than four pieces keeps the default "0".
                        String[] strings = pageUrl.split("_");
                        String inquiry_id = "0";
                        for (int i = 0, length = strings.length; i < length; i++) {
                            if (i == 3) {
                                inquiry_id = StringUtils.extractIdFromLink(strings[3]);
                            }
                        }

                        intent = new Intent(activity, EnquiryActivity1.class);
                        intent.putExtra("bseries_id", Integer.valueOf(inquiry_id));
                        startActivity(intent);
                        overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else {

                        // Every url that matches no native route is recorded here before the
                        // scheme checks, including payment links.
                        lastUrl = pageUrl;
                        // Payment links are handed to the installed app and never loaded.
                        // finishPending is cleared so that checkRedirect probes rather than
                        // closes.
                        if (pageUrl.startsWith("weixin://wap/pay?")) {
                            finishPending = false;
                            if (AppInfoUtil.isWeixinInstalled(getApplicationContext())) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(pageUrl));
                                H5PageActivity.this.startActivity(intent);
                            } else {
                                MyToast.showShortToast(activity, "您未安装微信");
                            }
                            return true;
                        }
                        Activity activity=H5PageActivity.this;
                        // The alipay prefix also covers alipays: urls. A failed start shows a
                        // dialog that offers the client download page.
                        if (pageUrl.startsWith("alipays:") || pageUrl.startsWith("alipay")) {
                            finishPending = false;
                            try {
                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(pageUrl)));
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
                        } else if (pageUrl.startsWith("http") || pageUrl.startsWith("https")) {
                            Map<String, String> extraHeaders = new HashMap<>();
                            extraHeaders.put("Referer", "https://a.carmarket.example");
                            if (isTrustedUrl(pageUrl)) {
                                syncCookies(pageUrl);
                            }
                            view.loadUrl(pageUrl, extraHeaders);
                            return false;
                        }
                    }
                }
                // Urls with other schemes that no branch handles are swallowed; the native routes
                // above also end here after starting their screen.
                return true;
            }
        });
    }

    private boolean isTrustedPage() {
        // Until the WebView reports a page, the page is the start url the app itself chose.
        return isTrustedUrl(currentPageUrl != null ? currentPageUrl : originalUrl);
    }

    /**
     * Accepts the bare site domain, any subdomain of it, or the start url's host. A host like m.
     * plus the domain passes the suffix check, but a host that only ends in the same letters, with
     * no dot before them, fails. Urls without a host, such as about:blank, and null urls are
     * rejected.
     */
    private boolean isTrustedUrl(String pageUrl) {
        if (pageUrl == null) return false;
        String host = Uri.parse(pageUrl).getHost();
        String startHost = originalUrl == null ? null : Uri.parse(originalUrl).getHost();
        return host != null && (host.equals("carmarket.example") || host.endsWith(".carmarket.example") || host.equals(startHost));
    }

    /**
     * 同步cookie
     */
    private void syncCookies(String url) {
        // A non-empty stored token loses its first and last 32 characters, so it must be at least
        // 64 long; a 70-character token keeps 6. A shorter one makes substring throw, and that
        // happens before the try block.
        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        if (!token.isEmpty()) {
            token = token.substring(32, token.length() - 32);
        } else {
            token = "";
        }
        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");
        try {
            // Before Lollipop, CookieManager needs a CookieSyncManager to exist and a sync to
            // write cookies out; later versions use flush instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // The uid cookie is the Base64 of the stripped token; the token cookie is the raw
            // stored value.
            String token_cookie = "cheshi_uid" + "=" + Base64Utils.encode((token + "").getBytes());
            String car_cookie = "cheshi_token" + "=" + cheshiToken;
            // Both cookies are set for the given url only. Any failure is logged and swallowed, so
            // the caller's load still goes ahead without them.
            cookieManager.setCookie(url, car_cookie);
            cookieManager.setCookie(url, token_cookie);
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
    public void onResume() {
        super.onResume();
        // After returning from the gas flow, the recorded success page is loaded again so it shows
        // the current state.
        if (lastUrl.contains("gas/success")) {
            webView.loadUrl(lastUrl);
        }
    }

    /**
     * webbiew重定向拦截
     */
    private void checkRedirect(final String url) {

        // While finishPending is still true, the first call just closes the screen. After a
        // payment hand-off it probes the url on a background thread, since network calls may not
        // run on the UI thread.
        if (finishPending) {
            finishPending = false;
            finish();
        } else
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        URL u = new URL(url);
                        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
                        conn.setRequestMethod("GET");
                        conn.setReadTimeout(5000);
                        conn.setConnectTimeout(5000);
                        responseCode = conn.getResponseCode();
                        LogUtils.error(responseCode + "重新加载码");
                        // Any of the 301, 302, 303, 307 or 308 redirect codes closes the screen.
                        // The non-short-circuit | only changes evaluation, not the result.
                        boolean responseCodeZero = ((responseCode == HttpURLConnection.HTTP_MOVED_PERM)
                                | (responseCode == HttpURLConnection.HTTP_MOVED_TEMP)
                                | (responseCode == HttpURLConnection.HTTP_SEE_OTHER)
                                | (responseCode == 307)
                                | (responseCode == 308)
                        );
                        if (responseCodeZero) {
                            finish();
                        } else if (H5PageActivity.this.url.contains("click.carmarket.example")) {
                            finish();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();


    }
}
