/*
 * Connects PictureSearchFragment's recycler view, loading view and not-found view to an inflated
 * layout by id, and clears them on unbind. Each lookup throws, naming the field, if the id is
 * missing or the view has another type.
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

public class PictureSearchFragment_ViewBinding implements Unbinder {
  private PictureSearchFragment target;

  @UiThread
  public PictureSearchFragment_ViewBinding(PictureSearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", FrameLayout.class);
    target.fl_notfound = Utils.findRequiredViewAsType(source, R.id.fl_notfound, "field 'fl_notfound'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureSearchFragment target = this.target;
    // A second unbind call finds no target and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading_view = null;
    target.fl_notfound = null;
  }
}
