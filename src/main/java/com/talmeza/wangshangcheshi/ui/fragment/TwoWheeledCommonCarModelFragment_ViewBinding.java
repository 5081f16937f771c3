/*
 * Connects the fragment's recyclerView and loading_view fields to the matching views in the
 * inflated layout, and sets both back to null on unbind.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class TwoWheeledCommonCarModelFragment_ViewBinding implements Unbinder {
  private TwoWheeledCommonCarModelFragment target;

  @UiThread
  public TwoWheeledCommonCarModelFragment_ViewBinding(TwoWheeledCommonCarModelFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // Unlike the line above, this only checks that the view exists; no type check is needed,
    // because the field is a plain View.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoWheeledCommonCarModelFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading_view = null;
  }
}
