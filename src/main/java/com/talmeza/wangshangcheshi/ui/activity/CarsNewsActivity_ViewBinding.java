package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.tablayout.TabLayout;

/**
 * Connects CarsNewsActivity's annotated fields to the title, back button, loading overlay, channel
 * tabs and article list in its layout, and clears them on unbind. Every lookup is required, so a
 * missing or wrongly typed view fails at bind time.
 */
public class CarsNewsActivity_ViewBinding implements Unbinder {
    private CarsNewsActivity target;

    @UiThread
    public CarsNewsActivity_ViewBinding(CarsNewsActivity target) {
        // Searches from the window's decor view, so all ids must live in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarsNewsActivity_ViewBinding(CarsNewsActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view cannot be cast; the quoted
        // field name is used in that error.
        target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
        target.tabs_cn_type = Utils.findRequiredViewAsType(source, R.id.tabs_cn_type, "field 'tabs_cn_type'", TabLayout.class);
        target.cn_recyclerView = Utils.findRequiredViewAsType(source, R.id.cn_recyclerView, "field 'cn_recyclerView'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarsNewsActivity target = this.target;
        // Unbinding twice throws instead of being ignored, so the unbinder must be released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views after unbind.
        target.tv_title_content = null;
        target.iv_back = null;
        target.loading = null;
        target.tabs_cn_type = null;
        target.cn_recyclerView = null;
    }
}
