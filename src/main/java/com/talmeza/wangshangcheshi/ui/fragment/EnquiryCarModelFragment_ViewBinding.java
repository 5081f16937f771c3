/*
 * ButterKnife view binding for EnquiryCarModelFragment: the constructor looks up the list and the
 * loading view in the inflated layout and stores them in the fragment's fields, and unbind clears
 * them.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class EnquiryCarModelFragment_ViewBinding implements Unbinder {
  private EnquiryCarModelFragment target;

  @UiThread
  public EnquiryCarModelFragment_ViewBinding(EnquiryCarModelFragment target, View source) {
    this.target = target;

    // A missing id makes the lookup throw, with the quoted field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryCarModelFragment target = this.target;
    // A second unbind call throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading_view = null;
  }
}
