/*
 * Binds the views of TwoWheeledCommonCarModelActivity in ButterKnife style: each annotated field
 * is looked up by id in a root view and assigned, and unbind clears them all. The single-argument
 * constructor uses the window's decor view as the root.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TwoWheeledCommonCarModelActivity_ViewBinding implements Unbinder {
    private TwoWheeledCommonCarModelActivity target;

    @UiThread
    public TwoWheeledCommonCarModelActivity_ViewBinding(TwoWheeledCommonCarModelActivity target) {
        // The decor view holds the whole content layout, so every bound id can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TwoWheeledCommonCarModelActivity_ViewBinding(TwoWheeledCommonCarModelActivity target, View source) {
        this.target = target;

        // Fails with an error naming the field if the id is missing or the view is not of the
        // expected type.
        target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        // loading and no_data are plain View fields, so no type check is needed.
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoWheeledCommonCarModelActivity target = this.target;
        // A second unbind throws; target is cleared before the fields so this check catches
        // repeated calls.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgbtn_left = null;
        target.txt_title = null;
        target.tabs = null;
        target.pager = null;
        target.loading = null;
        target.no_data = null;
    }
}
