/*
 * Shows a web page, named by the intent extras "url" and "title", in a WebView under a title bar
 * with a back button. initView reads the extras, writes two login cookies for that URL through
 * setCookies, then loads the page with JavaScript on. loadData installs the WebViewClient that
 * keeps http(s) links in this view, sends tel: links to a phone handler, takes the page title when
 * none was passed and hides the loading view. The back key and the back button share one exit
 * path: finish with a slide animation, and open MainActivity when AppInfoUtil counts only one
 * activity.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.talmeza.wangshangcheshi.utils.framework.Base64Utils;

//pk新页面
public class PKPageActivity extends BaseActivity {

    private ImageButton backButton;
    private TextView titleView;
    private WebView webView;

    private String url;
    private String title = "";

    private View loadingView;
    private String token;
    private String cheshiToken;

    /**
     * Takes the stored "token", drops 32 characters from each end (a 100-character value keeps
     * 36), Base64-encodes the rest as cheshi_uid and sets it with the stored cheshi_token as
     * cookies on url1. A non-empty token must be at least 64 characters long, or substring throws
     * here, before the try.
     */
    private void setCookies(String url1) {
        /*设置cookies*/
        /*得到token*/
        token = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "token", "");
        if (!token.isEmpty()) {
            /*去掉前后各32位*/
            token = token.substring(32, token.length() - 32);
        } else {
            token = "";
        }
        cheshiToken = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "cheshi_token", "");

        try {
            int currentapiVersion = Build.VERSION.SDK_INT;
            // Below API 21 the CookieSyncManager must exist before cookies are written and must be
            // synced afterwards; from API 21 on, flush writes the cookies out instead.
            if (currentapiVersion < 21) {
                CookieSyncManager.createInstance(AutomakerApplication.getContext());
            }
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // token is never null at this point, since both branches above give it a string.
            String cheshiUID = "cheshi_uid=" + Base64Utils.encode(("" + token).getBytes());
            cookieManager.setCookie(url1, "cheshi_token=" + cheshiToken);
            cookieManager.setCookie(url1, cheshiUID);

            if (currentapiVersion < 21) {
                CookieSyncManager.getInstance().sync();
            } else {
                cookieManager.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        UIUtils.fixWebViewWindowManager(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // The back key leaves the screen instead of going back in WebView history; with a
            // count of one, MainActivity is started so the user has a screen to return to.
            if (AppInfoUtil.getActivityCount(activity) == 1) {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                Intent detailIntent = new Intent(activity, MainActivity.class);
                startActivity(detailIntent);
            } else {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }

            // Returning true consumes the press, so the base handling does not also act on it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadData() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // title is null when the "title" extra was absent, so the loaded page's own title
                // fills the bar.
                if (title == null || title.equals("")) {
                    titleView.setText(view.getTitle());
                }
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open in whatever handles ACTION_VIEW for them; with no such handler
                // the exception is printed and the page stays.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                }
                return true;
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppInfoUtil.getActivityCount(activity) == 1) {
                    finish();
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                    Intent detailIntent = new Intent(activity, MainActivity.class);
                    startActivity(detailIntent);
                } else {
                    finish();
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                }
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.act_news_detail);
        webView = (WebView) findViewById(R.id.news_detail_wv);
        loadingView = findViewById(R.id.loading_view);
        backButton = (ImageButton) findViewById(R.id.imgbtn_left);
        backButton.setVisibility(View.VISIBLE);
        titleView = (TextView) findViewById(R.id.txt_title);
        url = getIntent().getStringExtra("url");
        LogUtils.error(url);
        title = getIntent().getStringExtra("title");
        titleView.setText(title);

        setGestureEnabled(false);

        // Cookies are set before loadUrl so that the first request for the page already carries
        // them.
        setCookies(url);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(url);
            }
        });
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        // A light-mode status bar on a white color, which suits the white title bar.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white) , 0);
    }
}
