/*
 * Binds MePersonalActivity's view fields to views found under a root view, and clears them again.
 * The one-argument constructor uses the activity window's decor view as that root. The
 * two-argument constructor assigns each field with findRequiredView, or with
 * findRequiredViewAsType where the field needs ImageButton, CircleImg, TextView or ImageView.
 * unbind sets every bound field back to null and can succeed only once per binding.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;

public class MePersonalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs. A null value marks a binding that has already been
   * cleared.
   */
  private MePersonalActivity target;

  @UiThread
  public MePersonalActivity_ViewBinding(MePersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MePersonalActivity_ViewBinding(MePersonalActivity target, View source) {
    this.target = target;

    // Each description string names the field in the error that is raised when its id is absent
    // from source.
    target.me_personal_avatar = Utils.findRequiredView(source, R.id.me_personal_avatar, "field 'me_personal_avatar'");
    target.me_personal_nickname = Utils.findRequiredView(source, R.id.me_personal_nickname, "field 'me_personal_nickname'");
    target.me_personal_set_phone = Utils.findRequiredView(source, R.id.me_personal_set_phone, "field 'me_personal_set_phone'");
    target.me_personal_set_account = Utils.findRequiredView(source, R.id.me_personal_set_account, "field 'me_personal_set_account'");
    target.me_personal_revise_password = Utils.findRequiredView(source, R.id.me_personal_revise_password, "field 'me_personal_revise_password'");
    // This field's name differs from its id, since me_personal_ib_back is looked up as
    // imgbtn_left. A layout change must keep that id.
    target.me_personal_ib_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'me_personal_ib_back'", ImageButton.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImg.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_share_app = Utils.findRequiredViewAsType(source, R.id.tv_share_app, "field 'tv_share_app'", TextView.class);
    target.tv_opinion = Utils.findRequiredViewAsType(source, R.id.tv_opinion, "field 'tv_opinion'", TextView.class);
    target.tv_privacy = Utils.findRequiredViewAsType(source, R.id.tv_privacy, "field 'tv_privacy'", TextView.class);
    target.me_setting_clean = Utils.findRequiredView(source, R.id.me_setting_clean, "field 'me_setting_clean'");
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.me_setting_update = Utils.findRequiredView(source, R.id.me_setting_update, "field 'me_setting_update'");
    target.tv_versionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tv_versionName'", TextView.class);
    target.tv_about_we = Utils.findRequiredViewAsType(source, R.id.tv_about_we, "field 'tv_about_we'", TextView.class);
    target.tv_logout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    target.tv_logo_out = Utils.findRequiredViewAsType(source, R.id.tv_logo_out, "field 'tv_logo_out'", TextView.class);
    target.tv_base_app = Utils.findRequiredViewAsType(source, R.id.tv_base_app, "field 'tv_base_app'", TextView.class);
    target.setting_message = Utils.findRequiredView(source, R.id.setting_message, "field 'setting_message'");
    target.message_toggle_selected = Utils.findRequiredViewAsType(source, R.id.message_toggle_selected, "field 'message_toggle_selected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MePersonalActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the bound views, so they can be
    // garbage-collected even if the activity instance is still referenced.
    target.me_personal_avatar = null;
    target.me_personal_nickname = null;
    target.me_personal_set_phone = null;
    target.me_personal_set_account = null;
    target.me_personal_revise_password = null;
    target.me_personal_ib_back = null;
    target.iv_head = null;
    target.txt_title = null;
    target.tv_nickname = null;
    target.tv_phone = null;
    target.tv_share_app = null;
    target.tv_opinion = null;
    target.tv_privacy = null;
    target.me_setting_clean = null;
    target.tv_cache = null;
    target.me_setting_update = null;
    target.tv_versionName = null;
    target.tv_about_we = null;
    target.tv_logout = null;
    target.tv_logo_out = null;
    target.tv_base_app = null;
    target.setting_message = null;
    target.message_toggle_selected = null;
  }
}
