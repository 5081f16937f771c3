/*
 * Shows a web page from the "url" intent extra in a WebView, keeping a loading view until a page
 * finishes. Login cookies built from stored tokens are written before the first load, and again
 * before each in-page navigation whose host matches the starting URL. The page's JavaScript can
 * use the "bbs" bridge to open a URL in another app or to share an item through ShareUtil.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.VRInfo;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class VRPageActivity extends BaseActivity {
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.wv_vr)
    WebView wv_vr;
    @BindView(R.id.loading_view)
    View loading_view;

    private String url;

    private String token ;
    private String cheshiToken;
    private ShareUtil shareUtil;

    /**
     * A non-empty stored token loses 32 characters from each end, and the rest is Base64-encoded
     * into the cheshi_uid cookie. cheshi_token is copied as is. Below API 21 the cookies are
     * synced through CookieSyncManager, otherwise through flush. Any exception is printed and the
     * page loads without them.
     */
    private void syncCookies(String url) {
        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        if (!token.equals("")){
            token = token.substring(32, token.length()-32);
        } else {
            token = "";
        }
        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");
        try {
            int version = Build.VERSION.SDK_INT;
            if (version < 21) {
                CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String uid = "cheshi_uid=" + Base64Utils.encode((token + "").getBytes());
            cookieManager.setCookie(url, "cheshi_token=" + cheshiToken);
            cookieManager.setCookie(url, uid);
            if (version < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the target host with the starting URL's host, ignoring case. For example, a.example
     * and A.example match. It returns false when either URL is null or the starting URL has no
     * host.
     */
    private boolean isTrustedHost(String target) {
        String start = getIntent().getStringExtra("url");
        if (start == null || target == null) {
            return false;
        }
        String host = Uri.parse(start).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(target).getHost());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        UIUtils.fixWebViewWindowManager(null);
        UMShareAPI.get(this).release();
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {

    }

    @Override
    public void loadData() {
        wv_vr.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading_view.setVisibility(View.GONE);
                wv_vr.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                LogUtils.error(url);

                // The URL is recorded so that the JavaScript bridge checks the host of the page
                // now being loaded.
                VRPageActivity.this.url = url;
                // 为该地址写入登录cookie
                if (isTrustedHost(url)) {
                    syncCookies(url);
                }
                view.loadUrl(url);
                return false;
            }
        });

        imgbtn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_vr);
        ButterKnife.bind(this);
        StatusBarUtil.setStatusBarPadding(this, imgbtn_left);

        url = getIntent().getStringExtra("url");

        shareUtil = new ShareUtil(this);
        //判断界面类型
        if (AppInfoUtil.getAppType(activity) == 1) {
            setGestureEnabled(false);
        }

        WebSettings webSettings=wv_vr.getSettings();
        //想要对应网页的宽度一致
        webSettings.setUseWideViewPort(true);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);

        // Page scripts reach JavascriptInterfaces as the "bbs" object.
        wv_vr.addJavascriptInterface(new JavascriptInterfaces(),"bbs");

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDomStorageEnabled(true);

        // 加载url
        syncCookies(url);
        wv_vr.loadUrl(url);
    }

    public class JavascriptInterfaces {

        @JavascriptInterface
        public void openVRActive(String data) {
            LogUtils.error(data);
            if (!data.isEmpty() && isTrustedHost(VRPageActivity.this.url)) {
                VRInfo vrInfo = GsonUtil.fromJson2(data, VRInfo.class);
                Uri uri = Uri.parse(vrInfo.getUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        }

        @JavascriptInterface
        public void openVRShare(String data) {
            LogUtils.error(data);
            if (!data.isEmpty()) {
                VRInfo vrInfo = GsonUtil.fromJson2(data, VRInfo.class);
                shareUtil.fetchAndShare(SHARE_MEDIA.WEIXIN_FAVORITE,vrInfo.getType(),vrInfo.getId(),3);
            }
        }
    }
}
