/*
 * Binds ForumSearchFragment's list, loading overlay, not-found overlay and filter bar to views
 * found by id in the source view, and releases them in unbind. Each lookup must find a view of the
 * given type or the constructor fails. unbind works once and throws if called again.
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
import com.talmeza.wangshangcheshi.ui.view.SearchFilterView;

public class ForumSearchFragment_ViewBinding implements Unbinder {
  private ForumSearchFragment target;

  @UiThread
  public ForumSearchFragment_ViewBinding(ForumSearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", FrameLayout.class);
    target.fl_notfound = Utils.findRequiredViewAsType(source, R.id.fl_notfound, "field 'fl_notfound'", FrameLayout.class);
    target.filter = Utils.findRequiredViewAsType(source, R.id.filter, "field 'filter'", SearchFilterView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a second unbind fails fast on the null check.
    this.target = null;

    target.recyclerView = null;
    target.loading_view = null;
    target.fl_notfound = null;
    target.filter = null;
  }
}
