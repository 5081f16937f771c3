/*
 * Looks up every view CarMarkAnchorCenterActivity uses by id and stores it in the matching field:
 * the collapsing header, the profile texts and images, the history list and the loading overlay.
 * unbind later nulls them all. A missing id or a wrong type throws during construction, so the
 * activity never runs with one of these fields unset. The one-argument form needs the content view
 * to be set, since it searches the window's decor view.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.RoundImageView;

public class CarMarkAnchorCenterActivity_ViewBinding implements Unbinder {
  private CarMarkAnchorCenterActivity target;

  @UiThread
  public CarMarkAnchorCenterActivity_ViewBinding(CarMarkAnchorCenterActivity target) {
    // The decor view is the root of the whole window, so it covers every view inflated by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarMarkAnchorCenterActivity_ViewBinding(CarMarkAnchorCenterActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBar_title'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back_img'", ImageView.class);
    // iv_head is checked against the app's RoundImageView type, not plain ImageView, so the layout
    // must use that class.
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.iv_v = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'iv_v'", ImageView.class);
    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_work_count = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tv_work_count'", TextView.class);
    // The field lv_item_news is bound to the view whose id is recyclerView.
    target.lv_item_news = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lv_item_news'", EasyRecyclerView.class);
    // loading_view is bound with no type check, since the field is a plain View.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMarkAnchorCenterActivity target = this.target;
    // Calling unbind a second time fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any use of these fields in the activity sees null, so callbacks that arrive
    // later must check for null, as loading_view's users do.
    target.appBarLayout = null;
    target.toolbar = null;
    target.toolBar_title = null;
    target.back_img = null;
    target.iv_head = null;
    target.iv_v = null;
    target.tv_letter = null;
    target.tv_attention = null;
    target.tv_name = null;
    target.tv_tag = null;
    target.tv_des = null;
    target.tv_work_count = null;
    target.lv_item_news = null;
    target.loading_view = null;
  }
}
