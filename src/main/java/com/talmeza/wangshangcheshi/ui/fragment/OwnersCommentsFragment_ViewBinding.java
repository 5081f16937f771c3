/*
 * Sets the fragment's mRecyclerView to the view with id recyclerView in the bound layout, failing
 * with IllegalStateException if it is missing or not an EasyRecyclerView; unbind sets it back to
 * null.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class OwnersCommentsFragment_ViewBinding implements Unbinder {
  private OwnersCommentsFragment target;

  @UiThread
  public OwnersCommentsFragment_ViewBinding(OwnersCommentsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnersCommentsFragment target = this.target;
    // A second unbind throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
