/*
 * Fills HisFragmentContent's four @BindView fields from its layout and clears them again in
 * unbind.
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

public class HisFragmentContent_ViewBinding implements Unbinder {
  private HisFragmentContent target;

  /**
   * Three views are fetched and cast. no_data uses findRequiredView without a cast because its
   * field is a plain View. Any missing id throws.
   */
  @UiThread
  public HisFragmentContent_ViewBinding(HisFragmentContent target, View source) {
    this.target = target;

    target.lv_item_news = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lv_item_news'", EasyRecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", FrameLayout.class);
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
  }

  /**
   * A second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HisFragmentContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_item_news = null;
    target.loading_view = null;
    target.no_data = null;
    target.tv_data = null;
  }
}
