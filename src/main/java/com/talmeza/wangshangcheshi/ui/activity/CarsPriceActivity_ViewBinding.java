/*
 * Finds the five views CarsPriceActivity declares with @BindView, assigns them to its fields, and
 * nulls them on unbind. The one-argument constructor searches the window's decor view, so
 * setContentView must come first, as initView does before ButterKnife.bind.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.tablayout.TabLayout;

/**
 * 某车降价
 */
public class CarsPriceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; unbind sets this to null, so a second unbind throws.
   */
  private CarsPriceActivity target;

  @UiThread
  public CarsPriceActivity_ViewBinding(CarsPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarsPriceActivity_ViewBinding(CarsPriceActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
    target.tv_ridht = Utils.findRequiredViewAsType(source, R.id.tv_ridht, "field 'tv_ridht'", TextView.class);
    target.tabs_type = Utils.findRequiredViewAsType(source, R.id.tabs_type, "field 'tabs_type'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarsPriceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no bound views after unbind.
    target.tv_title_content = null;
    target.iv_back = null;
    target.tv_ridht = null;
    target.tabs_type = null;
    target.recyclerView = null;
  }
}
