/*
 * Fills the video list activity's view fields with views looked up by ID, searching the window's
 * decor view by default or a given source view. unbind sets those fields back to null.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class CarSpecificsVideoListActivity_ViewBinding implements Unbinder {
  private CarSpecificsVideoListActivity target;

  @UiThread
  public CarSpecificsVideoListActivity_ViewBinding(CarSpecificsVideoListActivity target) {
    // Uses the activity's window decor view as the root of the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarSpecificsVideoListActivity_ViewBinding(CarSpecificsVideoListActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the ID is missing under source or the view has
    // another type, so the layout must contain all five views.
    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading_view'", FrameLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", FrameLayout.class);
    target.lv_item_news = Utils.findRequiredViewAsType(source, R.id.cn_recyclerView, "field 'lv_item_news'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSpecificsVideoListActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind call throws here instead
    // of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity drops its references to the views once unbound.
    target.tv_title_content = null;
    target.iv_back = null;
    target.loading_view = null;
    target.no_data = null;
    target.lv_item_news = null;
  }
}
