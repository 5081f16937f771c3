/*
 * Connects the view fields of a SelectCarBrand to the views under a given root, and clears them
 * again. The constructor finds each view by resource id through ButterKnife's Utils, which fails
 * at bind time if a required id is missing or has the wrong type. unbind nulls every field and may
 * run once, since a second call finds no target and throws.
 */
package com.talmeza.wangshangcheshi.ui.fragment.selectCar;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;

public class SelectCarBrand_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private SelectCarBrand target;

  @UiThread
  public SelectCarBrand_ViewBinding(SelectCarBrand target, View source) {
    this.target = target;

    target.easyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lv'", EasyRecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.bar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'bar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.rl_decoration = Utils.findRequiredViewAsType(source, R.id.rl_decoration, "field 'rl_decoration'", RelativeLayout.class);
    target.tv_letter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tv_letter'", TextView.class);
    target.tv_energy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tv_energy'", TextView.class);
    target.tv_on_sale = Utils.findRequiredViewAsType(source, R.id.tv_on_sale, "field 'tv_on_sale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before the views are cleared, so
    // this binding keeps no reference to the fragment after unbind.
    SelectCarBrand target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyRecyclerView = null;
    target.loading = null;
    target.bar = null;
    target.mTvSideBarHint = null;
    target.rl_decoration = null;
    target.tv_letter = null;
    target.tv_energy = null;
    target.tv_on_sale = null;
  }
}
