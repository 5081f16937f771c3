/*
 * Binds the view fields of CarModelPotoListFragment by id and clears them on unbind, with a
 * one-argument constructor for binding against the activity's window.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.tablayout.TabLayout;

public class CarModelPotoListFragment_ViewBinding implements Unbinder {
  private CarModelPotoListFragment target;

  @UiThread
  public CarModelPotoListFragment_ViewBinding(CarModelPotoListFragment target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarModelPotoListFragment_ViewBinding(CarModelPotoListFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is absent or the
    // view has another type, so all eight ids must exist.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs_cn_type, "field 'tabs'", TabLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'txt_title'", TextView.class);
    target.imgbtn_left_d = Utils.findRequiredViewAsType(source, R.id.imgbtn_left_d, "field 'imgbtn_left_d'", ImageButton.class);
    target.radio = Utils.findRequiredViewAsType(source, R.id.radio, "field 'radio'", RadioGroup.class);
    target.lv_carmodel = Utils.findRequiredViewAsType(source, R.id.lv_carmodel, "field 'lv_carmodel'", ListView.class);
    target.rb_on_sale = Utils.findRequiredViewAsType(source, R.id.rb_on_sale, "field 'rb_on_sale'", RadioButton.class);
    target.rb_halt_sales = Utils.findRequiredViewAsType(source, R.id.rb_halt_sales, "field 'rb_halt_sales'", RadioButton.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelPotoListFragment target = this.target;
    // Guards against a second unbind by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer references these views.
    target.tabs = null;
    target.txt_title = null;
    target.imgbtn_left_d = null;
    target.radio = null;
    target.lv_carmodel = null;
    target.rb_on_sale = null;
    target.rb_halt_sales = null;
    target.loading_view = null;
  }
}
