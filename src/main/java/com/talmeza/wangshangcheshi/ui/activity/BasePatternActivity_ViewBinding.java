/*
 * Binds BasePatternActivity's ib_back and iv_selected fields from a source view, by default the
 * window's decor view, and fails on a missing id. unbind sets both fields to null.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class BasePatternActivity_ViewBinding implements Unbinder {
  private BasePatternActivity target;

  @UiThread
  public BasePatternActivity_ViewBinding(BasePatternActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasePatternActivity_ViewBinding(BasePatternActivity target, View source) {
    this.target = target;

    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasePatternActivity target = this.target;
    // Calling unbind a second time throws, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back = null;
    target.iv_selected = null;
  }
}
