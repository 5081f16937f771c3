/*
 * Hosts web pages in a WebView subclass that overlays a 6-pixel progress bar and a full-size cover
 * image, and hides both once page progress reaches 100. Each constructor casts its Context to
 * Activity and calls initViews, which adds the overlays and then calls initWebSettings, which
 * installs the chrome client, page client and download listener held in fields. The page client's
 * shouldOverrideUrlLoading sorts clicked URLs by pattern. A URL may go to an in-app activity, to
 * an external app through an intent, or be loaded in place with a Referer header. syncCookies
 * separately copies stored login values into cookies for a given URL in the android.webkit cookie
 * store.
 */
package com.talmeza.wangshangcheshi.ui.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.VRPageActivity;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyX5WebView extends WebView {
    private static final String TAG = "MyX5WebView";
    /**
     * Replaced on every onLoadResource call with a new list holding just the current page URL as a
     * string.
     */
    private List<String> loadedUrls;
    /**
     * Device UUID, filled by syncCookies and sent as the cheshi_UUID cookie.
     */
    private String uuid;
    ProgressBar progressBar;// 网页加载进度条
    /**
     * The constructing Context cast to Activity; creating this view with a non-Activity context
     * throws ClassCastException in the constructor. Used to start activities and to build the
     * payment dialog.
     */
    private Activity activity;
    /**
     * Shared by the news and VR branches of shouldOverrideUrlLoading; the other branches build
     * local intents instead.
     */
    private Intent intent;
    /**
     * 最长不能超过8个字
     */
    private static final int MAX_TITLE_LENGTH = 8;

    /**
     * All three constructors need an Activity context and finish with initViews, so the overlays
     * and clients exist before any URL can be loaded.
     */
    public MyX5WebView(Context context) {
        super(context);
        this.activity = (Activity) context;
        initViews();
    }

    public MyX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (Activity) context;
        initViews();
    }

    public MyX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.activity = (Activity) context;
        initViews();
    }

    private void initViews() {
        setHorizontalScrollBarEnabled(false);//禁止水平滚动条
        setVerticalScrollBarEnabled(false); //禁止垂直滚动条
        //进度条
        progressBar = new ProgressBar(getContext(),null,android.R.attr.progressBarStyleHorizontal);
        // A max of 100 matches the 0 to 100 scale that onProgressChanged reports, so progress is
        // passed through unscaled.
        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_bar_drawable));
        // Full width and 6 pixels tall, placed with FrameLayout params at the top of the view.
        addView(progressBar,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,6));
        //添加webview封面==>覆盖在webview第一层
        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setImageResource(R.drawable.cheche);
        // The cover starts visible and is hidden only by the chrome client when progress reaches
        // 100; nothing in this class makes it visible again.
        coverView.setVisibility(VISIBLE);
        addView(coverView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Runs after both overlays exist, because the chrome client installed there calls into
        // progressBar and coverView on every progress update.
        initWebSettings();
    }
    /**
     * Empties the SDK cookie store, session and persistent cookies alike, then persists the
     * change. Below API 21 it uses CookieSyncManager.sync, with createInstance called first so
     * getInstance has an instance; from API 21 on it uses flush.
     */
    private void clearCookies() {
        CookieSyncManager.createInstance(getContext());
        com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        if (Build.VERSION.SDK_INT < 21){
            CookieSyncManager.getInstance().sync();
        }else{
            com.tencent.smtt.sdk.CookieManager.getInstance().flush();
        }
    }
    /**
     * While there is history, the back key walks the page history and consumes the event. At the
     * first page the event goes to the superclass so the host can handle it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.canGoBack()) {
            this.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the text from the first dot up to the next slash after it, or to the end when no
     * slash follows. For ab.cd/ef the dot is at 2 and the slash at 5, giving .cd; for abcd there
     * is no dot and the result is empty. A null link throws NullPointerException.
     */
    public String extractDomain(String link) {
        String domain = "";
        int domainStartIndex = link.indexOf(".");

        if (domainStartIndex >= 0) {
            int domainEndIndex = link.indexOf("/", domainStartIndex);
            if (domainEndIndex < 0) {
                domainEndIndex = link.length();
            }

            domain = link.substring(domainStartIndex, domainEndIndex);
        }

        return domain;
    }

    /**
     * Drives both overlays from page progress and copies the page title into titleView.
     */
    private WebChromeClient chromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int progress) {
            progressBar.setProgress(progress);
            // Any value below 100 keeps the bar shown; exactly 100 hides the bar and, with it, the
            // cover, revealing the page.
            if (progressBar!=null && progress != 100){
                progressBar.setVisibility(VISIBLE);
            }else if (progressBar != null) {
                progressBar.setVisibility(GONE);
                // 隐藏封面==>让webview显示出来
                coverView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // Leaves titleView untouched while it is null or the received title is empty.
            if (titleView == null || TextUtils.isEmpty(s)) {
                return;
            }
            // Titles longer than MAX_TITLE_LENGTH keep their first 8 characters plus an ellipsis,
            // so a 10-character title becomes 11 characters. An 8-character title is shown as it
            // is.
            if (s != null && s.length() > MAX_TITLE_LENGTH) {
                s = s.subSequence(0, MAX_TITLE_LENGTH) + "...";
            }
            titleView.setText(s);
        }
    };

    /**
     * Installs the three client fields and applies the page settings; calling it again re-applies
     * the same values.
     */
    public void initWebSettings(){
        setBackgroundColor(getResources().getColor(android.R.color.white));
        setWebViewClient(webViewClient);
        setWebChromeClient(chromeClient);
        setDownloadListener(downloadListener);
        setClickable(true);

        // The listener returns false, so touches still reach the WebView's own scrolling and click
        // handling.
        setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        WebSettings settings = getSettings();
        // JavaScript, DOM storage, file access, geolocation and app cache are enabled, and the
        // zoom settings allow pinch and built-in zoom.
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // This later call overrides the setSupportMultipleWindows(true) above, so multiple windows
        // end up disabled.
        settings.setSupportMultipleWindows(false);
    }

    /**
     * Only sets visibility; the next progress callback from the chrome client overrides it.
     */
    public void setShowProgress(boolean isShow) {
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    private TextView titleView;
    private ImageView coverView;
    /**
     * Handles resource loads, page finish and link clicks; shouldOverrideUrlLoading decides where
     * each clicked URL goes.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // Concatenating with an empty string turns a null page URL into the text null instead
            // of throwing.
            String urlStr = "" + view.getUrl();
            List<String> list = new ArrayList<>();
            list.add(urlStr);
            loadedUrls = new ArrayList<>();
            // list holds a single entry, so the duplicate check adds exactly one item to the fresh
            // loadedUrls.
            for (String url1 : list) {// 保证url集合中没有重复项
                if (!loadedUrls.contains(url1)) {
                    loadedUrls.add(url1);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Turns on cookie acceptance and reads the page's cookies into a local string before
            // the store is persisted.
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String endCookie = cookieManager.getCookie(url);
            String v = "onPageFinished: endCookie : " + endCookie;
            // Sync below API 21 and flush from 21 on, writing the cookies to storage after every
            // finished page.
            if (android.os.Build.VERSION.SDK_INT < 21)
                CookieSyncManager.getInstance().sync();
            else
                CookieManager.getInstance().flush();
            super.onPageFinished(view, url);

        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            // Returns the superclass result, so every request is loaded normally.
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("click.carsite")) {
                // Loads the URL explicitly and also returns false, which lets the WebView carry
                // out the navigation as well.
                view.loadUrl(url);// 加载新的url
                return false; // 返回false
            } else if (url.startsWith("tel:")) {
                // tel: links go to the system through ACTION_VIEW. When no app can take the
                // intent, the ActivityNotFoundException is printed and the click is dropped.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                LogUtils.error("我们截取" + url);
                // 普通新闻
                if (url.contains("a.carsite.example/news/")){
                    // The news id taken from the link builds a separate app page URL, and both
                    // that URL and the raw id go to NewDetaActivity as extras.
                    String id = StringUtils.extractIdFromLink(url);
                    intent = new Intent(activity, NewDetaActivity.class);
                    intent.putExtra("url", "https://a.carsite.example/" + "app_news_" + id + "/?v=2");
                    intent.putExtra("id", id);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (url.contains("http://mai.carsite.example/pay.html?token="))


                {
                    // Payment links are opened in an external app and are also loaded in this
                    // view.
                    Uri part = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, part);
                    activity.startActivity(intent);

                    view.loadUrl(url);
                } else if (url.contains("vr.carsite.example/vr/")) {
                    // VR全景
                    intent = new Intent(activity, VRPageActivity.class);
                    intent.putExtra("url", url);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (url.startsWith("weixin://wap/pay?")) {
                    // weixin pay links are opened only when that app is installed; otherwise a
                    // short toast reports it is missing. Either way the true return keeps the view
                    // from loading the scheme.
                    if (AppInfoUtil.isWeixinInstalled(AutomakerApplication.getContext())) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                    } else {
                        MyToast.showShortToast(activity, "您未安装微信");
                    }
                    return true;
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // Any failure to start the intent, not only a missing app, shows a dialog
                    // whose positive button opens the download page in a browser.
                    try {
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } catch (Exception ex) {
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
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://a.carsite.example");
                    view.loadUrl(url, extraHeaders);
                }
            }
            return true;
        }
    };

    /**
     * Hands every download to an external app by viewing its URL, the first argument; the
     * remaining arguments are ignored.
     */
    DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
            Uri part = Uri.parse(s);
            Intent intent = new Intent(Intent.ACTION_VIEW, part);
            getContext().startActivity(intent);
        }
    };
    private String token;
    private String cheshiToken;
    /**
     * Writes three cookies for url into android.webkit.CookieManager. cheshi_token comes from
     * preferences and cheshi_UUID from AppInfoUtil. cheshi_uid is the Base64 of the stored token
     * with 32 characters cut from each end.
     */
    public void syncCookies(String url) {
        uuid = AppInfoUtil.getUUID(getContext());
        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        // Cuts 32 characters from each end of the stored token, so a 96-character token keeps its
        // middle 32. A non-empty token shorter than 64 characters makes substring throw, and
        // because this runs before the try, the exception reaches the caller.
        if (!token.equals("")) {
            this.token = this.token.substring(32, this.token.length() - 32);
        } else {
            this.token = "";
        }
        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");
        try {
            if (Build.VERSION.SDK_INT < 21) {
                // createInstance below API 21 so that getInstance().sync() further down has an
                // instance to return.
                android.webkit.CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String uid = "" + token;
            // Base64 of the trimmed token's bytes, encoded with the platform default charset.
            uid = "cheshi_uid=" + Base64Utils.encode(uid.getBytes());

            // Each setCookie call adds one name=value pair for url.
            cookieManager.setCookie(url, "cheshi_token=" + cheshiToken);
            cookieManager.setCookie(url, "cheshi_UUID=" + uuid);
            cookieManager.setCookie(url, uid);

            if (Build.VERSION.SDK_INT < 21) {
                android.webkit.CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();

            }
        } catch (Exception e) {
            // Any failure while writing cookies is printed and swallowed, leaving whichever
            // cookies were already set.
            e.printStackTrace();
        }

    }

}
