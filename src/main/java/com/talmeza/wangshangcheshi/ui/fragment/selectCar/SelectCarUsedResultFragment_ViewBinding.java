/*
 * Connects the loading overlay and the result list of a SelectCarUsedResultFragment to its views
 * under the given root, failing if either id is missing or has the wrong type. unbind nulls both
 * fields and may run once; a second call throws.
 */
package com.talmeza.wangshangcheshi.ui.fragment.selectCar;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class SelectCarUsedResultFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks bindings that are already cleared.
   */
  private SelectCarUsedResultFragment target;

  @UiThread
  public SelectCarUsedResultFragment_ViewBinding(SelectCarUsedResultFragment target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    target.erl_used = Utils.findRequiredViewAsType(source, R.id.erl_used, "field 'erl_used'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarUsedResultFragment target = this.target;
    // A repeated unbind stops here before touching the fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.erl_used = null;
  }
}
