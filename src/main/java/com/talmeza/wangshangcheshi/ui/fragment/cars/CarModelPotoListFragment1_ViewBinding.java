/*
 * Binds the view fields of CarModelPotoListFragment1 by id under a given root view and clears them
 * again on unbind.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.tablayout.TabLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CarModelPotoListFragment1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private CarModelPotoListFragment1 target;

  @UiThread
  public CarModelPotoListFragment1_ViewBinding(CarModelPotoListFragment1 target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing under source or
    // the view has another type, so the layout must contain all eight ids.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs_cn_type, "field 'tabs'", TabLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'txt_title'", TextView.class);
    target.imgbtn_left_d = Utils.findRequiredViewAsType(source, R.id.imgbtn_left_d, "field 'imgbtn_left_d'", ImageButton.class);
    target.tabs_type = Utils.findRequiredViewAsType(source, R.id.tabs_type, "field 'tabs_type'", MagicIndicator.class);
    target.lv_carmodel = Utils.findRequiredViewAsType(source, R.id.lv_carmodel, "field 'lv_carmodel'", ListView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", FrameLayout.class);
    target.tv_all_model = Utils.findRequiredViewAsType(source, R.id.tv_all_model, "field 'tv_all_model'", TextView.class);
    target.tab_bg = Utils.findRequiredViewAsType(source, R.id.tab_bg, "field 'tab_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelPotoListFragment1 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field keeps the fragment from holding these views after unbind.
    target.tabs = null;
    target.txt_title = null;
    target.imgbtn_left_d = null;
    target.tabs_type = null;
    target.lv_carmodel = null;
    target.loading_view = null;
    target.tv_all_model = null;
    target.tab_bg = null;
  }
}
