package com.talmeza.wangshangcheshi.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;

/**
 * A web page as a pager tab: loads the "url" argument with the login cookies and keeps links
 * inside the page.
 */
public class WebViewFragment extends BaseFragment {

    private WebView webView;

    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Same login cookies as the other web pages: the token without its 32-character padding on
     * both ends, Base64 encoded, and the cheshi token.
     */
    private void setCookies(String url) {
        String token = SharedPreferencesUitl.getString(context, "token", "");
        if (!token.isEmpty()) {
            token = token.substring(32, token.length() - 32);
        }
        String cheshiToken = SharedPreferencesUitl.getString(context, "cheshi_token", "");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "cheshi_token=" + cheshiToken);
        cookieManager.setCookie(url, "cheshi_uid=" + Base64Utils.encode(token.getBytes()));
        cookieManager.flush();
    }

    @Override
    public View createView() {
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient());
        String url = getArguments().getString("url");
        setCookies(url);
        webView.loadUrl(url);
        return webView;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }
}
