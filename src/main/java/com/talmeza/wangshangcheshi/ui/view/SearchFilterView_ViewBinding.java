/*
 * Binds the child views of a SearchFilterView to its fields. The constructor looks up each
 * required view under the source view by resource id and stores it in the matching field of the
 * target. unbind clears those fields and the stored target. The one-argument constructor uses the
 * target itself as the source. unbind can run only once per binding, because a second call finds
 * the target already null and throws.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class SearchFilterView_ViewBinding implements Unbinder {
  private SearchFilterView target;

  @UiThread
  public SearchFilterView_ViewBinding(SearchFilterView target) {
    this(target, target);
  }

  @UiThread
  public SearchFilterView_ViewBinding(SearchFilterView target, View source) {
    this.target = target;

    // Each required lookup fails with an exception that names the field if the id is absent or the
    // view has another type, so a layout that drops or retypes one of these views breaks
    // construction.
    target.iv_type1 = Utils.findRequiredViewAsType(source, R.id.iv_type1, "field 'iv_type1'", ImageView.class);
    target.iv_type2 = Utils.findRequiredViewAsType(source, R.id.iv_type2, "field 'iv_type2'", ImageView.class);
    target.tv_type1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
    target.tv_type2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
    target.ll_type1 = Utils.findRequiredViewAsType(source, R.id.ll_type1, "field 'll_type1'", LinearLayout.class);
    target.ll_type2 = Utils.findRequiredViewAsType(source, R.id.ll_type2, "field 'll_type2'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    // Bound as a plain View, so any view type with this id is accepted.
    target.viewMaskBg = Utils.findRequiredView(source, R.id.view_mask_bg, "field 'viewMaskBg'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFilterView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_type1 = null;
    target.iv_type2 = null;
    target.tv_type1 = null;
    target.tv_type2 = null;
    target.ll_type1 = null;
    target.ll_type2 = null;
    target.llContent = null;
    target.ll_filter = null;
    target.viewMaskBg = null;
  }
}
