package com.talmeza.wangshangcheshi.ui.activity;

import android.view.WindowManager;
import android.webkit.WebView;

import com.talmeza.wangshangcheshi.R;

/**
 * Live broadcast page ("url", an app_live link) shown as an H5 page; the stream may start
 * without a tap and the screen stays on while it plays.
 */
public class LiveWebViewActivity extends H5PageActivity {

    @Override
    public void initView() {
        super.initView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((WebView) findViewById(R.id.news_detail_wv)).getSettings().setMediaPlaybackRequiresUserGesture(false);
    }
}
