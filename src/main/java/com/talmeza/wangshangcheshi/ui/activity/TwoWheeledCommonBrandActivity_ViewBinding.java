/*
 * Binds and releases the views that TwoWheeledCommonBrandActivity declares with @BindView. The
 * constructors resolve each id under a root view and cast it to the field's widget class. unbind
 * nulls those fields again and can run only once per instance.
 */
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
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;

public class TwoWheeledCommonBrandActivity_ViewBinding implements Unbinder {
    private TwoWheeledCommonBrandActivity target;

    @UiThread
    public TwoWheeledCommonBrandActivity_ViewBinding(TwoWheeledCommonBrandActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the content layout resolve.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TwoWheeledCommonBrandActivity_ViewBinding(TwoWheeledCommonBrandActivity target, View source) {
        this.target = target;

        target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
        // The id recyclerView is bound to the field lv, and indexBar to bar; the quoted field
        // names are the ones an error message reports when an id is missing.
        target.lv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lv'", EasyRecyclerView.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'bar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoWheeledCommonBrandActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws
        // IllegalStateException and leaves the fields alone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgbtn_left = null;
        target.txt_title = null;
        target.loading = null;
        target.lv = null;
        target.bar = null;
        target.mTvSideBarHint = null;
    }
}
