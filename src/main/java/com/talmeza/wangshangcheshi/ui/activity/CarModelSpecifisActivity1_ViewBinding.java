/*
 * Connects a CarModelSpecifisActivity1 instance to the views of its layout and later disconnects
 * it. Construction looks up each required view by resource id under a root view and assigns it
 * straight into the activity's fields, cast to the field's type. unbind reverses this by nulling
 * the same fields. The layout must already be set before construction, because every lookup is
 * required and a missing id stops the binding. The intended use is one construction followed by at
 * most one unbind.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ms.banner.Banner;
import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CarModelSpecifisActivity1_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind, where it is cleared,
   * and that null value is what rejects a second unbind.
   */
  private CarModelSpecifisActivity1 target;

  /**
   * Uses the window's decor view as the lookup root, so ids anywhere in the activity's content are
   * found. Call it only after setContentView, otherwise the required lookups throw.
   */
  @UiThread
  public CarModelSpecifisActivity1_ViewBinding(CarModelSpecifisActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any view can serve as the root, as long as every id below lies inside its hierarchy. Views are
   * touched, so this must run on the main thread.
   */
  @UiThread
  public CarModelSpecifisActivity1_ViewBinding(CarModelSpecifisActivity1 target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call finds the view by id under source and casts it to the given
    // class. If the id is absent it throws an IllegalStateException whose message quotes the field
    // description string, and a wrong type also throws, so layout ids and field types must stay in
    // step. The order of these lines only decides which missing view gets reported first.
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.rv_img = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rv_img'", RecyclerView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_msrp = Utils.findRequiredViewAsType(source, R.id.tv_msrp, "field 'tv_msrp'", TextView.class);
    target.tv_wan = Utils.findRequiredViewAsType(source, R.id.tv_wan, "field 'tv_wan'", TextView.class);
    target.tv_min_price = Utils.findRequiredViewAsType(source, R.id.tv_min_price, "field 'tv_min_price'", TextView.class);
    target.tv_pk = Utils.findRequiredViewAsType(source, R.id.tv_pk, "field 'tv_pk'", TextView.class);
    target.tv_type1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tv_type1'", TextView.class);
    target.tv_type11 = Utils.findRequiredViewAsType(source, R.id.tv_type11, "field 'tv_type11'", TextView.class);
    target.tv_type2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tv_type2'", TextView.class);
    target.tv_type22 = Utils.findRequiredViewAsType(source, R.id.tv_type22, "field 'tv_type22'", TextView.class);
    target.tv_type3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tv_type3'", TextView.class);
    target.tv_type33 = Utils.findRequiredViewAsType(source, R.id.tv_type33, "field 'tv_type33'", TextView.class);
    target.tv_parameter = Utils.findRequiredViewAsType(source, R.id.tv_parameter, "field 'tv_parameter'", TextView.class);
    target.ll_full_payment = Utils.findRequiredViewAsType(source, R.id.ll_full_payment, "field 'll_full_payment'", LinearLayout.class);
    target.tv_full_payment = Utils.findRequiredViewAsType(source, R.id.tv_full_payment, "field 'tv_full_payment'", TextView.class);
    target.ll_loans = Utils.findRequiredViewAsType(source, R.id.ll_loans, "field 'll_loans'", LinearLayout.class);
    target.tv_down_payment = Utils.findRequiredViewAsType(source, R.id.tv_down_payment, "field 'tv_down_payment'", TextView.class);
    target.tv_yuegong = Utils.findRequiredViewAsType(source, R.id.tv_yuegong, "field 'tv_yuegong'", TextView.class);
    target.tv_cost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tv_cost'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_ratio_value = Utils.findRequiredViewAsType(source, R.id.tv_ratio_value, "field 'tv_ratio_value'", TextView.class);
    target.ll_hedge_ratio = Utils.findRequiredViewAsType(source, R.id.ll_hedge_ratio, "field 'll_hedge_ratio'", LinearLayout.class);
    target.ll_car_owners_price = Utils.findRequiredViewAsType(source, R.id.ll_car_owners_price, "field 'll_car_owners_price'", LinearLayout.class);
    target.car_owners_price_banner = Utils.findRequiredViewAsType(source, R.id.car_owners_price_banner, "field 'car_owners_price_banner'", Banner.class);
    // loading is looked up without a type, so it is assigned as a plain View and any widget class
    // can carry that id.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    target.tv_query = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tv_query'", TextView.class);
    target.tv_bottom_pk = Utils.findRequiredViewAsType(source, R.id.tv_bottom_pk, "field 'tv_bottom_pk'", TextView.class);
    target.car_badge = Utils.findRequiredViewAsType(source, R.id.car_badge, "field 'car_badge'", TextView.class);
    target.tv_owners_more = Utils.findRequiredViewAsType(source, R.id.tv_owners_more, "field 'tv_owners_more'", TextView.class);
    target.iv_follow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'iv_follow'", ImageView.class);
    target.rl_pk = Utils.findRequiredViewAsType(source, R.id.rl_pk, "field 'rl_pk'", RelativeLayout.class);
    // pager and tabs are bound independently; nothing in this class links the indicator to the
    // pager.
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.iv_map = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'iv_map'", ImageView.class);
    target.tv_more_pic = Utils.findRequiredViewAsType(source, R.id.tv_more_pic, "field 'tv_more_pic'", TextView.class);
    target.ll_purchase_tax = Utils.findRequiredViewAsType(source, R.id.ll_purchase_tax, "field 'll_purchase_tax'", LinearLayout.class);
    target.tv_purchase_tax_time = Utils.findRequiredViewAsType(source, R.id.tv_purchase_tax_time, "field 'tv_purchase_tax_time'", TextView.class);
    target.tv_purchase_tax_rate = Utils.findRequiredViewAsType(source, R.id.tv_purchase_tax_rate, "field 'tv_purchase_tax_rate'", TextView.class);
    target.tv_purchase_tax_money = Utils.findRequiredViewAsType(source, R.id.tv_purchase_tax_money, "field 'tv_purchase_tax_money'", TextView.class);
    target.rl_pic = Utils.findRequiredViewAsType(source, R.id.rl_pic, "field 'rl_pic'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared before the views are released.
    // The null check makes a repeated unbind fail fast with an IllegalStateException instead of
    // silently doing nothing.
    CarModelSpecifisActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree. Any field added
    // to the constructor needs a matching line here, or that view stays referenced after unbind.
    target.imgbtn_left = null;
    target.tv_title = null;
    target.tv_address = null;
    target.iv_share = null;
    target.rv_img = null;
    target.tv_name = null;
    target.tv_msrp = null;
    target.tv_wan = null;
    target.tv_min_price = null;
    target.tv_pk = null;
    target.tv_type1 = null;
    target.tv_type11 = null;
    target.tv_type2 = null;
    target.tv_type22 = null;
    target.tv_type3 = null;
    target.tv_type33 = null;
    target.tv_parameter = null;
    target.ll_full_payment = null;
    target.tv_full_payment = null;
    target.ll_loans = null;
    target.tv_down_payment = null;
    target.tv_yuegong = null;
    target.tv_cost = null;
    target.tv_year = null;
    target.tv_ratio_value = null;
    target.ll_hedge_ratio = null;
    target.ll_car_owners_price = null;
    target.car_owners_price_banner = null;
    target.loading = null;
    target.ll_collect = null;
    target.tv_query = null;
    target.tv_bottom_pk = null;
    target.car_badge = null;
    target.tv_owners_more = null;
    target.iv_follow = null;
    target.rl_pk = null;
    target.pager = null;
    target.tabs = null;
    target.iv_map = null;
    target.tv_more_pic = null;
    target.ll_purchase_tax = null;
    target.tv_purchase_tax_time = null;
    target.tv_purchase_tax_rate = null;
    target.tv_purchase_tax_money = null;
    target.rl_pic = null;
  }
}
