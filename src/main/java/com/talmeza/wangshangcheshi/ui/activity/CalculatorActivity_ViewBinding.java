/*
 * ButterKnife binding for CalculatorActivity. The constructor finds each view by id under the
 * given root and assigns it straight to the activity's package-private fields, and the lookup
 * throws if a required view is missing or of the wrong type. unbind nulls those same fields and
 * drops the target, so any use of the views afterwards sees null.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CalculatorActivity_ViewBinding implements Unbinder {
    private CalculatorActivity activity;

    @UiThread
    public CalculatorActivity_ViewBinding(CalculatorActivity activity) {
        // With no root given, views are looked up under the activity window's decor view.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CalculatorActivity_ViewBinding(CalculatorActivity activity, View view) {
        this.activity = activity;

        // The quoted field name is used only in the error message when the lookup fails.
        activity.ib_back = Utils.findRequiredViewAsType(view, R.id.ib_back,"field 'ib_back'", ImageButton.class);
        activity.tv_name = Utils.findRequiredViewAsType(view,R.id.tv_name, "field 'tv_name'", TextView.class);
        activity.tv_model = Utils.findRequiredViewAsType(view, R.id.tv_model, "field 'tv_model'", TextView.class);
        activity.tv_select_car = Utils.findRequiredViewAsType(view, R.id.tv_select_car, "field 'tv_select_car'", TextView.class);
        // rl_select_car and ll_bottom are plain Views, so no type cast is checked for them.
        activity.rl_select_car = Utils.findRequiredView(view, R.id.rl_select_car,"field 'rl_select_car'");
        activity.iv = Utils.findRequiredViewAsType(view, R.id.iv,"field 'iv'", ImageView.class);
        activity.pager = Utils.findRequiredViewAsType(view, R.id.pager,"field 'pager'", ViewPager.class);
        activity.tabs = Utils.findRequiredViewAsType(view, R.id.tabs,"field 'tabs'", MagicIndicator.class);
        activity.ll_bottom = Utils.findRequiredView(view, R.id.ll_bottom,"field 'll_bottom'");
        activity.tv_bottom_name = Utils.findRequiredViewAsType(view,R.id.tv_bottom_name, "field 'tv_bottom_name'", TextView.class);
        activity.tv_msrp = Utils.findRequiredViewAsType(view,R.id.tv_msrp, "field 'tv_msrp'", TextView.class);
        activity.tv_add_shopping = Utils.findRequiredViewAsType(view,R.id.tv_add_shopping, "field 'tv_add_shopping'", TextView.class);
        activity.tv_query = Utils.findRequiredViewAsType(view, R.id.tv_query,"field 'tv_query'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CalculatorActivity target = this.activity;
        // A second unbind call fails here because the target was cleared by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so an unbind that throws part way cannot be
        // retried.
        this.activity = null;

        target.ib_back = null;
        target.tv_name = null;
        target.tv_model = null;
        target.tv_select_car = null;
        target.rl_select_car = null;
        target.iv = null;
        target.pager = null;
        target.tabs = null;
        target.ll_bottom = null;
        target.tv_bottom_name = null;
        target.tv_msrp = null;
        target.tv_add_shopping = null;
        target.tv_query = null;
    }
}
