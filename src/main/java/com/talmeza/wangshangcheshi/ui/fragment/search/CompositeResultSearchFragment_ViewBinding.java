/*
 * Binds the composite search fragment's list, loading overlay, not-found overlay and divider
 * fields to views with matching ids in the given root view, failing if any required view is
 * missing. unbind releases the fragment and nulls those four fields, and a second call throws.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class CompositeResultSearchFragment_ViewBinding implements Unbinder {
  private CompositeResultSearchFragment target;

  @UiThread
  public CompositeResultSearchFragment_ViewBinding(CompositeResultSearchFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", FrameLayout.class);
    target.fl_notfound = Utils.findRequiredViewAsType(source, R.id.fl_notfound, "field 'fl_notfound'", FrameLayout.class);
    // The divider is looked up as a plain View with no type cast, unlike the three typed lookups
    // above.
    target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CompositeResultSearchFragment target = this.target;
    // The stored target doubles as the already-unbound flag: null here means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading_view = null;
    target.fl_notfound = null;
    target.v_divider = null;
  }
}
