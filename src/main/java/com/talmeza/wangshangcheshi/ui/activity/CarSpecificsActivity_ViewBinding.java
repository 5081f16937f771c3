/*
 * Connects the views in an inflated car-details screen layout to fields on CarSpecificsActivity,
 * and later clears those fields. The one-argument constructor passes the window's decor view as
 * the search root to the two-argument constructor. That constructor looks up each view by its
 * R.id, checks its type, and writes it straight into the activity's field, so those fields must be
 * reachable from this package. unbind() drops the activity reference and then nulls every field
 * the constructor set, and it works only once. The layout must already be inflated under the
 * search root before construction, or the first missing id aborts binding.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.widget.MarqueeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.ms.banner.Banner;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;
import com.talmeza.wangshangcheshi.ui.view.RotatingImageView1;
import com.talmeza.wangshangcheshi.ui.view.ratingbar.BaseRatingBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CarSpecificsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind(); null here means the bindings were
   * already cleared, and unbind() uses it as its guard.
   */
  private CarSpecificsActivity target;

  /**
   * Uses the window's decor view as the root so that any id in the activity's content view can be
   * found; the activity's layout must therefore already be set when this runs.
   */
  @UiThread
  public CarSpecificsActivity_ViewBinding(CarSpecificsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any root view, and every id below is searched only inside its subtree. The
   * quoted "field '...'" string in each call names the field in the exception message if the view
   * is missing or has the wrong type.
   */
  @UiThread
  public CarSpecificsActivity_ViewBinding(CarSpecificsActivity target, View source) {
    this.target = target;

    // Lookups run top to bottom and any failure throws at once, so fields before the failing id
    // stay assigned, later ones stay untouched, and the caller never receives this binding object.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.iv_cars_share = Utils.findRequiredViewAsType(source, R.id.iv_cars_share, "field 'iv_cars_share'", ImageView.class);
    target.iv_cars_shopping = Utils.findRequiredViewAsType(source, R.id.iv_cars_shopping, "field 'iv_cars_shopping'", ImageView.class);
    target.bv_shopping_count = Utils.findRequiredViewAsType(source, R.id.bv_shopping_count, "field 'bv_shopping_count'", BadgeView.class);
    target.iv_titleimg = Utils.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'iv_titleimg'", ImageView.class);
    target.iv_rotating = Utils.findRequiredViewAsType(source, R.id.iv_rotating, "field 'iv_rotating'", RotatingImageView1.class);
    target.pic_num = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'pic_num'", TextView.class);
    target.tv_appearance = Utils.findRequiredViewAsType(source, R.id.tv_appearance, "field 'tv_appearance'", TextView.class);
    target.tv_trim = Utils.findRequiredViewAsType(source, R.id.tv_trim, "field 'tv_trim'", TextView.class);
    // The cast target is TextView, so the element with this id must be a TextView or subclass; any
    // other view type makes findRequiredViewAsType throw instead of binding.
    target.iv_vr = Utils.findRequiredViewAsType(source, R.id.iv_vr, "field 'iv_vr'", TextView.class);
    target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
    // findRequiredView does no cast and only requires that the id exist, so the field is a plain
    // View and any view type with this id is accepted.
    target.ll_switching = Utils.findRequiredView(source, R.id.ll_switching, "field 'll_switching'");
    target.iv_switching = Utils.findRequiredViewAsType(source, R.id.iv_switching, "field 'iv_switching'", ImageView.class);
    target.tv_switching_name = Utils.findRequiredViewAsType(source, R.id.tv_switching_name, "field 'tv_switching_name'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
    // Both this id and the next must resolve to TextView instances, not layouts; a layout element
    // here fails the type check and stops binding.
    target.ll_oil_line = Utils.findRequiredViewAsType(source, R.id.ll_oil_line, "field 'll_oil_line'", TextView.class);
    target.ll_oil_line1 = Utils.findRequiredViewAsType(source, R.id.ll_oil_line1, "field 'll_oil_line1'", TextView.class);
    target.tv_oil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tv_oil'", TextView.class);
    target.tv_oil_money = Utils.findRequiredViewAsType(source, R.id.tv_oil_money, "field 'tv_oil_money'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tv_msrp = Utils.findRequiredViewAsType(source, R.id.tv_msrp, "field 'tv_msrp'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_reduce_price = Utils.findRequiredViewAsType(source, R.id.tv_reduce_price, "field 'tv_reduce_price'", TextView.class);
    // The view under flow_layout must be a RecyclerView; the activity is expected to attach its
    // own layout manager and adapter, since none is set here.
    target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    // This and the rl_cssc lookup below bind untyped Views, so the activity can only use base View
    // methods on them (visibility, clicks) without casting.
    target.rl_electrocar = Utils.findRequiredView(source, R.id.rl_electrocar, "field 'rl_electrocar'");
    target.tv_doc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tv_doc'", TextView.class);
    target.rl_cssc = Utils.findRequiredView(source, R.id.rl_cssc, "field 'rl_cssc'");
    target.ll_electrocar = Utils.findRequiredViewAsType(source, R.id.ll_electrocar, "field 'll_electrocar'", LinearLayout.class);
    target.tv_horsepower = Utils.findRequiredViewAsType(source, R.id.tv_horsepower, "field 'tv_horsepower'", TextView.class);
    target.tv_horsepower1 = Utils.findRequiredViewAsType(source, R.id.tv_horsepower1, "field 'tv_horsepower1'", TextView.class);
    target.tv_endurance = Utils.findRequiredViewAsType(source, R.id.tv_endurance, "field 'tv_endurance'", TextView.class);
    target.tv_endurance1 = Utils.findRequiredViewAsType(source, R.id.tv_endurance1, "field 'tv_endurance1'", TextView.class);
    target.tv_fast_charge = Utils.findRequiredViewAsType(source, R.id.tv_fast_charge, "field 'tv_fast_charge'", TextView.class);
    target.tv_fast_charge1 = Utils.findRequiredViewAsType(source, R.id.tv_fast_charge1, "field 'tv_fast_charge1'", TextView.class);
    target.tv_trickle_charge = Utils.findRequiredViewAsType(source, R.id.tv_trickle_charge, "field 'tv_trickle_charge'", TextView.class);
    target.tv_trickle_charge1 = Utils.findRequiredViewAsType(source, R.id.tv_trickle_charge1, "field 'tv_trickle_charge1'", TextView.class);
    target.rv_tool = Utils.findRequiredViewAsType(source, R.id.rv_tool, "field 'rv_tool'", RecyclerView.class);
    // comment and rl_comment are both plain Views found separately; either id missing from the
    // layout aborts the rest of the binding.
    target.comment = Utils.findRequiredView(source, R.id.comment, "field 'comment'");
    target.rl_comment = Utils.findRequiredView(source, R.id.rl_comment, "field 'rl_comment'");
    target.tv_fraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'tv_fraction'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", BaseRatingBar.class);
    // comment_banner, tabs_type and the other third-party widgets are checked against their
    // library classes, so the layout must declare those exact classes or subclasses.
    target.comment_banner = Utils.findRequiredViewAsType(source, R.id.comment_banner, "field 'comment_banner'", Banner.class);
    target.tabs_type = Utils.findRequiredViewAsType(source, R.id.tabs_type, "field 'tabs_type'", MagicIndicator.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.tv_bottom_pk = Utils.findRequiredViewAsType(source, R.id.tv_bottom_pk, "field 'tv_bottom_pk'", TextView.class);
    target.car_badge = Utils.findRequiredViewAsType(source, R.id.car_badge, "field 'car_badge'", TextView.class);
    target.rl_pk = Utils.findRequiredViewAsType(source, R.id.rl_pk, "field 'rl_pk'", RelativeLayout.class);
    target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
    target.iv_cars_collect = Utils.findRequiredViewAsType(source, R.id.iv_cars_collect, "field 'iv_cars_collect'", ImageView.class);
    target.tv_query = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tv_query'", TextView.class);
    target.tv_add_shopping = Utils.findRequiredViewAsType(source, R.id.tv_add_shopping, "field 'tv_add_shopping'", TextView.class);
    // Together with sem, ll_ad_top, ll_ad_top1 and bg below, these are bound untyped, while their
    // inner children are bound with specific types.
    target.ll_ail_query = Utils.findRequiredView(source, R.id.ll_ail_query, "field 'll_ail_query'");
    target.sem = Utils.findRequiredView(source, R.id.sem, "field 'sem'");
    target.ll_sem = Utils.findRequiredViewAsType(source, R.id.ll_sem, "field 'll_sem'", LinearLayout.class);
    target.ll_ad_top = Utils.findRequiredView(source, R.id.ll_ad_top, "field 'll_ad_top'");
    target.iv_ad_top = Utils.findRequiredViewAsType(source, R.id.iv_ad_top, "field 'iv_ad_top'", ADImageView.class);
    target.ll_ad_top1 = Utils.findRequiredView(source, R.id.ll_ad_top1, "field 'll_ad_top1'");
    target.iv_ad_top1 = Utils.findRequiredViewAsType(source, R.id.iv_ad_top1, "field 'iv_ad_top1'", ADImageView.class);
    target.rl_live = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
    target.tv_live_state = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tv_live_state'", TextView.class);
    // The element must be the video player library's MarqueeTextView; a plain TextView with this
    // id would fail the type check.
    target.tv_live_doc = Utils.findRequiredViewAsType(source, R.id.tv_live_doc, "field 'tv_live_doc'", MarqueeTextView.class);
    target.iv_communication = Utils.findRequiredViewAsType(source, R.id.iv_communication, "field 'iv_communication'", ImageView.class);
    target.ll_communication = Utils.findRequiredViewAsType(source, R.id.ll_communication, "field 'll_communication'", LinearLayout.class);
    target.tv_communication_name = Utils.findRequiredViewAsType(source, R.id.tv_communication_name, "field 'tv_communication_name'", TextView.class);
    target.ll_purchase_tax = Utils.findRequiredViewAsType(source, R.id.ll_purchase_tax, "field 'll_purchase_tax'", LinearLayout.class);
    target.tv_purchase_tax_name = Utils.findRequiredViewAsType(source, R.id.tv_purchase_tax_name, "field 'tv_purchase_tax_name'", TextView.class);
    target.tv_purchase_tax = Utils.findRequiredViewAsType(source, R.id.tv_purchase_tax, "field 'tv_purchase_tax'", TextView.class);
    target.ll_bottom_bg = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bg, "field 'll_bottom_bg'", LinearLayout.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
    // The last lookup; once it returns, every field listed in unbind() below holds a non-null
    // view.
    target.ll_yh = Utils.findRequiredViewAsType(source, R.id.ll_yh, "field 'll_yh'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind() must call this implementation so the target fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the shared field can be cleared first while the fields below can still
    // be reached through the local.
    CarSpecificsActivity target = this.target;
    // A second call, or any call after the first, throws, because the first call leaves
    // this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the views means this binding stops holding the
    // activity even if a later step fails.
    this.target = null;

    // From here on the activity's view fields become null, so any code in the activity that reads
    // them after unbind() gets null instead of a view. The list matches the constructor one for
    // one, so adding or removing a bound field means changing both places.
    target.appBarLayout = null;
    target.toolbar = null;
    target.ib_back = null;
    target.tv_title = null;
    target.tv_address = null;
    target.iv_cars_share = null;
    target.iv_cars_shopping = null;
    target.bv_shopping_count = null;
    target.iv_titleimg = null;
    target.iv_rotating = null;
    target.pic_num = null;
    target.tv_appearance = null;
    target.tv_trim = null;
    target.iv_vr = null;
    target.tv_car_name = null;
    target.ll_switching = null;
    target.iv_switching = null;
    target.tv_switching_name = null;
    target.tv_model = null;
    target.ll_oil_line = null;
    target.ll_oil_line1 = null;
    target.tv_oil = null;
    target.tv_oil_money = null;
    target.tv = null;
    target.tv_msrp = null;
    target.tv_unit = null;
    target.tv_reduce_price = null;
    target.flow_layout = null;
    target.loading = null;
    target.rl_electrocar = null;
    target.tv_doc = null;
    target.rl_cssc = null;
    target.ll_electrocar = null;
    target.tv_horsepower = null;
    target.tv_horsepower1 = null;
    target.tv_endurance = null;
    target.tv_endurance1 = null;
    target.tv_fast_charge = null;
    target.tv_fast_charge1 = null;
    target.tv_trickle_charge = null;
    target.tv_trickle_charge1 = null;
    target.rv_tool = null;
    target.comment = null;
    target.rl_comment = null;
    target.tv_fraction = null;
    target.tv_comment_num = null;
    target.rb_star = null;
    target.comment_banner = null;
    target.tabs_type = null;
    target.fl_content = null;
    target.tv_bottom_pk = null;
    target.car_badge = null;
    target.rl_pk = null;
    target.ll_collect = null;
    target.iv_cars_collect = null;
    target.tv_query = null;
    target.tv_add_shopping = null;
    target.ll_ail_query = null;
    target.sem = null;
    target.ll_sem = null;
    target.ll_ad_top = null;
    target.iv_ad_top = null;
    target.ll_ad_top1 = null;
    target.iv_ad_top1 = null;
    target.rl_live = null;
    target.tv_live_state = null;
    target.tv_live_doc = null;
    target.iv_communication = null;
    target.ll_communication = null;
    target.tv_communication_name = null;
    target.ll_purchase_tax = null;
    target.tv_purchase_tax_name = null;
    target.tv_purchase_tax = null;
    target.ll_bottom_bg = null;
    target.bg = null;
    // Final field cleared; after this the activity keeps no references obtained through this
    // binding, and the binding holds no activity.
    target.ll_yh = null;
  }
}
