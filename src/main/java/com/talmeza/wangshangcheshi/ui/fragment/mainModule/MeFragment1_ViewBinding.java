/*
 * Binds the views of a profile page layout to the fields of a MeFragment1 and releases them again,
 * in the ButterKnife Unbinder style. The constructor looks up each view by id in the given root
 * and stores it on the target, and unbind clears the same fields and the stored target. The calls
 * must come in that order and once each, because unbind throws once the bindings are already
 * cleared.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;

/**
 * 我的主页
 */
public class MeFragment1_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. The constructor sets it and unbind clears it, using
     * null as the marker that the bindings are gone.
     */
    private MeFragment1 target;

    /**
     * Must run on the UI thread, with source being the inflated root of the fragment's layout.
     * Every lookup is required: if an id is missing from the layout, or the view is not of the
     * requested class, ButterKnife throws an exception whose message names the field given in the
     * string argument, and no later field is bound.
     */
    @UiThread
    public MeFragment1_ViewBinding(MeFragment1 target, View source) {
        this.target = target;

        target.my_iv_pic = Utils.findRequiredViewAsType(source, R.id.my_iv_pic, "field 'my_iv_pic'", CircleImg.class);
        // Field names and layout ids are not paired one to one here. my_bt_login is read from the
        // view with id my_bt_login1, and my_name from the view with id my_bt_login, so renaming
        // either id in the layout changes which field receives it.
        target.my_bt_login = Utils.findRequiredViewAsType(source, R.id.my_bt_login1, "field 'my_bt_login'", TextView.class);
        target.my_name = Utils.findRequiredViewAsType(source, R.id.my_bt_login, "field 'my_name'", TextView.class);
        target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
        target.iv_sign_in = Utils.findRequiredViewAsType(source, R.id.iv_sign_in, "field 'iv_sign_in'", ImageView.class);
        // This lookup passes no class, so no type check is made and the field receives a plain
        // View.
        target.rl_message_center = Utils.findRequiredView(source, R.id.rl_message_center, "field 'rl_message_center'");
        target.my_personal_information = Utils.findRequiredViewAsType(source, R.id.my_personal_information, "field 'my_personal_information'", RelativeLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.my_task_integral = Utils.findRequiredViewAsType(source, R.id.my_task_integral, "field 'my_task_integral'", RelativeLayout.class);
        target.my_mall_integral = Utils.findRequiredViewAsType(source, R.id.my_mall_integral, "field 'my_mall_integral'", RelativeLayout.class);
        target.rl_share_app = Utils.findRequiredViewAsType(source, R.id.rl_share_app, "field 'rl_share_app'", RelativeLayout.class);
        target.rl_opinion = Utils.findRequiredViewAsType(source, R.id.rl_opinion, "field 'rl_opinion'", RelativeLayout.class);
        target.my_set = Utils.findRequiredViewAsType(source, R.id.my_set, "field 'my_set'", RelativeLayout.class);
        // ll, and ll_fans below, are requested as RelativeLayout, so the layout must declare those
        // ids with that class or binding fails.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
        target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
        target.tv_club = Utils.findRequiredViewAsType(source, R.id.tv_club, "field 'tv_club'", TextView.class);
        target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
        target.ll_club = Utils.findRequiredViewAsType(source, R.id.ll_club, "field 'll_club'", LinearLayout.class);
        target.ll_focus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'll_focus'", LinearLayout.class);
        target.ll_fans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'll_fans'", RelativeLayout.class);
        target.tv_browsing_history = Utils.findRequiredViewAsType(source, R.id.tv_browsing_history, "field 'tv_browsing_history'", TextView.class);
        target.tv_garage = Utils.findRequiredViewAsType(source, R.id.tv_garage, "field 'tv_garage'", TextView.class);
        target.tv_indent = Utils.findRequiredViewAsType(source, R.id.tv_indent, "field 'tv_indent'", TextView.class);
        target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        target.iv_dot = Utils.findRequiredViewAsType(source, R.id.iv_dot, "field 'iv_dot'", ImageView.class);
        target.BadgeView = Utils.findRequiredViewAsType(source, R.id.BadgeView, "field 'BadgeView'", BadgeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeFragment1 target = this.target;
        // A second call fails here, because the first call set target to null before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference keeps the fragment from holding on to views of a destroyed
        // hierarchy. Any field read after this point is null.
        target.my_iv_pic = null;
        target.my_bt_login = null;
        target.my_name = null;
        target.tv_profession = null;
        target.iv_sign_in = null;
        target.rl_message_center = null;
        target.my_personal_information = null;
        target.rl = null;
        target.my_task_integral = null;
        target.my_mall_integral = null;
        target.rl_share_app = null;
        target.rl_opinion = null;
        target.my_set = null;
        target.ll = null;
        target.tv_fans = null;
        target.tv_club = null;
        target.tv_focus = null;
        target.tv_score = null;
        target.ll_score = null;
        target.ll_club = null;
        target.ll_focus = null;
        target.ll_fans = null;
        target.tv_browsing_history = null;
        target.tv_garage = null;
        target.tv_indent = null;
        target.tv_publish = null;
        target.tv_coupon = null;
        target.tv_collect = null;
        target.iv_dot = null;
        target.BadgeView = null;
    }
}
