/*
 * Shows a web page in a WebView, taking its address and title from the "url" and "title" intent
 * extras. initView binds the views and configures the WebView. For a non-null url it sets cookies
 * for that address before loading it. loadData installs a WebViewClient that hides the loading
 * view when a page finishes, plus the back button handler. onDestroy detaches and tears down the
 * WebView before the base class's own teardown.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;

import de.greenrobot.event.EventBus;

public class BaseStaticPageActivity extends BaseActivity {
    @BindView(R.id.news_detail_wv)
    WebView news_detail_wv;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.loading_view)
    View loading_view;
    private int statusBarColor;

    /**
     * title starts empty but is replaced by the extra, which is null when the caller sends none.
     */
    private String title = "", url;



    @Override
    public void initView() {
        setContentView(R.layout.act_news_detail);
        ButterKnife.bind(this);
        imgbtn_left.setVisibility(View.VISIBLE);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        txt_title.setText(title);
        WebSettings webSettings = news_detail_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccessFromFileURLs(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Geolocation data is kept in the app's private "database" directory, while the WebView
        // database path points at the cache directory.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setDatabasePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Mixed content mode exists from API 21 (LOLLIPOP), so older devices keep their default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webSettings.setDefaultTextEncodingName("utf-8");
        //设置不用缓存，重新从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // With a null url nothing is loaded, so onPageFinished never runs to hide loading_view.
        if (url != null) {
            // Cookies are written before loadUrl so that the first request for the page carries
            // them.
            syncCookies(url);
            news_detail_wv.loadUrl(url);
        }
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        statusBarColor = getResources().getColor(R.color.white);
        StatusBarUtil.setColor(this, statusBarColor, 0);
    }

    /**
     * Sets cheshi_token and cheshi_uid cookies for the given address, with the uid Base64-encoded,
     * then persists them. Any exception is printed and swallowed, so loading goes ahead without
     * the cookies.
     */
    private void syncCookies(final String loginUrl) {
        try {
            // Below API 21, CookieSyncManager must exist before CookieManager is used; from 21 on,
            // flush replaces its sync.
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String token = "";
            String uid = "";
            String result = "cheshi_token=" + token;
            String imid_res = "cheshi_uid=" + Base64Utils.encode(uid.getBytes());
            cookieManager.setCookie(loginUrl, result);
            cookieManager.setCookie(loginUrl, imid_res);
            if (Build.VERSION.SDK_INT < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void loadData() {
        news_detail_wv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading_view.setVisibility(View.GONE);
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
    protected void onDestroy() {
        // The WebView is removed from its parent before it is stopped, cleared and destroyed,
        // since destroy is meant for a view no longer attached to the window.
        if (news_detail_wv != null) {
            ViewParent parent = news_detail_wv.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(news_detail_wv);
            }

            news_detail_wv.stopLoading();
            news_detail_wv.getSettings().setJavaScriptEnabled(false);
            news_detail_wv.clearHistory();
            news_detail_wv.clearView();
            news_detail_wv.removeAllViews();
            news_detail_wv.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
