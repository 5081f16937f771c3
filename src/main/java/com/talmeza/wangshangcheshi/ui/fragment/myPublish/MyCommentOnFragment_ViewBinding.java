/*
 * Connects MyCommentOnFragment's annotated view fields to views in an inflated layout, and clears
 * them again on unbind. The constructor looks up each required id in the source view and fails if
 * a view is missing or has a different type.
 */
package com.talmeza.wangshangcheshi.ui.fragment.myPublish;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class MyCommentOnFragment_ViewBinding implements Unbinder {
  private MyCommentOnFragment target;

  @UiThread
  public MyCommentOnFragment_ViewBinding(MyCommentOnFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading_view'", FrameLayout.class);
    target.fl_notfound = Utils.findRequiredViewAsType(source, R.id.comment_empty, "field 'fl_notfound'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentOnFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading_view = null;
    target.fl_notfound = null;
  }
}
