/*
 * Binds the activity's view fields to the views in a layout and clears them again. The constructor
 * looks up each view by id under the given root and assigns it to the matching activity field. The
 * one-argument constructor uses the window's decor view as that root. unbind clears the stored
 * activity and sets every bound field to null.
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

public class CarMarkRankBrandActivity_ViewBinding implements Unbinder {
    private CarMarkRankBrandActivity target;
    @UiThread
    public CarMarkRankBrandActivity_ViewBinding(CarMarkRankBrandActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public CarMarkRankBrandActivity_ViewBinding(CarMarkRankBrandActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field name appears in that error.
        target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source,R.id.loading,"field 'loading'",FrameLayout.class);
        target.lv = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'lv'", EasyRecyclerView.class);
        target.bar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'bar'", IndexBar.class);
        target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        CarMarkRankBrandActivity target = this.target;
        // A second unbind call finds target already null and throws, so each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binder no longer keeps
        // the activity alive after unbinding.
        this.target = null;
        target.imgbtn_left = null;
        target.txt_title = null;
        target.loading = null;
        target.lv = null;
        target.bar = null;
        target.mTvSideBarHint = null;
    }
}
