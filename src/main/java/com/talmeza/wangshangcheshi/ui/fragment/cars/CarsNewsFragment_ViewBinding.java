/*
 * Assigns the fragment's four bound fields from the inflated layout: each lookup by id throws if
 * the view is absent, and the typed lookups also throw on a wrong class. unbind nulls those fields
 * and drops the target, so the binding is single-use and a second unbind throws.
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

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CarsNewsFragment_ViewBinding implements Unbinder {
  private CarsNewsFragment target;

  @UiThread
  public CarsNewsFragment_ViewBinding(CarsNewsFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.cn_recyclerView = Utils.findRequiredViewAsType(source, R.id.cn_recyclerView, "field 'cn_recyclerView'", EasyRecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarsNewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeated unbind fails the check above.
    this.target = null;

    target.tabs = null;
    target.cn_recyclerView = null;
    target.loading = null;
    target.no_data = null;
  }
}
