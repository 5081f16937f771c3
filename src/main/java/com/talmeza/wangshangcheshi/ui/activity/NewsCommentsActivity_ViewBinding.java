/*
 * Binds the annotated view fields of NewsCommentsActivity by looking up each id in a root view,
 * and clears them again on unbind. The single-argument constructor uses the window's decor view as
 * that root, and each lookup goes through findRequiredViewAsType, which fails when a view is
 * missing or of the wrong type.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class NewsCommentsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private NewsCommentsActivity target;

  @UiThread
  public NewsCommentsActivity_ViewBinding(NewsCommentsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCommentsActivity_ViewBinding(NewsCommentsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.comment_empty, "field 'empty'", FrameLayout.class);
    target.floatLayout = Utils.findRequiredViewAsType(source, R.id.floatLayout, "field 'floatLayout'", RelativeLayout.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentsActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity stops referring to its views after unbind.
    target.recyclerView = null;
    target.tv_tag = null;
    target.txt_title = null;
    target.imgbtn_left = null;
    target.empty = null;
    target.floatLayout = null;
    target.loading = null;
  }
}
