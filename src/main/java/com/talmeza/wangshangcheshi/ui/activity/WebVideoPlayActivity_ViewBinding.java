/*
 * Connects the views of a WebVideoPlayActivity layout to that activity's fields and later
 * disconnects them, as a Butter Knife Unbinder. The constructor finds each view by resource id
 * under a root view and assigns it to the activity field of the same name. It aborts if an id is
 * missing or the widget has the wrong type. unbind resets those fields and forgets the activity,
 * so an instance supports a single bind followed by at most one unbind.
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

public class WebVideoPlayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. Becoming null in unbind is the only signal that the bindings were
   * already released.
   */
  private WebVideoPlayActivity target;

  /**
   * Binds using the activity's window decor view as the search root, which covers the entire
   * inflated content. This only works after the layout has been set; before that, no ids are found
   * and the required lookups throw.
   */
  @UiThread
  public WebVideoPlayActivity_ViewBinding(WebVideoPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebVideoPlayActivity_ViewBinding(WebVideoPlayActivity target, View source) {
    // Saved first so unbind can reach the activity later. Each lookup is independent, so their
    // order does not matter. A missing id makes the library throw IllegalStateException quoting
    // the field description, so a mismatched layout fails immediately here.
    this.target = target;

    // ll_wechat, rl_csh and ll_des use the untyped lookup and stay plain View references. The
    // other lookups also throw when the view found is not the requested class.
    target.ll_wechat = Utils.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat'");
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
    target.rl_csh = Utils.findRequiredView(source, R.id.rl_csh, "field 'rl_csh'");
    target.ll_des = Utils.findRequiredView(source, R.id.ll_des, "field 'll_des'");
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
    WebVideoPlayActivity target = this.target;
    // A repeat call sees the null left by the first one and throws, so calling unbind twice is an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the field resets, so afterwards this object holds no reference to the
    // activity.
    this.target = null;

    // Resets every field the constructor assigned, so the activity stops holding views it no
    // longer uses.
    target.ll_wechat = null;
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
