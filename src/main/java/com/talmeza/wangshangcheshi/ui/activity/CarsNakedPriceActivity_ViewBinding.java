/*
 * Connects CarsNakedPriceActivity's annotated fields to the views in its layout and clears them
 * again on unbind. Each lookup is required, so a missing view or one of the wrong type fails when
 * the binding is built.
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

public class CarsNakedPriceActivity_ViewBinding implements Unbinder {
    private CarsNakedPriceActivity target;

    @UiThread
    public CarsNakedPriceActivity_ViewBinding(CarsNakedPriceActivity target) {
        // The decor view of the activity's window is the root searched for every view id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarsNakedPriceActivity_ViewBinding(CarsNakedPriceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view cannot be cast; the quoted
        // field name appears in that error.
        target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
        target.tv_ridht = Utils.findRequiredViewAsType(source, R.id.tv_ridht, "field 'tv_ridht'", TextView.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        CarsNakedPriceActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_content = null;
        target.iv_back = null;
        target.tv_ridht = null;
        target.pager = null;
        target.tabs = null;
    }
}
