/*
 * Connects the fragment's recyclerView field to the view with that id in the inflated layout, and
 * clears the field again on unbind.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class TwoWheeledBrandSpecificsFragmentPage_ViewBinding implements Unbinder {
  private TwoWheeledBrandSpecificsFragmentPage target;

  @UiThread
  public TwoWheeledBrandSpecificsFragmentPage_ViewBinding(TwoWheeledBrandSpecificsFragmentPage target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not an EasyRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoWheeledBrandSpecificsFragmentPage target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
