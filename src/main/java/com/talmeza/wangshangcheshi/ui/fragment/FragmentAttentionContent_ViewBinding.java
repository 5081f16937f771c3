/*
 * ButterKnife view binding for FragmentAttentionContent: it stores the loading view, the
 * empty-state view and the list in the fragment's fields, and unbind clears them.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class FragmentAttentionContent_ViewBinding implements Unbinder {
  private FragmentAttentionContent target;

  @UiThread
  public FragmentAttentionContent_ViewBinding(FragmentAttentionContent target, View source) {
    this.target = target;

    // loading_view and no_data are kept as plain View, so no type check is made on them.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    // The field lv_item_news is bound from the layout id recyclerView, so the id and the field
    // name differ.
    target.lv_item_news = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lv_item_news'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAttentionContent target = this.target;
    // Unbinding twice throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading_view = null;
    target.no_data = null;
    target.lv_item_news = null;
  }
}
