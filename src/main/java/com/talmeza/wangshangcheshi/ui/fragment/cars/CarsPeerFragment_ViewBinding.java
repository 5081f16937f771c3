/*
 * Assigns the fragment's four bound fields from the inflated layout, throwing on a missing id, or
 * on a wrong class for the typed lookups; rl_tab is kept as a plain View since the fragment only
 * changes its visibility. unbind nulls the fields and drops the target, so a second call throws.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class CarsPeerFragment_ViewBinding implements Unbinder {
  private CarsPeerFragment target;

  @UiThread
  public CarsPeerFragment_ViewBinding(CarsPeerFragment target, View source) {
    this.target = target;

    target.rl_tab = Utils.findRequiredView(source, R.id.rl_tab, "field 'rl_tab'");
    target.cn_recyclerView = Utils.findRequiredViewAsType(source, R.id.cn_recyclerView, "field 'cn_recyclerView'", EasyRecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarsPeerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_tab = null;
    target.cn_recyclerView = null;
    target.loading = null;
    target.no_data = null;
  }
}
