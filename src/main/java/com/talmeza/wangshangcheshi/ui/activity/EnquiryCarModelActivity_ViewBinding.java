/*
 * Connects the six views of the car-model screen, namely the back button, the title, the tab
 * strip, the pager, the loading view and the no-data view, to the fields of
 * EnquiryCarModelActivity by id. unbind later nulls them. Every lookup is required, so each id
 * must exist in the layout that the activity sets in initView.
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

public class EnquiryCarModelActivity_ViewBinding implements Unbinder {
    private EnquiryCarModelActivity target;

    /**
     * Uses the decor view as the root, so it only works after setContentView.
     */
    @UiThread
    public EnquiryCarModelActivity_ViewBinding(EnquiryCarModelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnquiryCarModelActivity_ViewBinding(EnquiryCarModelActivity target, View source) {
        this.target = target;

        target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        // tabs must be a MagicIndicator and pager an AndroidX ViewPager, or the cast throws.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        // loading and no_data are kept as plain Views, because the activity only toggles their
        // visibility.
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    }

    @Override
    @CallSuper
    public void unbind() {
        EnquiryCarModelActivity target = this.target;
        // A repeated unbind throws, because target was cleared by the first call.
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
