/*
 * ButterKnife view binding for FragmentCalculator: the constructor resolves the calculator's text
 * fields, input boxes, row containers and three RecyclerViews from the inflated layout into the
 * fragment's fields, and unbind sets each one back to null. Every field assigned here is cleared
 * in unbind, so adding a bound view means changing both methods.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

/**
 * Holds the fragment between construction and unbind, and is null once unbound.
 */
public class FragmentCalculator_ViewBinding implements Unbinder {
  private FragmentCalculator target;

  /**
   * Must run on the UI thread, with source being the inflated layout root. If any of the 28 ids is
   * missing, construction throws with the quoted field name.
   */
  @UiThread
  public FragmentCalculator_ViewBinding(FragmentCalculator target, View source) {
    this.target = target;

    target.tv_item_price = Utils.findRequiredViewAsType(source, R.id.tv_item_price, "field 'tv_item_price'", TextView.class);
    target.tv_more_price = Utils.findRequiredViewAsType(source, R.id.tv_more_price, "field 'tv_more_price'", TextView.class);
    // The two inputs are cast to EditText, so the layout must use an EditText or a subclass for
    // these ids.
    target.et_lc_prices = Utils.findRequiredViewAsType(source, R.id.et_lc_prices, "field 'et_lc_prices'", EditText.class);
    target.et_rate = Utils.findRequiredViewAsType(source, R.id.et_rate, "field 'et_rate'", EditText.class);
    // The row and container views from here to ll_must are kept as plain View and are found
    // without a type check, so any widget type with the id fits.
    target.rl_sf = Utils.findRequiredView(source, R.id.rl_sf, "field 'rl_sf'");
    target.rl_yg = Utils.findRequiredView(source, R.id.rl_yg, "field 'rl_yg'");
    target.rl_must = Utils.findRequiredView(source, R.id.rl_must, "field 'rl_must'");
    target.rl_insure_business = Utils.findRequiredView(source, R.id.rl_insure_business, "field 'rl_insure_business'");
    target.rl_rate = Utils.findRequiredView(source, R.id.rl_rate, "field 'rl_rate'");
    target.ll_parent = Utils.findRequiredView(source, R.id.ll_parent, "field 'll_parent'");
    target.ll_must = Utils.findRequiredView(source, R.id.ll_must, "field 'll_must'");
    // From here on, the price and tax displays are checked as TextView before assignment.
    target.tv_must_price = Utils.findRequiredViewAsType(source, R.id.tv_must_price, "field 'tv_must_price'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.tv_tax_purchase = Utils.findRequiredViewAsType(source, R.id.tv_tax_purchase, "field 'tv_tax_purchase'", TextView.class);
    target.tv_tax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tv_tax'", TextView.class);
    target.tv_tax_icon = Utils.findRequiredViewAsType(source, R.id.tv_tax_icon, "field 'tv_tax_icon'", TextView.class);
    target.tv_tax_vehicle_icon = Utils.findRequiredViewAsType(source, R.id.tv_tax_vehicle_icon, "field 'tv_tax_vehicle_icon'", TextView.class);
    target.tv_insure_compulsory = Utils.findRequiredViewAsType(source, R.id.tv_insure_compulsory, "field 'tv_insure_compulsory'", TextView.class);
    target.tv_tax_vehicle = Utils.findRequiredViewAsType(source, R.id.tv_tax_vehicle, "field 'tv_tax_vehicle'", TextView.class);
    target.tv_insure_business = Utils.findRequiredViewAsType(source, R.id.tv_insure_business, "field 'tv_insure_business'", TextView.class);
    target.tv_seat_num = Utils.findRequiredViewAsType(source, R.id.tv_seat_num, "field 'tv_seat_num'", TextView.class);
    target.tv_pl = Utils.findRequiredViewAsType(source, R.id.tv_pl, "field 'tv_pl'", TextView.class);
    target.tv_sf_price = Utils.findRequiredViewAsType(source, R.id.tv_sf_price, "field 'tv_sf_price'", TextView.class);
    target.tv_yg_price = Utils.findRequiredViewAsType(source, R.id.tv_yg_price, "field 'tv_yg_price'", TextView.class);
    target.tv_licensing_fees = Utils.findRequiredViewAsType(source, R.id.tv_licensing_fees, "field 'tv_licensing_fees'", TextView.class);
    // The three lists are checked as RecyclerView. No adapter or layout manager is set here.
    target.lv_insure_business = Utils.findRequiredViewAsType(source, R.id.lv_insure_business, "field 'lv_insure_business'", RecyclerView.class);
    target.rv_sf_scale = Utils.findRequiredViewAsType(source, R.id.rv_sf_scale, "field 'rv_sf_scale'", RecyclerView.class);
    target.rv_deadline = Utils.findRequiredViewAsType(source, R.id.rv_deadline, "field 'rv_deadline'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCalculator target = this.target;
    // A second unbind throws IllegalStateException because the first call dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all 28 fields lets the views be collected even if the fragment object outlives its
    // layout. The fragment must not touch these fields after this.
    target.tv_item_price = null;
    target.tv_more_price = null;
    target.et_lc_prices = null;
    target.et_rate = null;
    target.rl_sf = null;
    target.rl_yg = null;
    target.rl_must = null;
    target.rl_insure_business = null;
    target.rl_rate = null;
    target.ll_parent = null;
    target.ll_must = null;
    target.tv_must_price = null;
    target.tv_all_price = null;
    target.tv_tax_purchase = null;
    target.tv_tax = null;
    target.tv_tax_icon = null;
    target.tv_tax_vehicle_icon = null;
    target.tv_insure_compulsory = null;
    target.tv_tax_vehicle = null;
    target.tv_insure_business = null;
    target.tv_seat_num = null;
    target.tv_pl = null;
    target.tv_sf_price = null;
    target.tv_yg_price = null;
    target.tv_licensing_fees = null;
    target.lv_insure_business = null;
    target.rv_sf_scale = null;
    target.rv_deadline = null;
  }
}
