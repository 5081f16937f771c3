/*
 * Shows a web page in a fragment and, for each navigation, either keeps it in the WebView or sends
 * it to a native screen or another app. createView builds the view tree once, sets up the WebView,
 * loads the url argument only if the fragment is already visible, and installs the clients;
 * otherwise setUserVisibleHint does the first load. Before loads to the site's own hosts,
 * syncCookies writes login and device cookies. The chrome client, requestCameraPermission,
 * captureMedia, pickFile and onActivityResult share filePathCallback, uploadMessage, captureType
 * and photoPath to answer the page's file inputs. A touch listener sets userClicked, which
 * shouldOverrideUrlLoading reads to tell taps from redirects or script navigations.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RankInfoBean;
import com.talmeza.wangshangcheshi.bean.UserInfo;
import com.talmeza.wangshangcheshi.bean.VRInfo;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.activity.BrandPresentationActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.H5PageActivity;
import com.talmeza.wangshangcheshi.ui.activity.MallActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.ParametersActivity;
import com.talmeza.wangshangcheshi.ui.activity.RankInfoActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.VRPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.ExtendedWebView;
import com.talmeza.wangshangcheshi.ui.view.PermissionsDialogUtils;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.LoginAuthUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Create it through newInstance so that getArguments carries the url key. createView and
 * setUserVisibleHint both call getArguments().getString, and that throws a NullPointerException
 * when no arguments were set.
 */
public class ADPageFragment extends BaseFragment {

    /**
     * Read from preferences in several places. syncCookies overwrites it with the token minus its
     * first and last 32 characters, so what it holds at a given moment depends on which method
     * wrote it last.
     */
    private String token;
    /**
     * Name and phone are read in createView and reach the page only through addUserInfo, and only
     * while the current page is on a site host.
     */
    private String userMobile;
    private String userRealName;
    private ShareUtil shareUtil;
    private NestedScrollView scrollView;
    private ExtendedWebView webView;
    /**
     * Screenshot overlay placed over the WebView while a new page loads. onProgressChanged creates
     * it lazily, and it is removed and nulled when the slide-out animation ends.
     */
    private ImageView snapshotView;
    private CustomDialog progressDialog;
    private FrameLayout rootLayout;
    private FrameLayout loadingView;
    /**
     * Address that reloads target. It starts as the url argument, and shouldOverrideUrlLoading
     * overwrites it with any tapped link that reaches the final fallback branch. So a login return
     * or a refresh event reloads the last such link.
     */
    public String url = "";
    /**
     * One intent field reused by every navigation branch and bridge method. Each use builds a new
     * Intent before starting it, so no earlier extras carry over.
     */
    private Intent launchIntent;
    /**
     * Single-Uri callback from the legacy openFileChooser overloads. After it is answered it is
     * set to null, so the page can open another chooser and a late result cannot answer it twice.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Array callback from onShowFileChooser. Every path must eventually call onReceiveValue on it
     * once: with a result, an empty array or null. Otherwise the page's file input stays waiting.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * File the camera writes a photo to. onActivityResult falls back to it when the camera returns
     * no data Uri.
     */
    private String photoPath;
    /**
     * Fullscreen video state. A non-null customView means fullscreen is active.
     * fullscreenContainer is the black holder added to the decor view, and customViewCallback must
     * be told when the view is hidden.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private DownloadCompleteReceiver downloadCompleteReceiver;
    /**
     * Marks a touch on the WebView so that shouldOverrideUrlLoading treats the next navigation as
     * a user click. webView must already be set by createView when this runs, or the call throws.
     * Returning false leaves the touch for the WebView to scroll and click as usual.
     */
    @Override
    public void initData() {
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (view.getId()) {
                    case R.id.news_detail_wv:
                        switch (motionEvent.getAction()) {
                            // Only ACTION_DOWN sets the flag. It stays set until an overridden
                            // navigation consumes it, so a touch that follows no link leaves it
                            // armed for the next navigation.
                            case MotionEvent.ACTION_DOWN:
                                LogUtils.error("点击");
                                userClicked = true;
                                break;
                        }
                        break;
                }
                return false;
            }
        });
    }
    /**
     * Inflated once and kept across createView calls, so the WebView, its history and its loaded
     * page survive when the fragment's view is recreated.
     */
    private ViewGroup rootView2;
    private String cheshiToken="";
    /**
     * When true, onProgressChanged returns right after the loading-view check and skips the
     * snapshot and slide animation code.
     */
    private boolean pageLoading = true;
    /**
     * Set from WebViewClient callbacks on the UI thread. It is read by JavaScript bridge methods,
     * which WebView calls on a background thread, and volatile makes the latest address visible to
     * those reads.
     */
    private volatile String pageUrl = "";

    /**
     * Gate for bridge methods that hand out user data or open links. They compare the host of the
     * page now loading or shown, not the host of the url argument.
     */
    private boolean isCarsitePage() {
        return isCarsiteUrl(pageUrl);
    }

    /**
     * Parses the URL and compares only its host, lowercased because hosts are case-insensitive. A
     * match is the exact site host or any subdomain of it, such as the host with an m. prefix. A
     * foreign host whose path or query merely contains the site name returns false. Null input
     * returns false, and so does a URL without a host, such as a tel: link.
     */
    private boolean isCarsiteUrl(String current) {
        if (current == null) {
            return false;
        }
        String host = Uri.parse(current).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("carsite.example") || host.endsWith(".carsite.example");
    }
    @Override
    public View createView() {
        // Inflate only on the first call. The removal below detaches the cached tree from any old
        // parent, because adding a view that still has a parent throws.
        if (rootView2 == null) {
            rootView2 = (ViewGroup) View.inflate(context, R.layout.ad_fragment, null);

        }
//获取当前Fragment的父控件
        ViewGroup parent = (ViewGroup) rootView2.getParent();
//判断当前Fragment的父控件是否含有视图
        if (parent != null) {
//        如果含有，将其从父控件中移除
            parent.removeView(rootView2);
        }

        // The lookups and settings below run on every createView call, but they act on the same
        // cached views each time.
        webView = (ExtendedWebView) rootView2.findViewById(R.id.news_detail_wv);
        scrollView = (NestedScrollView) rootView2.findViewById(R.id.ns);
        rootLayout = (FrameLayout) rootView2.findViewById(R.id.fl_root);
        loadingView = (FrameLayout) rootView2.findViewById(R.id.loading_view);
        // Throws if the fragment was created without arguments. newInstance is where they are
        // attached.
        url = getArguments().getString("url");
        userMobile = SharedPreferencesUitl.getString(context, "user_mobile", "");
        userRealName = SharedPreferencesUitl.getString(context, "user_real_name", "");
        webView.setVisibility(View.VISIBLE);
        shareUtil = new ShareUtil(getActivity());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The interface is exposed under the name bbs to every page the WebView loads, whatever
        // its origin. Only addUserInfo and openVRActive check the current page's host before
        // acting.
        webView.addJavascriptInterface(new JavascriptInterfaces(), "bbs");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);//启用地理定位
        // Geolocation permissions and web database files live in app-private storage, so the
        // page's stored state stays within this app.
        settings.setGeolocationDatabasePath(getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());  //设置定位的数据库路径
        settings.setDatabasePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setPluginState(WebSettings.PluginState.ON );
        //支持插件

//设置适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Mixed content mode exists only from API 21. Compatibility mode lets HTTPS pages load
        // some HTTP resources.
        if (Build.VERSION.SDK_INT >= 21){
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);//允许加载http和https混合的页面
        }
        settings.setDefaultTextEncodingName("utf-8");
        // The cache is bypassed, so every load and reload fetches the page again. This means fresh
        // cookies set just before a load take effect on the page content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Registration is paired with unregister in onDestroy. While registered, onEventMainThread
        // receives HomeRefreshEvent on the UI thread.
        EventBus.getDefault().register(this);
        // Load at once only if the fragment is already visible. Otherwise the first load waits for
        // setUserVisibleHint, which loads while firstLoad is still true.
        if (getUserVisibleHint()) {
            syncCookies(url);
            webView.loadUrl(url);
        }

        webView.setDownloadListener(new MyDownLoadListener());
        webView.setWebChromeClient(new MyWebChromeClient());
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Recorded as soon as navigation starts, so bridge calls made by the new page are
                // checked against the new host rather than the previous one.
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageUrl = url;
                // Once any page has finished, setUserVisibleHint stops reloading the argument url
                // each time the fragment becomes visible.
                firstLoad = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Redirects and script navigations reload in place. Cookies are written only when
                // the target's host is a site host, so other hosts do not get them through this
                // branch.
                if (!userClicked){
                    if (isCarsiteUrl(s)) {
                        syncCookies(s);
                    }
                    webView.loadUrl(s);
                    return false;
                }else {
                    // Consume the click flag so that only the first navigation after a touch is
                    // routed to native screens.
                    userClicked = false;
                }
                pageLoading = true;
                LogUtils.error("广告截取"+s);
                // tel: links go to whichever app handles ACTION_VIEW for them. If no app can, the
                // exception is caught and logged, and the navigation is still cancelled.
                if (s.startsWith("tel:")){
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(s));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }else {
                    // Id taken from the link by StringUtils and shared by several branches. The
                    // two order branches parse it with Integer.valueOf, which throws
                    // NumberFormatException when it is not numeric.
                    String news_id = StringUtils.extractIdFromLink(s);
                    // Any link containing login, in any letter case, starts the one-key login
                    // flow. Because this test comes first, a news or goods link that contains
                    // login also goes to login.
                    if (s != null && s.toLowerCase().contains("login")) {
                        LoginAuthUtils.startOneKeyLogin(getActivity(), true);
                    } else if (s.contains("www.carsite.example/news/")||s.contains("www.carsite.example/anews")) {
                        launchIntent = new Intent(context, NewDetaActivity.class);
                        launchIntent.putExtra("url", "https://www.carsite.example/app_news_" + news_id + "/?v=2");
                        launchIntent.putExtra("id", news_id);
                        startActivity(launchIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else  if (s.contains("integral/?c=goods")){
                        launchIntent=new Intent(context, MallActivity.class);
                        launchIntent.putExtra("url", s);
                        launchIntent.putExtra("title", "");
                        launchIntent.putExtra("type", 0);
                        startActivity(launchIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                    else  if (s.contains("www.carsite.example/gas/")){
                        // The gas page opens only after location permission is granted. On a
                        // permanent denial a toast asks the user to enable it. On other denials
                        // nothing happens, and the navigation stays cancelled.
                        XXPermissions.with(context)
                                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onDenied(List<String> permissions, boolean never) {
                                        if (never) {
                                            Toast.makeText(context, "请开启定位权限，以保证正常使用", Toast.LENGTH_LONG).show();
                                        }
                                    }

                                    @Override
                                    public void onGranted(List<String> permissions, boolean all) {
                                        Intent intent=new Intent(context, CommunityDetailsActivity.class);
                                        intent.putExtra("url", s);
                                        intent.putExtra("title", "");
                                        intent.putExtra("type", 1);
                                        startActivity(intent);
                                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                    }
                                });
                    }else if (s.contains("app_video")){
                        Intent intent=new Intent(context, WebVideoPlayActivity.class);
                        intent.putExtra("id", news_id);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }else if (s.contains("http://pay.carsite.example/pay.html?token=")){
                        Uri uri2 = Uri.parse(s);
                        Intent intent2 = new Intent(Intent.ACTION_VIEW,uri2);
                        startActivity(intent2);
                        syncCookies(s);
                        webView.loadUrl(s);
                    }

                    else  if (s.contains("vr.carsite.example/vr/")){
                        launchIntent=new Intent(context, VRPageActivity.class);
                        launchIntent.putExtra("url", s);
                        startActivity(launchIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }else  if (s.contains("app_sign")){
                        launchIntent=new Intent(context, BrandPresentationActivity.class);
                        launchIntent.putExtra("id", news_id);
                        startActivity(launchIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                    else if (s.contains("www.carsite.example/bseries_")) {
                        if (s.contains("param.html")){
                            launchIntent = new Intent(context, ParametersActivity.class);
                            launchIntent.putExtra("param_url","https://www.carsite.example/protected/index.php?c=param/Index&id=" + news_id + "&f=app");
                            launchIntent.putExtra("param_desp_url","https://www.carsite.example/" + "bseries_" + news_id + "/sparam.html");
                            startActivity(launchIntent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }else {
                            launchIntent=new Intent(context, CarSpecificsActivity.class);
                            launchIntent.putExtra("id", news_id);
                            startActivity(launchIntent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    }else if (s.contains("www.carsite.example/model_")){
                        if (s.contains("param.html")){
                            launchIntent = new Intent(context, StaticPageActivity.class);
                            launchIntent.putExtra("url",s);
                            startActivity(launchIntent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }else {
                            launchIntent = new Intent(context, CarModelSpecifisActivity1.class);
                            launchIntent.putExtra("id", news_id);
                            launchIntent.putExtra("name", "");
                            startActivity(launchIntent);
                        }
                    }
                    else if (s.contains("www.carsite.example/order/bseries_")){
                        CollectionActionUtils.postHomeEvent(context,"w_wzy_wenzhong_inquiry", news_id);
                        launchIntent = new Intent(context, EnquiryActivity1.class);
                        launchIntent.putExtra("channel", "w_wzy_wenzhong_inquiry");
                        launchIntent.putExtra("bseries_id", Integer.valueOf(news_id));
                        startActivity(launchIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    } else if (s.contains("www.carsite.example/order/model_")) {
                        CollectionActionUtils.postHomeEvent(context,"w_wzy_wenzhong_inquiry", news_id);
                        launchIntent = new Intent(context, EnquiryActivity1.class);
                        launchIntent.putExtra("channel", "w_wzy_wenzhong_inquiry");
                        launchIntent.putExtra("product_id", Integer.valueOf(news_id));
                        startActivity(launchIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }else if (s.contains("www.carsite.example/rank/koubei/")){
                        launchIntent = new Intent(context, H5PageActivity.class);
                        launchIntent.putExtra("url",  "https://www.carsite.example/rank/koubei/0-0/?from=app");
                        launchIntent.putExtra("title", "排行");
                        startActivity(launchIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }else if (s.contains("click.carsite")) {
                        launchIntent = new Intent(context, StaticPageActivity.class);
                        launchIntent.putExtra("url", s);
                        startActivity(launchIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);

                    }else {
                        // Fallback branch. The link becomes the fragment's url, which a login
                        // return and refresh events later reload.
                        url = s;
                        // The weixin pay scheme is handed to the app if it is installed; otherwise
                        // a toast is shown. Either way the method returns true, so the WebView
                        // never tries to load the non-HTTP scheme itself.
                        if (s.startsWith("weixin://wap/pay?")){
                            boolean flag= AppInfoUtil.isWeixinInstalled(context.getApplicationContext());
                            if (flag){
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(s);
                                intent.setData(content_url);
                                startActivity(intent);
                            }else {
                                MyToast.showShortToast(context, "您未安装微信");
                            }
                            return true;
                        }

                        Activity activity = getActivity();
                        //支付宝
                        if (s.startsWith("alipays:") || s.startsWith("alipay")) {
                            try {
                                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(s)));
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
                        //处理http和https开头的url
                        if (s.startsWith("http") || s.startsWith("https")) {
                            if (!isCarsiteUrl(s)) {
                                launchIntent = new Intent(activity, StaticPageActivity.class);
                                launchIntent.putExtra("url", s);
                                launchIntent.putExtra("responseBack", false);
                                startActivity(launchIntent);
                                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                            } else {
                                Map<String, String> extraHeaders = new HashMap<String, String>();
                                extraHeaders.put("Referer", "https://www.carsite.example");
                                syncCookies(s);
                                webView.loadUrl(s, extraHeaders);

                                return false;
                            }

                            return true;
                        }
                    }
                }
                // Every unmatched scheme, and every branch that opened another screen, ends here
                // and cancels the WebView's navigation.
                return true;
            }
        });
        // 注册一个广播
        downloadCompleteReceiver = new ADPageFragment.DownloadCompleteReceiver();
        // The receiver is registered on the activity in each createView call and unregistered in
        // onDestroy. Its only effect is a toast when a download completes.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getActivity().registerReceiver(downloadCompleteReceiver, intentFilter);
        return rootView2;
    }

    // JavaScript接口
    public class JavascriptInterfaces {

        /**
         * Returns a UserInfo as JSON in both cases, so the page always gets the same shape. Name
         * and phone are filled in only when the current page is on a site host; other pages get
         * the object as newly constructed.
         */
        @JavascriptInterface
        public String addUserInfo() {
            UserInfo userInfo = new UserInfo();
            if (!isCarsitePage()) {
                return GsonUtil.toJson3(userInfo);
            }
            userInfo.setAppName(userRealName);
            userInfo.setAppPhone(userMobile);
            String user_json = GsonUtil.toJson3(userInfo);
            return  user_json;
        }

        /**
         * Passes url and title to ShareUtil with an empty string in the description slot and share
         * type 4, using the MORE share target.
         */
        @JavascriptInterface
        public void onShare(String title, String des, String url) {
            shareUtil.shareWebLink(SHARE_MEDIA.MORE, "", url, title, 4);
        }

        /**
         * Dispatches on type. word builds the app-news link and calls openNewsDetail, f_bseries
         * opens the series screen, and f_model opens the model screen. Any other type does
         * nothing, and a null type throws.
         */
        @JavascriptInterface
        public void openPage(String id,String brandId,String title,String type) {
            if(type.equals("word")){
                String link = "https://www.carsite.example/app_news_" + id + "/?v=2";
                openNewsDetail(link, id, brandId, title, "");
            }else if(type.equals("f_bseries")){
                launchIntent=new Intent(context, CarSpecificsActivity.class);
                launchIntent.putExtra("name", title);
                launchIntent.putExtra("id", id);
                startActivity(launchIntent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }else if(type.equals("f_model")){
                launchIntent = new Intent(context, CarModelSpecifisActivity1.class);
                launchIntent.putExtra("id", id);
                launchIntent.putExtra("name", title);
                startActivity(launchIntent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }

        }
        /**
         * Parses the JSON into RankInfoBean and passes its type, level and both display names to
         * RankInfoActivity. An empty string does nothing, and malformed JSON fails inside GsonUtil
         * before any screen opens.
         */
        @JavascriptInterface
        public void openRank(String json_info) {
            LogUtils.error(json_info);
            if (!json_info.isEmpty()){
                RankInfoBean rankInfoBean = GsonUtil.fromJson2(json_info, RankInfoBean.class);
                launchIntent=new Intent(context, RankInfoActivity.class);
                launchIntent.putExtra("type", rankInfoBean.getType());
                launchIntent.putExtra("level", rankInfoBean.getLevel());
                launchIntent.putExtra("type_name", rankInfoBean.getType_name());
                launchIntent.putExtra("level_name", rankInfoBean.getLevel_name());
                startActivity(launchIntent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);

            }
        }
        /**
         * Opens the URL found in the JSON in whatever app handles ACTION_VIEW for it. This happens
         * only when the current page is on a site host and the input is not empty.
         */
        @JavascriptInterface
        public void openVRActive(String json_info) {
            LogUtils.error(json_info);
            if (!isCarsitePage()) {
                return;
            }
            if (!json_info.isEmpty()){
               VRInfo vrInfo = GsonUtil.fromJson2(json_info, VRInfo.class);
                Uri uri2 = Uri.parse(vrInfo.getUrl());
                Intent intent2 = new Intent(Intent.ACTION_VIEW,uri2);
                startActivity(intent2);
            }
        }
        /**
         * Shares through ShareUtil, with the VR item's type and id and share type 3. Empty input
         * is ignored.
         */
        @JavascriptInterface
        public void openVRShare(String json_info) {
            LogUtils.error(json_info);
            if (!json_info.isEmpty()){
                VRInfo vrInfo = GsonUtil.fromJson2(json_info, VRInfo.class);
                shareUtil.fetchAndShare(SHARE_MEDIA.WEIXIN_FAVORITE, vrInfo.getType(), vrInfo.getId(), 3);
            }
        }
    }

    /**
     * Answers the page's pending file chooser with no file, so that its file input works again.
     */
    private void cancelFileChooser() {
        if (filePathCallback != null) {
            // Null tells the page that nothing was chosen. The reference is then dropped so the
            // request is never answered twice.
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        if (uploadMessage != null) {
            uploadMessage.onReceiveValue(null);
            uploadMessage = null;
        }
    }

    /**
     * Called from onShowFileChooser. It asks for camera permission, then shows a bottom sheet with
     * capture, gallery and cancel buttons. On denial it cancels the chooser so the page's input is
     * not left waiting. The capture button's label and action follow captureType: 1 means photo, 0
     * means video.
     */
    private void requestCameraPermission(){
        XXPermissions.with(context)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        MyToast.showShortToast(context, "请开启拍摄照片和录制视频的权限");
                        cancelFileChooser();
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        final View inflate = getLayoutInflater().inflate(R.layout.photo_choose_dialog,null);
                        int widthMax = ViewGroup.LayoutParams.MATCH_PARENT;
                        int heightMax = ViewGroup.LayoutParams.WRAP_CONTENT;
                        final Dialog dialog = new Dialog(getActivity(), R.style.transparentFrameWindowStyle);
                        dialog.setContentView(inflate, new ViewGroup.LayoutParams(widthMax, heightMax));
                        Window window = dialog.getWindow();
                        window.setWindowAnimations(R.style.main_menu_animstyle);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.x = 0;
                        // Setting y to the display height pushes the dialog to the bottom edge,
                        // with the window animation sliding it in.
                        lp.y = getActivity().getWindowManager().getDefaultDisplay().getHeight();
                        lp.width = widthMax;
                        lp.height = heightMax;
                        dialog.onWindowAttributesChanged(lp);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        Button btn_photo = inflate.findViewById(R.id.btn_photo);
                        if (captureType == 1) {
                            btn_photo.setText("拍照");
                        } else if (captureType == 0) {
                            btn_photo.setText("录像");
                        }
                        final Button btn_phone_select = inflate.findViewById(R.id.btn_phone_select);
                        final Button btn_cancel = inflate.findViewById(R.id.btn_cancel);
                        btn_photo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Dismiss first, then launch the camera. The capture result, or
                                // its cancellation, answers the pending callback in
                                // onActivityResult.
                                dialog.dismiss();
                                captureMedia(captureType);
                            }
                        });
                        btn_phone_select.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                pickFile();
                            }
                        });
                        btn_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancel must answer the pending callback before closing, because
                                // no activity result will arrive to do it.
                                cancelFileChooser();
                                dialog.dismiss();
                            }
                        });
                        // Not cancelable, so neither back nor an outside tap closes the sheet. It
                        // closes only through its three buttons.
                        dialog.setCancelable(false);
                    }
                });
    }

    /**
     * captureType 0 records video at low quality with a 60-second limit. captureType 1 takes a
     * photo into photoPath on external storage. Any other value starts nothing. Results come back
     * to onActivityResult under REQUEST_VIDEO_CAPTURE or REQUEST_IMAGE_CAPTURE.
     */
    private void captureMedia(int captureType) {
        if (captureType == 0) {
            Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY,0);//画面质量
            videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 60);
            startActivityForResult(videoIntent, REQUEST_VIDEO_CAPTURE);
        } else if (captureType == 1) {
            photoPath = Environment.getExternalStorageDirectory() + "/upload.jpg";
            File photo = new File(photoPath);
            Intent imageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From API 24, passing a file Uri to another app throws FileUriExposedException. So a
            // FileProvider content Uri with a read grant is used there, and earlier versions pass
            // the file Uri directly.
            if (Build.VERSION.SDK_INT >= 24){
                imageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //通过FileProvider的getUriForFile获取，输入参数（context，对应的authorities，调用的文件）
                imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,"com.talmeza.wangshangcheshi.fileprovider",photo));
            }else {
                imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            }
            imageIntent.putExtra("orientation", 0);

            startActivityForResult(imageIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    /**
     * The bundle must hold a url string, which createView and setUserVisibleHint read.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ADPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            token = SharedPreferencesUitl.getString(context, "token", "");
            if (!token.equals("")) {
                pageLoading = true;
                syncCookies(url);
                webView.reload();
            }
        }
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (uploadMessage == null && filePathCallback == null) return;
            // Null when cancelled or when no intent came back. The array path ignores this value
            // and reads the intent itself in handleFileChooserResult.
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (filePathCallback != null) {
                // The array callback can take several files, so it goes through
                // handleFileChooserResult, which reads the ClipData for multiple selection.
                handleFileChooserResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        } else if (requestCode == REQUEST_VIDEO_CAPTURE) {
            if (uploadMessage == null && filePathCallback == null)
                return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                } else {
                    // A cancelled capture answers with an empty array, which frees the page's
                    // input just as null would.
                    filePathCallback.onReceiveValue(new Uri[]{});
                    filePathCallback = null;
                }
            } else if (uploadMessage != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                } else {
                    // The single-Uri callback gets Uri.EMPTY on cancel instead of null, so the
                    // callback is still answered.
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                    uploadMessage = null;
                }
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (uploadMessage == null && filePathCallback == null)
                return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
            // Camera apps that write to EXTRA_OUTPUT often return no data Uri, so the saved file
            // is used if it exists. Example: RESULT_OK with a null intent and an existing photo
            // gives a file Uri for photoPath. A null photoPath makes fileExists return false,
            // because it catches the File constructor's exception.
            if(result == null && fileExists(photoPath)) result = Uri.fromFile(new File(photoPath));
            if (filePathCallback != null) {
                if (resultCode == Activity.RESULT_OK) {
                    filePathCallback.onReceiveValue(new Uri[]{result});
                    filePathCallback = null;
                } else {
                    filePathCallback.onReceiveValue(new Uri[]{});
                    filePathCallback = null;
                }
            } else if (uploadMessage != null) {
                if (resultCode == Activity.RESULT_OK) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                } else {
                    uploadMessage.onReceiveValue(Uri.EMPTY);
                    uploadMessage = null;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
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
        UMShareAPI.get(getActivity()).release();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
// 注销广播
        getActivity().unregisterReceiver(downloadCompleteReceiver);
        EventBus.getDefault().unregister(this);
        context = null;
    }

    /**
     * Only events of type 0 whose link equals ad reload the page with fresh cookies and scroll
     * back to the top. Other events are ignored, and a null link throws.
     */
    public void onEventMainThread(HomeRefreshEvent event) {
        if (event.getType() == 0) {
            if (event.getLink().equals("ad")) {
                syncCookies(url);
                webView.reload();
                scrollView.scrollTo(0,0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Chooses the back-direction slide animations over the forward ones. It is reset to false when
     * the snapshot overlay is removed.
     */
    private boolean reverseAnimation = false;
    /**
     * 1 selects photo and 0 selects video. It is set from the page's accept type and read when the
     * chooser sheet and the gallery pick are built. An accept type other than the two exact values
     * keeps whatever was set before, starting with photo.
     */
    private int captureType = 1;

    private class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Above 90 percent the loading view is hidden, even when pageLoading makes the rest of
            // this method return early.
            if (newProgress > 90) {
                loadingView.setVisibility(View.GONE);
            }
            if (pageLoading) {
                return;
            }
            // Transition path. The WebView is hidden while the page loads, with a snapshot of the
            // old page laid over it. At 100 percent the new page slides in and the snapshot slides
            // out.
            view.setVisibility(View.GONE);
            if (newProgress == 100) {
                view.setVisibility(View.VISIBLE);
                if (snapshotView != null) {
                    snapshotView.setVisibility(View.GONE);
                }
                Animation animIn = AnimationUtils.loadAnimation(context, R.anim.translate_in_go);
                Animation animOut = AnimationUtils.loadAnimation(context, R.anim.translate_out_go);
                if (reverseAnimation) {
                    animIn = AnimationUtils.loadAnimation(context, R.anim.translate_in_back);
                    animOut = AnimationUtils.loadAnimation(context, R.anim.translate_out_back);
                }
                animIn.setFillAfter(true);
                animIn.setDetachWallpaper(true);
                animOut.setFillAfter(true);
                animOut.setDetachWallpaper(true);
// 开始执行动画
                if (snapshotView != null) {
                    snapshotView.startAnimation(animOut);
                }
                view.startAnimation(animIn);
                animOut.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Removing the overlay here, after the slide-out ends, keeps the old page
                        // visible until the animation is over.
                        if (snapshotView != null) {
                            rootLayout.removeView(snapshotView);
                            snapshotView = null;
                            reverseAnimation = false;
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {
                // 加载过程中用当前页面截图覆盖
                if (snapshotView == null) {
                    snapshotView = new ImageView(getActivity());
                    view.setDrawingCacheEnabled(true);
                    Bitmap bitmap = view.getDrawingCache();
                    if (bitmap != null) {
                        Bitmap finalBmp = Bitmap.createBitmap(bitmap);
                        snapshotView.setImageBitmap(finalBmp);
                    }
                    rootLayout.addView(snapshotView);
                }
            }
        }

        //自定义视频加载进度条
        @Override
        public View getVideoLoadingProgressView() {
            // An empty full-size frame replaces the default video loading indicator.
            FrameLayout frameLayout = new FrameLayout(getActivity());
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return frameLayout;
        }

        //全屏播放配置
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            enterFullscreen(view, callback);
        }

        @Override
        public void onHideCustomView() {
            exitFullscreen();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            ADPageFragment.this.filePathCallback = filePathCallback;

            // getAcceptTypes returns an array, so this logs the array's default string form, not
            // its contents.
            LogUtils.error(fileChooserParams.getAcceptTypes().toString());
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes.length>0&&acceptTypes[0].equals("image/*")){
                captureType = 1;
            }
            if (acceptTypes.length>0&&acceptTypes[0].equals("video/mp4")){
                captureType = 0;
            }
            requestCameraPermission();
            return true;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            PermissionsDialogUtils.showLocationPrompt(getActivity(), origin, callback);

            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        //文件上传回调
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType) {
            // The legacy overloads carry no @Override and are not part of WebChromeClient's public
            // API. They skip the camera sheet and go straight to the gallery pick.
            uploadMessage = filePathCallback;
            pickFile();
        }

        //文件上传回调
        public void openFileChooser(ValueCallback<Uri> filePathCallback) {
            uploadMessage = filePathCallback;
            pickFile();
        }

        //文件上传回调
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String capture) {
            uploadMessage = filePathCallback;
            // Compares exact strings, so a null acceptType throws before pickFile runs.
            if (acceptType.equals("image/*")) {
                captureType = 1;
            }
            LogUtils.error(acceptType.toString());
            if (acceptType.equals("video/mp4")) {
                captureType = 0;
            }
            pickFile();
        }

    }

    /**
     * Distinct request codes that let onActivityResult tell a gallery pick from a video or photo
     * capture. They must also differ from 1, which that method treats as a return from login.
     */
    private int REQUEST_FILE_CHOOSER = 0xca;
    private int REQUEST_VIDEO_CAPTURE = 0xcb;
    private int REQUEST_IMAGE_CAPTURE = 0xcc;

    //调用图库
    private void pickFile() {
        // Gallery pick filtered to images or to videos according to captureType. The result comes
        // back under REQUEST_FILE_CHOOSER.
        Intent i = new Intent(Intent.ACTION_PICK);
        if (captureType == 1) {
            i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(i, REQUEST_FILE_CHOOSER);
        } else if (captureType == 0) {
            i.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(i, REQUEST_FILE_CHOOSER);
        }
    }

    private static final int DEFAULT_REQUEST_CODE = 123;

    /**
     * With RESULT_OK and data present, ClipData items fill the array first, and a single data Uri
     * then replaces them. Example: one picked image in data and no ClipData gives a one-element
     * array, while a cancel gives null. The callback is nulled after it is answered.
     */
    private void handleFileChooserResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (this.filePathCallback == null) return;
            Uri[] results = null;
            if (resultCode == Activity.RESULT_OK && data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        results[i] = clipData.getItemAt(i).getUri();
                    }
                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * Full width with wrapped height. It is used both for the holder in the decor view and for the
     * video view inside it.
     */
    protected static final FrameLayout.LayoutParams FULL_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * Queues the file with DownloadManager into the public Downloads folder, under a name guessed
     * from the URL, the content disposition and the MIME type. DownloadCompleteReceiver reports
     * when it finishes.
     */
    private class MyDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
            MyToast.showShortToast(context, "开始下载...");
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setAllowedOverMetered(true);
            request.setVisibleInDownloadsUi(false);
            request.setAllowedOverRoaming(true);
            // Allowed network types are limited to Wi-Fi, so the download waits for Wi-Fi even
            // though metered and roaming use were allowed above.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        token = SharedPreferencesUitl.getString(context, "token", "");
        if (isVisibleToUser) {
            if (firstLoad){
                url = getArguments().getString("url");
                syncCookies(url);
                if (webView!=null){
                    webView.loadUrl(url);
                }
            }
        }
    }

    /**
     * Writes three cookies for URL s: cheshi_uid from the trimmed token encoded with Base64Utils,
     * cheshi_token from its own stored value, and the device UUID. Example: a 70-character token
     * keeps characters 32 to 37, six in all. A non-empty stored token must be at least 64
     * characters, since the substring runs outside the try and would throw.
     */
    private void syncCookies(String s) {
        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        String uuid = AppInfoUtil.getUUID(context);
        if (!token.isEmpty()) {
            token = token.substring(32, token.length() - 32);
        } else {
            token = "";
        }
        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");

        try {
            // Before API 21, CookieSyncManager must exist before cookies are written and is used
            // to sync them. From API 21, flush writes them to storage.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
        String token3 = "" + token;
        String strCookie = "cheshi_uid=" + Base64Utils.encode(token3.getBytes());
            String strCookie3 = "cheshi_token=" + cheshiToken;
            String strCookie5 = "cheshi_UUID=" + uuid;
            // All three cookies are set for the same URL s, so they apply to that URL's domain and
            // path as the cookie manager scopes them.
            cookieManager.setCookie(s, strCookie3);
            cookieManager.setCookie(s, strCookie5);
        cookieManager.setCookie(s, strCookie);
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 视图变为全屏
    private void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        // A second request while a view is already fullscreen is refused by telling its callback
        // to hide at once.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        Window window = getActivity().getWindow();
        View decor = window.getDecorView();
        // The cast requires the activity's decor view to be a FrameLayout, which holds for the
        // standard window decor.
        FrameLayout decorView = (FrameLayout) decor;

        fullscreenContainer = new FullscreenHolder(getActivity());
        fullscreenContainer.addView(view,FULL_SCREEN_PARAMS);

        decorView.addView(fullscreenContainer, FULL_SCREEN_PARAMS);
        customView = view;
        // false here means do not show the status bar, so FLAG_FULLSCREEN is set. The system UI
        // flags below also hide the navigation bar in immersive mode.
        setFullscreenFlag(false);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE);

        customViewCallback = callback;
    }

    // 视图变为 非 全屏
    private void exitFullscreen() {
        // Does nothing unless a custom view is showing, so repeated hide calls are harmless.
        if (customView == null) {
            return;
        }

        // 首先显示状态栏
        setFullscreenFlag(true);

        FrameLayout decorView = (FrameLayout) getActivity().getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // Tells WebView the custom view is gone so it can go back to inline playback. The callback
        // was stored by enterFullscreen.
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    // 设置全屏和取消全屏
    private void setFullscreenFlag(boolean enable) {
        // The mask limits the change to FLAG_FULLSCREEN: true clears it and shows the status bar,
        // false sets it.
        Window window = getActivity().getWindow();
        int flag = enable ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Black holder for fullscreen video. onTouchEvent returns false, so touches that reach the
     * holder itself are not consumed and pass back up.
     */
    static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return false;
        }
    }

    /**
     * Created on the thread that constructs the fragment. onDestroy clears any messages still
     * queued on it.
     */
    private Handler handler = new Handler();

    /**
     * True until the first page finishes. While it is true, setUserVisibleHint reloads the
     * argument url whenever the fragment becomes visible.
     */
    private boolean firstLoad = true;


    /**
     * Receives completion broadcasts for downloads from this app's DownloadManager. It shows a
     * toast only when DownloadManager returns a Uri for the id. A missing id defaults to -1, which
     * finds no Uri and so returns silently.
     */
    private class DownloadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null
                    && DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                String downloadMimeType = downloadManager
                        .getMimeTypeForDownloadedFile(downloadId);
                boolean isApk = true;
                if (TextUtils.isEmpty(downloadMimeType)) {
                    isApk = false;
                }
                Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                if (uri == null) {
                    return;
                } else {
                    MyToast.showShortToast(context, "下载完成");
                }

            }
        }
    }

    /**
     * Set by the touch listener and cleared by the next overridden navigation. It is the only
     * thing that separates taps from automatic navigations.
     */
    private boolean userClicked = false;

    /**
     * Returns false instead of throwing for a null path or for any exception raised while
     * checking. Otherwise it reports whether the path exists.
     */
    public static boolean fileExists(String strFile) {
        boolean bIsFileExist = false;
        try {
            File f = new File(strFile);
            if (f.exists() == false) {
                bIsFileExist = false;
            } else {
                bIsFileExist = true;
            }
            f = null;
        } catch (Exception ex) {
            bIsFileExist = false;
        }
        return bIsFileExist;
    }
}
