/*
 * Finds five views in the CarsPeerActivity content and stores them in that activity's fields, then
 * nulls those fields on unbind. The one-argument constructor searches the window's decor view, so
 * the content view must already be set when it runs.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

/**
 * 同级车型
 */
public class CarsPeerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets this to null, which is how a second unbind is detected and
   * rejected.
   */
  private CarsPeerActivity target;

  @UiThread
  public CarsPeerActivity_ViewBinding(CarsPeerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarsPeerActivity_ViewBinding(CarsPeerActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, naming the
    // field in the message; no_data is kept as a plain View, so only its presence is checked.
    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    target.cn_recyclerView = Utils.findRequiredViewAsType(source, R.id.cn_recyclerView, "field 'cn_recyclerView'", EasyRecyclerView.class);
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarsPeerActivity target = this.target;
    // A binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_content = null;
    target.iv_back = null;
    target.loading = null;
    target.cn_recyclerView = null;
    target.no_data = null;
  }
}
