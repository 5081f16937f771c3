/*
 * Shows one community page in a WebView, whose address is baseUrl plus "&a=" and the "url"
 * argument, with pull-to-refresh. Before every load or reload, syncCookies rewrites the WebView
 * cookies from the saved login values. The first load happens in createView if the fragment is
 * already visible, or else the first time setUserVisibleHint reports it visible. Every link tap is
 * kept out of the WebView and sent to a login flow, a personal-center screen or a detail screen. A
 * LoginEvent, or a result for request code 1, reloads the page.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.activity.HisPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.LoginEvent;
import com.talmeza.wangshangcheshi.ui.view.ExtendedWebView;
import com.talmeza.wangshangcheshi.ui.view.ScrollSwipeRefreshLayout;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.LoginAuthUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;

import de.greenrobot.event.EventBus;

public class CommunityContentFragment extends BaseFragment {

    /**
     * Action name taken from the "url" argument and appended after "&a="; onActivityResult
     * compares it with "Club".
     */
    private String url = "";
    private String token;
    private String cheshiToken;
    private String baseUrl = "https://bbs.autoportal.example/community/?c=CommunityMobile";
    /**
     * Cleared in onPageFinished. While it is true, each time the fragment becomes visible the page
     * is loaded again.
     */
    private boolean firstLoad = true;
    /**
     * Starts true and is set false by the first LoginEvent. After that, only the "Club" page
     * reloads on request-code-1 results.
     */
    private boolean needReload = true;
    private Intent intent;
    private ExtendedWebView webView;
    private FrameLayout loadingView;
    private ScrollSwipeRefreshLayout refreshLayout;

    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new CommunityContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void syncCookies(final String url) {
        token = SharedPreferencesUitl.getString(context, "token", "");
        if (!token.isEmpty()) {
            // 去掉首尾各32位
            token = token.substring(32, token.length() - 32);
        } else {
            token = "";
        }
        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");
        try {
            // Before Lollipop, CookieSyncManager must exist before CookieManager is used, and it
            // is synced at the end; later releases write cookies out with flush.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // All cookies are removed before the two login cookies are set, so cookies from an
            // earlier login do not remain.
            cookieManager.removeSessionCookie();// 移除
            cookieManager.removeAllCookie();// 移除
            cookieManager.setCookie(url, "cheshi_uid=" + Base64Utils.encode((token + "").getBytes())); // 登录ID
            cookieManager.setCookie(url, "cheshi_token=" + cheshiToken); // 登录Token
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
    public void initData() {
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The refresh spinner stops only when progress reaches 100.
                if (newProgress == 100) {
                    refreshLayout.setRefreshing(false);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The WebView is shown again 230 ms after a page finishes, replacing the loading
                // view. The refresh and reload paths hide it 50 ms after a load starts, so it
                // stays hidden until this runnable runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    }
                }, 230);
                firstLoad = false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.error("截取" + url);
                // This method returns true for every URL, so the WebView never navigates by
                // itself. A URL containing "login" in any case starts one-key login. A space link
                // outside the sms pages opens that user's center, with the id extracted from the
                // link. Everything else opens in CommunityDetailsActivity as type 1.
                if (url != null && url.toLowerCase().contains("login")) {
                    LoginAuthUtils.startOneKeyLogin(getActivity(), true);
                } else if (url.contains("http://bbs.autoportal.example/m/space/") && !url.contains("http://bbs.autoportal.example/m/space/sms/")) {// 个人中心
                    String id = StringUtils.extractIdFromLink(url);
                    Intent personalCenterIntent = new Intent(context, HisPersonalCenterActivity.class);
                    personalCenterIntent.putExtra("id", id);
                    startActivity(personalCenterIntent);
                } else {
                    openDetailPage(url, "", 1);// 内部页面
                }
                return true;
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh loads the address again with loadUrl, after rewriting the cookies.
                syncCookies(baseUrl + "&a=" + url);
                webView.loadUrl(baseUrl + "&a=" + url);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        webView.setVisibility(View.GONE);
                    }
                }, 50);
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context,R.layout.community_content_fragment, null);
        webView = (ExtendedWebView) rootView.findViewById(R.id.news_detail_wv);
        loadingView = (FrameLayout) rootView.findViewById(R.id.loading_view);
        refreshLayout = (ScrollSwipeRefreshLayout) rootView.findViewById(R.id.refresh);
        refreshLayout.setViewGroup(webView);

        url = getArguments().getString("url");

        // The page loads here only if the fragment is already visible; otherwise
        // setUserVisibleHint does the first load when the page is shown.
        if (getUserVisibleHint()) {
            syncCookies(baseUrl + "&a=" + url);
            webView.loadUrl(baseUrl + "&a=" + url);
            LogUtils.error(baseUrl + "&a=" + url);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 适应内容大小
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setDefaultTextEncodingName("utf-8"); // 设置字体集
        // Caching is off, so each load and reload fetches the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不使用缓存
        sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 1 trigger a reload, and only on the "Club" page or while
        // no LoginEvent has yet arrived.
        if (requestCode == 1 && (url.equals("Club") || needReload)) {
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            syncCookies(baseUrl + "&a=" + url);
            webView.reload();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.setVisibility(View.GONE);
                }
            }, 50);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with the unregister in onDestroy, so LoginEvents reach this
        // fragment for its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is detached from its parent before it is stopped and destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null) {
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
    public void onDestroyView() {
        UIUtils.fixWebViewWindowManager(null);
        super.onDestroyView();
    }

    /**
     * EventBus calls this on the main thread when a LoginEvent is posted. It shows the loading
     * view, rewrites the cookies for the new login and reloads the current page.
     */
    public void onEventMainThread(LoginEvent event) {
        needReload = false;
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        syncCookies(baseUrl + "&a=" + url);
        webView.reload();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.setVisibility(View.GONE);
            }
        }, 50);
    }

    /**
     * Opens CommunityDetailsActivity with the link, title and type as extras, using the open
     * animation.
     */
    public void openDetailPage(String urlStr, String title, int type) {
        intent = new Intent(context, CommunityDetailsActivity.class);
        intent.putExtra("url", urlStr);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        token = SharedPreferencesUitl.getString(context, "token", "");
        // The first load happens here if the fragment becomes visible before any page has
        // finished. If the WebView is not built yet, only the cookies are set, and createView's
        // own visibility check then loads the page.
        if (isVisibleToUser && firstLoad) {
            url = getArguments().getString("url");
            syncCookies(baseUrl + "&a=" + url);
            if (webView != null) {
                webView.loadUrl(baseUrl + "&a=" + url);
                LogUtils.error(baseUrl + "&a=" + url);
            }
        }
    }
}
