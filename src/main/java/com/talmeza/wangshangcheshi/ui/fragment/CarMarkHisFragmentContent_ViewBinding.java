/*
 * Finds four views in the inflated source view by id and assigns them to the fragment's fields;
 * unbind later sets the same fields to null, and may only run once.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class CarMarkHisFragmentContent_ViewBinding implements Unbinder {
  private CarMarkHisFragmentContent target;

  @UiThread
  public CarMarkHisFragmentContent_ViewBinding(CarMarkHisFragmentContent target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException if the id is missing or the view
    // has a different type, naming the field in the message.
    target.lv_item_news = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lv_item_news'", EasyRecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", FrameLayout.class);
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMarkHisFragmentContent target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_item_news = null;
    target.loading_view = null;
    target.no_data = null;
    target.tv_data = null;
  }
}
