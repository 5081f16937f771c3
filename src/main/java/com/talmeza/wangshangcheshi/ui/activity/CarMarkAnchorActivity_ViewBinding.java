/*
 * Looks up the header, toolbar, list and loading views of a CarMarkAnchorActivity by id and stores
 * them in the activity's fields, then nulls those fields again on unbind. The one-argument
 * constructor searches the window's decor view, so it only works once the content view is set. Any
 * id that is missing, or that has the wrong type, makes the lookup throw at once instead of
 * leaving a null field.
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

public class CarMarkAnchorActivity_ViewBinding implements Unbinder {
  private CarMarkAnchorActivity target;

  @UiThread
  public CarMarkAnchorActivity_ViewBinding(CarMarkAnchorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarMarkAnchorActivity_ViewBinding(CarMarkAnchorActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBar_title'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back_img'", ImageView.class);
    target.lv_item_news = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lv_item_news'", EasyRecyclerView.class);
    // loading_view is bound as a plain View, so no type check is made for it; only the id must
    // exist.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMarkAnchorActivity target = this.target;
    // Each binding may be cleared only once; a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so any later unbind call is
    // rejected.
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.toolBar_title = null;
    target.back_img = null;
    target.lv_item_news = null;
    target.loading_view = null;
  }
}
