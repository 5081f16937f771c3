/*
 * Connects FilterView's @BindView fields to the views in its inflated layout. ButterKnife.bind
 * locates this class by the target class name followed by _ViewBinding. The constructor fills the
 * fields and unbind clears them.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class FilterView_ViewBinding implements Unbinder {
  private FilterView target;

  @UiThread
  public FilterView_ViewBinding(FilterView target) {
    // With no separate source view, the child views are looked up inside the target view itself.
    this(target, target);
  }

  @UiThread
  public FilterView_ViewBinding(FilterView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, and the quoted field name goes
    // into that error message. All thirteen fields are assigned before the constructor returns.
    target.iv_sign_arrow = Utils.findRequiredViewAsType(source, R.id.iv_sign_arrow, "field 'iv_sign_arrow'", ImageView.class);
    target.iv_level_arrow = Utils.findRequiredViewAsType(source, R.id.iv_level_arrow, "field 'iv_level_arrow'", ImageView.class);
    target.iv_price_arrow = Utils.findRequiredViewAsType(source, R.id.iv_price_arrow, "field 'iv_price_arrow'", ImageView.class);
    target.iv_gearbox_arrow = Utils.findRequiredViewAsType(source, R.id.iv_gearbox_arrow, "field 'iv_gearbox_arrow'", ImageView.class);
    target.iv_more_arrow = Utils.findRequiredViewAsType(source, R.id.iv_more_arrow, "field 'iv_more_arrow'", ImageView.class);
    target.ll_sign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'll_sign'", LinearLayout.class);
    target.ll_level = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'll_level'", LinearLayout.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.ll_gearbox = Utils.findRequiredViewAsType(source, R.id.ll_gearbox, "field 'll_gearbox'", LinearLayout.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    // viewMaskBg is a plain View, so no type is checked here.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterView target = this.target;
    // Because the first call clears the target reference, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is set to null so the views are released. After this, FilterView must not use
    // them.
    target.iv_sign_arrow = null;
    target.iv_level_arrow = null;
    target.iv_price_arrow = null;
    target.iv_gearbox_arrow = null;
    target.iv_more_arrow = null;
    target.ll_sign = null;
    target.ll_level = null;
    target.ll_price = null;
    target.ll_gearbox = null;
    target.ll_more = null;
    target.llContent = null;
    target.ll_filter = null;
    target.viewMaskBg = null;
  }
}
