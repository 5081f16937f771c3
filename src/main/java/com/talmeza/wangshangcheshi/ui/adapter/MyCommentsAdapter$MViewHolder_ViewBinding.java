/*
 * Binds the four views of a MyCommentsAdapter.MViewHolder by id on construction, and nulls them
 * again in unbind. Each lookup throws with the field's name when its view is missing from the
 * layout or has the wrong type. unbind can succeed only once.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class MyCommentsAdapter$MViewHolder_ViewBinding implements Unbinder {
  private MyCommentsAdapter.MViewHolder target;

  @UiThread
  public MyCommentsAdapter$MViewHolder_ViewBinding(MyCommentsAdapter.MViewHolder target,
      View source) {
    this.target = target;

    target.tv_comments_title = Utils.findRequiredViewAsType(source, R.id.tv_comments_title, "field 'tv_comments_title'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentsAdapter.MViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comments_title = null;
    target.tv_text = null;
    target.tv_type = null;
    target.v_divider = null;
  }
}
