/*
 * Binds SeriesSameLevelListFragment's grid field to the gv_series view of a layout and clears it
 * on unbind. The lookup throws, naming the field, if the id is missing or the view is not a
 * NoScrollGridView. Calling unbind a second time also throws.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;

public class SeriesSameLevelListFragment_ViewBinding implements Unbinder {
  private SeriesSameLevelListFragment target;

  @UiThread
  public SeriesSameLevelListFragment_ViewBinding(SeriesSameLevelListFragment target, View source) {
    this.target = target;

    target.gv_series = Utils.findRequiredViewAsType(source, R.id.gv_series, "field 'gv_series'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesSameLevelListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_series = null;
  }
}
