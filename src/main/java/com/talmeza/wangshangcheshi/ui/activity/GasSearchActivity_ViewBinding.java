/*
 * Binds GasSearchActivity's six view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup is required, so a layout missing any of these ids fails at bind time, with the
 * field named in the message.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class GasSearchActivity_ViewBinding implements Unbinder {
  private GasSearchActivity target;

  @UiThread
  public GasSearchActivity_ViewBinding(GasSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasSearchActivity_ViewBinding(GasSearchActivity target, View source) {
    this.target = target;

    target.search_et_input = Utils.findRequiredViewAsType(source, R.id.search_et_input, "field 'search_et_input'", EditText.class);
    target.btn_back = Utils.findRequiredViewAsType(source, R.id.back, "field 'btn_back'", ImageButton.class);
    target.cn_recyclerView = Utils.findRequiredViewAsType(source, R.id.cn_recyclerView, "field 'cn_recyclerView'", EasyRecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.empty_data = Utils.findRequiredView(source, R.id.empty_data, "field 'empty_data'");
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasSearchActivity target = this.target;
    // A second unbind throws, because the first one nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.search_et_input = null;
    target.btn_back = null;
    target.cn_recyclerView = null;
    target.loading = null;
    target.empty_data = null;
    target.tv_empty = null;
  }
}
