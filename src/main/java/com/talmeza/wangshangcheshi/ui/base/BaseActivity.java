/*
 * Base for the app's activities. onCreate reads the channel and top-bar color and then calls
 * initView; loadData runs on every onStart; every resume sends an exposure record named by the
 * class's simple name. The back key finishes with a reverse animation, and setContentView(int)
 * also tints the status bar. Helpers open web pages, news detail or any class with the open
 * animation. getResources resets the configuration to defaults each time it is called.
 */
package com.talmeza.wangshangcheshi.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.activity.LiveWebViewActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.ui.view.SwipeBackLayout;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UtilBaseGesture;

import java.util.HashMap;

public abstract class BaseActivity extends FragmentActivity {
    public HashMap<String, String> extras = new HashMap<String, String>();
    public Context activity = this;
    public String channelName;
    public int topBarColor;
    protected SwipeBackLayout swipeBackLayout;

    /**
     * 不要改变app字体的大小
     */
    @Override
    public Resources getResources() {
        // Each call replaces the configuration with defaults before returning, so the system font
        // scale is dropped. Other configuration fields are reset as well.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    /**
     * 初始化基本数据
     */
    public abstract void initView();

    /**
     * 加载数据
     */
    public abstract void loadData();
    private UtilBaseGesture gestureHelper;

    public void startActivityByClass(Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before initView so subclasses can use it there.
        channelName = AppInfoUtil.getChannel(this);


        // Loaded before initView: if initView calls setContentView, setStatusBar reads this value.
        topBarColor = getResources().getColor(R.color.top_bg_color);
        initView();

    }


    /**
     * 后退动画
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down event is handled here. It finishes at once, swaps in the back
        // animation and returns true, so the key is not passed on.
        if (event != null && keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sent on every resume, not only the first, and keyed by the simple class name.
        ExposureUrlUtils.sendExposure(this, this.getClass().getSimpleName());
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from another activity, not only once after
        // onCreate.
        loadData();
    }

    public void openWebPage(String url,String title){
       // URLs containing "app_live" open the live web view, which is not given the title; all
       // other URLs open the static page with the title.
       if(url.contains("app_live")){
            Intent intent = new Intent(this, LiveWebViewActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, StaticPageActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    public void openNewsDetail(String url,String id,String imgurl,String title,String queryUrl){
        Intent intent = new Intent(this, NewDetaActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", id);
        intent.putExtra("imgurl", imgurl);
        intent.putExtra("title", title);
        intent.putExtra("queryUrl", queryUrl);
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Only this int overload tints the status bar; the other setContentView overloads are not
        // overridden.
        super.setContentView(layoutResID);
        setStatusBar();
    }

    /**
     * 状态栏颜色设置
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, topBarColor, 0);
    }


    public void setGestureEnabled(boolean enabled) {
        if(gestureHelper==null)
            return;
        gestureHelper.setGestureEnabled(enabled);
    }

    /**
     * 绑定侧滑控件
     * @param drawerLayout
     */
    public void bindDrawerLayout(DrawerLayout drawerLayout) {
        // The drawer is unlocked while open and locked closed once it closes. After the first
        // close it cannot be swiped open. The initial lock mode is not set here.
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float v) {
            }

            @Override
            public void onDrawerOpened(View view) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View view) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int i) {
            }
        });
    }
}
