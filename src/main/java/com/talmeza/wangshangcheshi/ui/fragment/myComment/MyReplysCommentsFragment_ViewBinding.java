/*
 * Binds the three view fields of MyReplysCommentsFragment to the views with matching ids inside a
 * given root, and clears them on unbind. The constructor finds each required view by id and casts
 * it to the field's type. unbind sets the fields to null and drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.talmeza.wangshangcheshi.ui.fragment.myComment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class MyReplysCommentsFragment_ViewBinding implements Unbinder {
  private MyReplysCommentsFragment target;

  @UiThread
  public MyReplysCommentsFragment_ViewBinding(MyReplysCommentsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading_view'", FrameLayout.class);
    target.fl_notfound = Utils.findRequiredViewAsType(source, R.id.comment_empty, "field 'fl_notfound'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReplysCommentsFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loading_view = null;
    target.fl_notfound = null;
  }
}
