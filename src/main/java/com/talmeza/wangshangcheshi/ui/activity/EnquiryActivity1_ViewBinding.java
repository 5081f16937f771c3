/*
 * Looks up the views of an EnquiryActivity1 screen by resource id and stores them in that
 * activity's fields, then clears those fields again in unbind. The constructor fills all
 * twenty-eight fields in one pass. Each lookup throws if its id is missing from the searched
 * views, so the layout must contain every id listed. Once unbind has run, the binding holds no
 * activity and cannot be used again.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;

public class EnquiryActivity1_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets it to null, and that is how a second
     * unbind call is caught.
     */
    private EnquiryActivity1 target;

    /**
     * Searches from the window's decor view, so it can only find these views once the activity has
     * set its content view.
     */
    @UiThread
    public EnquiryActivity1_ViewBinding(EnquiryActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view, for example an inflated layout. source must contain every id
     * looked up below, or the constructor throws partway through and leaves some fields unset.
     */
    @UiThread
    public EnquiryActivity1_ViewBinding(EnquiryActivity1 target, View source) {
        this.target = target;

        // findRequiredViewAsType also casts the view to the given class. The quoted field text is
        // used only in the exception message when the view is missing or has another type.
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        // rl_model, loading, rl_dealer_list and rl_city are looked up with findRequiredView and
        // are not cast, so any View type in the layout fits them.
        target.rl_model = Utils.findRequiredView(source, R.id.rl_model, "field 'rl_model'");
        target.iv_switchover = Utils.findRequiredViewAsType(source, R.id.iv_switchover, "field 'iv_switchover'", ImageView.class);
        target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);
        target.tv_model_name = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tv_model_name'", TextView.class);
        // The field names and ids differ here: txt_title takes R.id.toolbar_title, and tv_city on
        // the next line takes R.id.tv_city1.
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'txt_title'", TextView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city1, "field 'tv_city'", TextView.class);
        target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
        target.ll_dealers = Utils.findRequiredViewAsType(source, R.id.ll_dealers, "field 'll_dealers'", LinearLayout.class);
        // rl_dealers must be a RecyclerView in the layout, while ll_dealers just above must be a
        // LinearLayout.
        target.rl_dealers = Utils.findRequiredViewAsType(source, R.id.rl_dealers, "field 'rl_dealers'", RecyclerView.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.iv_delete_name = Utils.findRequiredViewAsType(source, R.id.iv_delete_name, "field 'iv_delete_name'", ImageView.class);
        target.iv_delete_phone = Utils.findRequiredViewAsType(source, R.id.iv_delete_phone, "field 'iv_delete_phone'", ImageView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        target.tv_query = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tv_query'", TextView.class);
        target.tv_dealer_num = Utils.findRequiredViewAsType(source, R.id.tv_dealer_num, "field 'tv_dealer_num'", TextView.class);
        target.rl_dealer_list = Utils.findRequiredView(source, R.id.rl_dealer_list, "field 'rl_dealer_list'");
        target.rl_city = Utils.findRequiredView(source, R.id.rl_city, "field 'rl_city'");
        // appBarLayout and toolbar need the Material AppBarLayout and the AndroidX Toolbar, not
        // the platform Toolbar.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ll_buy_data = Utils.findRequiredViewAsType(source, R.id.ll_buy_data, "field 'll_buy_data'", LinearLayout.class);
        target.tv_buy_title = Utils.findRequiredViewAsType(source, R.id.tv_buy_title, "field 'tv_buy_title'", TextView.class);
        target.tv_buy_key = Utils.findRequiredViewAsType(source, R.id.tv_buy_key, "field 'tv_buy_key'", TextView.class);
        target.tv_buy_value = Utils.findRequiredViewAsType(source, R.id.tv_buy_value, "field 'tv_buy_value'", TextView.class);
        target.tv_buy_title_right = Utils.findRequiredViewAsType(source, R.id.tv_buy_title_right, "field 'tv_buy_title_right'", TextView.class);
        target.tv_buy_key_right = Utils.findRequiredViewAsType(source, R.id.tv_buy_key_right, "field 'tv_buy_key_right'", TextView.class);
        target.tv_buy_value_right = Utils.findRequiredViewAsType(source, R.id.tv_buy_value_right, "field 'tv_buy_value_right'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnquiryActivity1 target = this.target;
        // A second call finds target already null and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so this binding no longer keeps the activity reachable.
        this.target = null;

        // Every field set by the constructor is nulled here, so any code that touches these fields
        // after unbind gets a NullPointerException.
        target.iv_pic = null;
        target.rl_model = null;
        target.iv_switchover = null;
        target.tv_brand_name = null;
        target.tv_model_name = null;
        target.txt_title = null;
        target.tv_city = null;
        target.toolbar_back = null;
        target.ll_dealers = null;
        target.rl_dealers = null;
        target.loading = null;
        target.iv_delete_name = null;
        target.iv_delete_phone = null;
        target.et_phone = null;
        target.et_name = null;
        target.tv_query = null;
        target.tv_dealer_num = null;
        target.rl_dealer_list = null;
        target.rl_city = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.ll_buy_data = null;
        target.tv_buy_title = null;
        target.tv_buy_key = null;
        target.tv_buy_value = null;
        target.tv_buy_title_right = null;
        target.tv_buy_key_right = null;
        target.tv_buy_value_right = null;
    }
}
