/*
 * Connects BrandPresentationActivity's annotated fields to the views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view. Each lookup needs
 * a view with the given id and of the expected class, or ButterKnife's Utils throws with the
 * quoted field name in its message.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class BrandPresentationActivity_ViewBinding implements Unbinder {
  private BrandPresentationActivity target;

  @UiThread
  public BrandPresentationActivity_ViewBinding(BrandPresentationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandPresentationActivity_ViewBinding(BrandPresentationActivity target, View source) {
    this.target = target;

    target.ns = Utils.findRequiredViewAsType(source, R.id.ns, "field 'ns'", NestedScrollView.class);
    target.toolBar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBar_title'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back_img'", ImageView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.lv_item_news = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lv_item_news'", RecyclerView.class);
    target.rv_car = Utils.findRequiredViewAsType(source, R.id.rv_car, "field 'rv_car'", RecyclerView.class);
    // loading_view is declared as a plain View, so it is looked up without a type check.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandPresentationActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means later access through the activity fails rather than touching
    // detached views.
    target.ns = null;
    target.toolBar_title = null;
    target.back_img = null;
    target.iv_head = null;
    target.tv_name = null;
    target.tv_des = null;
    target.tv_more = null;
    target.lv_item_news = null;
    target.rv_car = null;
    target.loading_view = null;
  }
}
