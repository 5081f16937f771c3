/*
 * Generated ButterKnife binding for CommentsScoreAdapter.MViewHolder. The constructor finds four
 * views in the row layout and stores them on the holder, and unbind() sets them back to null so
 * the holder no longer keeps the views.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class CommentsScoreAdapter$MViewHolder_ViewBinding implements Unbinder {
  private CommentsScoreAdapter.MViewHolder target;

  @UiThread
  public CommentsScoreAdapter$MViewHolder_ViewBinding(CommentsScoreAdapter.MViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout, and the quoted text names
    // the field in that error.
    target.top = Utils.findRequiredView(source, R.id.top, "field 'top'");
    target.v_buttom = Utils.findRequiredView(source, R.id.v_buttom, "field 'v_buttom'");
    target.tv_txt = Utils.findRequiredViewAsType(source, R.id.tv_txt, "field 'tv_txt'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentsScoreAdapter.MViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top = null;
    target.v_buttom = null;
    target.tv_txt = null;
    target.tv_value = null;
  }
}
