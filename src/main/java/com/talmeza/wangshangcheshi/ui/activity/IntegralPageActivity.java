/*
 * Shows a web page inside this activity. The address comes from the "url" intent extra, with
 * "&uid=" and the stored user id added to it. The title starts as the "title" extra and is
 * replaced by the page's own title once loading finishes. The back key and the back button both
 * step back through the WebView history, and they finish the activity with the back animation only
 * when there is no history left. Link clicks stay in this WebView for http and https, go to the
 * system for tel:, and are dropped for any other scheme.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

public class IntegralPageActivity extends BaseActivity {

    private WebView webView;
    private String url;
    private int loadStatus;
    private View loadingView;
    private ImageButton backButton;
    private TextView titleView;
    private String title = "";
    private String uid;

    @Override
    protected void onDestroy() {
        UIUtils.fixWebViewWindowManager(null);
        super.onDestroy();
    }

    /**
     * Handles only the key-down of the back key, using the same history-then-finish rule as the
     * back button. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
                IntegralPageActivity.this.overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        setContentView(R.layout.act_news_detail);
        webView = (WebView) findViewById(R.id.news_detail_wv);
        loadingView = findViewById(R.id.loading_view);
        backButton = (ImageButton) findViewById(R.id.imgbtn_left);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.txt_title);

        // An empty default means a user who has no stored uid still gets "&uid=" with nothing
        // after it. The extra must already hold a query string: "page?a=1" becomes
        // "page?a=1&uid=42".
        uid = SharedPreferencesUitl.getString(activity, "uid", "");
        url = getIntent().getStringExtra("url") + "&uid=" + uid;
        title = getIntent().getStringExtra("title");

        titleView.setText(title);
        setGestureEnabled(false);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // The mixed-content setting exists only from API 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setDefaultTextEncodingName("utf-8");
        webView.setVisibility(View.VISIBLE);
        // With no cache, every load of the page fetches it fresh from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Hides the loading view and swaps the intent title for the loaded document's
                // title.
                loadingView.setVisibility(View.GONE);
                titleView.setText(webView.getTitle());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    //如果需要打电话（tel）
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    //加载的url如果是http或者https请求,则用WebView加载
                    view.loadUrl(url);
                }
                return true;
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                    IntegralPageActivity.this.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                }
            }
        });
    }

    @Override
    public void loadData() {

    }
    /**
     * Asks for dark status-bar icons on a plain white bar.
     */
    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        com.talmeza.wangshangcheshi.utils.StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
}
