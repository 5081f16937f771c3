/*
 * Binds BaseAPPActivity's three view fields by looking up rl_list, loading and tv_exit_base_app in
 * a source view, failing if a required id is missing. unbind clears those fields again. The
 * one-argument constructor uses the window's decor view as the source.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class BaseAPPActivity_ViewBinding implements Unbinder {
  private BaseAPPActivity target;

  @UiThread
  public BaseAPPActivity_ViewBinding(BaseAPPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAPPActivity_ViewBinding(BaseAPPActivity target, View source) {
    this.target = target;

    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", EasyRecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.tv_exit_base_app = Utils.findRequiredViewAsType(source, R.id.tv_exit_base_app, "field 'tv_exit_base_app'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAPPActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_list = null;
    target.loading = null;
    target.tv_exit_base_app = null;
  }
}
