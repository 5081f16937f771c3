/*
 * Connects BrandSpecificsFragmentPage's recyclerView field to the view with that ID and clears it
 * on unbind. The lookup fails with the quoted field name if the view is missing or is not an
 * EasyRecyclerView. A second unbind throws IllegalStateException.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class BrandSpecificsFragmentPage_ViewBinding implements Unbinder {
  private BrandSpecificsFragmentPage target;

  @UiThread
  public BrandSpecificsFragmentPage_ViewBinding(BrandSpecificsFragmentPage target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandSpecificsFragmentPage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
