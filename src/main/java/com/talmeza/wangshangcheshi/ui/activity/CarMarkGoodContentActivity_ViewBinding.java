/*
 * Fills the activity's six view fields with views looked up by id from a view tree, and clears
 * them again on unbind. Each lookup is required, so a missing view or one of the wrong type fails
 * as soon as the binding is made.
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

public class CarMarkGoodContentActivity_ViewBinding implements Unbinder {
  private CarMarkGoodContentActivity activity;

  @UiThread
  public CarMarkGoodContentActivity_ViewBinding(CarMarkGoodContentActivity activity) {
    // With no source view given, the whole window is searched through its decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CarMarkGoodContentActivity_ViewBinding(CarMarkGoodContentActivity activity, View source) {
    this.activity = activity;

    // The quoted field names only label the error raised when a lookup fails.
    activity.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    activity.toolBar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBar_title'", TextView.class);
    activity.back_img = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back_img'", ImageView.class);
    activity.lv_item_news = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lv_item_news'", EasyRecyclerView.class);
    activity.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMarkGoodContentActivity activity = this.activity;
    // A second call to unbind throws, because the first one set the stored activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // The fields are nulled so that the activity no longer holds its views once they are unbound.
    activity.appBarLayout = null;
    activity.toolbar = null;
    activity.toolBar_title = null;
    activity.back_img = null;
    activity.lv_item_news = null;
    activity.loading_view = null;
  }
}
