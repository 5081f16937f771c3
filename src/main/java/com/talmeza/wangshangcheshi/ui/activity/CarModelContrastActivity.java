/*
 * Hosts a car comparison page in a WebView, with a right-hand drawer that holds
 * ContrastRightFragment for picking another model. initView reads the starting URL and titles from
 * the intent into pageUrl and extraTitle. onModelSelected, the CarModelListFragment.ContrastCer
 * callback, replaces both, and onResume reloads pageUrl each time the activity resumes.
 * loadConditions fetches a JiangJiaTiaoJian into conditionData, which onClick hands to the
 * fragment when it opens the drawer. The drawer stays locked closed except while it is open, so
 * only the add and other-model views open it.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.JiangJiaTiaoJian;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.CarModelListFragment;
import com.talmeza.wangshangcheshi.ui.fragment.ContrastRightFragment;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

public class CarModelContrastActivity extends BaseActivity implements View.OnClickListener, CarModelListFragment.ContrastCer {
    private static final String TAG = "CarModelContrastActivity";

    /**
     * These empty defaults are overwritten in initView by getStringExtra, which yields null for a
     * missing extra, so extraTitle can be null by the time onResume reads it.
     */
    private String pageUrl = "", pageTitle = "", extraTitle = "";

    private FrameLayout loadingView;
    private FrameLayout rightContainer;
    private WebView webView;
    private TextView carNameView;
    private TextView otherCarView;
    private TextView addCarView;
    private DrawerLayout drawerLayout;
    private JiangJiaTiaoJian conditionData;
    private ContrastRightFragment rightFragment;

    public void loadConditions() {
        String url = "https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getjiangjiacondition";
        // Success stores the parsed response; on error conditionData stays null and a network
        // toast is shown, so onClick later opens the drawer without passing brands.
        HttpLoader.get(url, null, JiangJiaTiaoJian.class, 106, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(AutomakerApplication.getContext(), "请检查您的网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                conditionData = (JiangJiaTiaoJian) response;
            }
        }, true);
    }

    public void initTitleBar() {
        ((ImageButton) findViewById(R.id.imgbtn_left)).setVisibility(View.VISIBLE);
        ((ImageButton) findViewById(R.id.imgbtn_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
        });

        ((TextView) findViewById(R.id.txt_title)).setText("对比");
    }

    /**
     * Works with the lock set in initView: opening unlocks the drawer so the user can swipe it
     * shut, and closing locks it again so it can only be opened in code through openDrawer.
     */
    public void initDrawerListener() {
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    /**
     * Shows the loading overlay until the WebView's onPageFinished hides it. The URL is also kept
     * in pageUrl so the next onResume reloads the same page.
     */
    @Override
    public void onModelSelected(String title, String url) {
        loadingView.setVisibility(View.VISIBLE);
        extraTitle = title;
        pageUrl = url;
        // A null title hides the other-model view instead of showing a blank label.
        if (title != null) {
            addCarView.setText(title);
            otherCarView.setVisibility(View.VISIBLE);
        } else {
            otherCarView.setVisibility(View.GONE);
        }
        webView.loadUrl(url);
        LogUtils.error(url + TAG);
    }

    @Override
    public void onClick(View v) {
        // The add-car and other-car views both route here. A locked-closed DrawerLayout still
        // opens when asked in code.
        drawerLayout.openDrawer(GravityCompat.END);
        if (conditionData != null)
            rightFragment.showBrands(conditionData);
        rightFragment.setupCarClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back closes the fragment's inner drawer first, then the outer drawer, then the page
            DrawerLayout drawerLayout1 = getRightFragment().getView().findViewById(R.id.car_specifis_drawerlayout);
            if (drawerLayout1.isDrawerOpen(Gravity.RIGHT))
                drawerLayout1.closeDrawers();
            else if (drawerLayout.isDrawerOpen(Gravity.RIGHT))
                drawerLayout.closeDrawers();
            else {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
            return true;
        }
        // Keys other than back, and back key events that are not ACTION_DOWN, get the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the label logic of onModelSelected, so the label matches the last chosen model
        // or the intent's title1 extra.
        if (extraTitle != null) {
            addCarView.setText(extraTitle);
            otherCarView.setVisibility(View.VISIBLE);
        } else {
            otherCarView.setVisibility(View.GONE);
        }
        // Every resume reloads pageUrl, which holds the URL last passed to onModelSelected.
        webView.loadUrl(pageUrl);
    }

    @Override
    public void loadData() {
        // Both model views share this activity's onClick, which opens the right drawer.
        addCarView.setOnClickListener(this);
        otherCarView.setOnClickListener(this);
        initDrawerListener();
        loadConditions();
        rightFragment = new ContrastRightFragment();
        // The tag must match the one getRightFragment looks up. commit is asynchronous, so the
        // fragment can be found by tag only once the transaction has run.
        getSupportFragmentManager().beginTransaction().replace(R.id.duibi_right, rightFragment, "contrastRightFragment").commit();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_contrast);
        webView = findViewById(R.id.contrast_wv);
        loadingView = findViewById(R.id.loading_view);
        rightContainer = findViewById(R.id.duibi_right);
        carNameView = findViewById(R.id.tv_car_name);
        otherCarView = findViewById(R.id.tv_other_car_model);
        addCarView = findViewById(R.id.tv_add_car_model);
        drawerLayout = findViewById(R.id.duibi_drawerlayout);
        // Starts locked, so the user cannot swipe the drawer open before onClick does it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        pageUrl = getIntent().getStringExtra("url");
        pageTitle = getIntent().getStringExtra("title");
        LogUtils.error(pageUrl);
        extraTitle = getIntent().getStringExtra("title1");
        carNameView.setText(pageTitle);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Network images are blocked and caching is off, so each load fetches the page fresh, text
        // only.
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clears the overlay that onModelSelected shows for each new URL.
                loadingView.setVisibility(View.GONE);
            }
        });
        initTitleBar();
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    /**
     * Resolves the fragment through the manager rather than the rightFragment field, using the tag
     * set in loadData.
     */
    public ContrastRightFragment getRightFragment() {
        return (ContrastRightFragment) getSupportFragmentManager().findFragmentByTag("contrastRightFragment");
    }
}
