/*
 * Binds the views of a WebVideoPlayActivity1 layout into that activity's fields, then later
 * releases them, as a Butter Knife Unbinder. A constructor finds each view by resource id under a
 * root view and writes it straight into the matching activity field. The lookup fails at once if
 * an id is absent or is the wrong widget type. unbind clears the same fields and drops the
 * activity reference, so each instance binds once and unbinds at most once.
 */
package com.talmeza.wangshangcheshi.ui.activity;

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
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;

public class WebVideoPlayActivity1_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. unbind sets this to null, and that null is what marks the
   * bindings as cleared.
   */
  private WebVideoPlayActivity1 target;

  /**
   * Binds an activity directly, searching its whole window from the decor view so that any id in
   * the content layout is reachable. The layout must already be set, for example by
   * setContentView, or the lookups find nothing and throw.
   */
  @UiThread
  public WebVideoPlayActivity1_ViewBinding(WebVideoPlayActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebVideoPlayActivity1_ViewBinding(WebVideoPlayActivity1 target, View source) {
    // The activity is kept first so unbind can reach it later. Every lookup below is required: the
    // library throws IllegalStateException, naming the quoted field, when no view with that id
    // sits under source. A layout lacking any of these ids therefore fails here rather than
    // leaving a null field.
    this.target = target;

    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
    target.short_summary = Utils.findRequiredViewAsType(source, R.id.short_summary, "field 'short_summary'", TextView.class);
    target.tv_video_date = Utils.findRequiredViewAsType(source, R.id.tv_video_date, "field 'tv_video_date'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.lv_about_video = Utils.findRequiredViewAsType(source, R.id.lv_about_video, "field 'lv_about_video'", NestListView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_ping = Utils.findRequiredViewAsType(source, R.id.tv_ping, "field 'tv_ping'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_pv = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'tv_pv'", TextView.class);
    target.tv_pv1 = Utils.findRequiredViewAsType(source, R.id.tv_pv1, "field 'tv_pv1'", TextView.class);
    target.tv_wechat_title = Utils.findRequiredViewAsType(source, R.id.tv_wechat_title, "field 'tv_wechat_title'", TextView.class);
    // rl_csh, ll_des and ll_wechat are bound without a type check and stay plain View references.
    // The typed lookups also throw if the view found is not of the requested class.
    target.rl_csh = Utils.findRequiredView(source, R.id.rl_csh, "field 'rl_csh'");
    target.ll_des = Utils.findRequiredView(source, R.id.ll_des, "field 'll_des'");
    target.ll_wechat = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat'");
    target.ll_car_series = Utils.findRequiredViewAsType(source, R.id.ll_car_series, "field 'll_car_series'", RelativeLayout.class);
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_msrp = Utils.findRequiredViewAsType(source, R.id.tv_msrp, "field 'tv_msrp'", TextView.class);
    target.ll_reduce_price = Utils.findRequiredViewAsType(source, R.id.ll_reduce_price, "field 'll_reduce_price'", LinearLayout.class);
    target.tv_reduce_price = Utils.findRequiredViewAsType(source, R.id.tv_reduce_price, "field 'tv_reduce_price'", TextView.class);
    target.tv_ali_pay = Utils.findRequiredViewAsType(source, R.id.tv_ali_pay, "field 'tv_ali_pay'", TextView.class);
    target.tv_query = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tv_query'", TextView.class);
    target.ll_model = Utils.findRequiredViewAsType(source, R.id.ll_model, "field 'll_model'", LinearLayout.class);
    target.gv_recommend_car = Utils.findRequiredViewAsType(source, R.id.gv_recommend_car, "field 'gv_recommend_car'", NoScrollGridView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebVideoPlayActivity1 target = this.target;
    // A second call finds target already null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets below, which releases the binding's own hold on the
    // activity.
    this.target = null;

    // Nulls each field assigned in the constructor, so the activity no longer points at views it
    // has finished with.
    target.video_title = null;
    target.short_summary = null;
    target.tv_video_date = null;
    target.tv_date = null;
    target.categoryName = null;
    target.lv_about_video = null;
    target.tv_share = null;
    target.tv_ping = null;
    target.tv_zan = null;
    target.tv_collect = null;
    target.tv_pv = null;
    target.tv_pv1 = null;
    target.tv_wechat_title = null;
    target.rl_csh = null;
    target.ll_des = null;
    target.ll_wechat = null;
    target.ll_car_series = null;
    target.iv_img = null;
    target.tv_name = null;
    target.tv_msrp = null;
    target.ll_reduce_price = null;
    target.tv_reduce_price = null;
    target.tv_ali_pay = null;
    target.tv_query = null;
    target.ll_model = null;
    target.gv_recommend_car = null;
    target.cv = null;
  }
}
