/*
 * ButterKnife view binding for CarsDealersFragment. The constructor resolves each bound id in the
 * inflated root and stores the view in the fragment's field, throwing if a required view is
 * missing or has the wrong type. unbind clears every field and the target, so it can run only
 * once.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CarsDealersFragment_ViewBinding implements Unbinder {
  private CarsDealersFragment target;

  @UiThread
  public CarsDealersFragment_ViewBinding(CarsDealersFragment target, View source) {
    this.target = target;

    // tabs must be a MagicIndicator, because the fragment attaches a navigator and tab helper to
    // it.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.cn_recyclerView = Utils.findRequiredViewAsType(source, R.id.cn_recyclerView, "field 'cn_recyclerView'", EasyRecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    // The field named empty is bound to the no_data id, so the two names differ.
    target.empty = Utils.findRequiredView(source, R.id.no_data, "field 'empty'");
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    target.tv_rim = Utils.findRequiredViewAsType(source, R.id.tv_rim, "field 'tv_rim'", TextView.class);
    target.iv_map = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'iv_map'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarsDealersFragment target = this.target;
    // A second unbind throws because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any fragment callback that touches these fields would meet null views.
    target.tabs = null;
    target.cn_recyclerView = null;
    target.loading = null;
    target.empty = null;
    target.tv_data = null;
    target.tv_hint = null;
    target.tv_rim = null;
    target.iv_map = null;
  }
}
