/*
 * Connects the filter screen's view fields to views in its layout by resource id, and nulls them
 * again on unbind. Each lookup is required and type-checked, so a missing or mistyped view fails
 * when the binding is created.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class ConditionMoreActivity_ViewBinding implements Unbinder {
  private ConditionMoreActivity target;

  @UiThread
  public ConditionMoreActivity_ViewBinding(ConditionMoreActivity target) {
    // Searches the whole window from the decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConditionMoreActivity_ViewBinding(ConditionMoreActivity target, View source) {
    this.target = target;

    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
    // Both back buttons are bound here; the activity hides this one and shows imgbtn_left_d.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
    target.imgbtn_left_d = Utils.findRequiredViewAsType(source, R.id.imgbtn_left_d, "field 'imgbtn_left_d'", ImageButton.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.rv_condition = Utils.findRequiredViewAsType(source, R.id.rv_condition, "field 'rv_condition'", RecyclerView.class);
    target.rv_left = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rv_left'", RecyclerView.class);
    target.rv_right = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rv_right'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionMoreActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target and each view field lets the activity and its views be collected after it is
    // destroyed.
    this.target = null;

    target.tv_title_content = null;
    target.iv_back = null;
    target.imgbtn_left_d = null;
    target.tv_search = null;
    target.tv_clear = null;
    target.rv_condition = null;
    target.rv_left = null;
    target.rv_right = null;
  }
}
