/*
 * Connects the views of an inflated layout to the fields of a CarSpecificsActivity1 and later
 * releases them. The constructor looks up each resource id under a source view, casts the result
 * to the widget class given for most lookups, and stores it in the matching field of the target
 * activity. unbind() undoes this: it drops the binding's own reference to the activity and sets
 * each field the constructor filled back to null. The expected order is to construct once after
 * the layout exists, use the activity's fields, and then call unbind at most once. Both entry
 * points touch views and are marked to run on the UI thread.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aesion.snapupdowntimerview.SnapUpCountDownTimerView;
import com.dueeeke.videoplayer.widget.MarqueeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.DrawableCenterTextView;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.RotatingImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implementing Butter Knife's Unbinder lets the activity keep this object under the interface type
 * and release every binding with a single unbind() call, without depending on this class.
 */
public class CarSpecificsActivity1_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); null is the marker that the bindings were already
     * cleared, and a second unbind() checks it to throw instead of silently doing nothing.
     */
    private CarSpecificsActivity1 target;

    /**
     * Convenience entry that searches the activity's whole window, so the activity's content view
     * must already be set when this runs; otherwise the ids are absent from the decor view and the
     * first required lookup throws.
     */
    @UiThread
    public CarSpecificsActivity1_ViewBinding(CarSpecificsActivity1 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source may be any view whose subtree holds every id below, such as an inflated root; all
     * lookups search only under it.
     */
    @UiThread
    public CarSpecificsActivity1_ViewBinding(CarSpecificsActivity1 target, View source) {
        // The target is stored before any lookup, so if a lookup throws partway, this object still
        // refers to the activity and the fields assigned before the failing line keep their views.
        this.target = target;

        // Each findRequiredViewAsType call searches under source for the id and fails with an
        // IllegalStateException quoting the description string if the view is missing or not an
        // instance of the given class, so the layout must contain every id listed in this
        // constructor.
        target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
        target.iv_titleimg = Utils.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'iv_titleimg'", ImageView.class);
        target.tv_car_name = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tv_car_name'", TextView.class);
        target.tv_top_news = Utils.findRequiredViewAsType(source, R.id.tv_top_news, "field 'tv_top_news'", TextView.class);
        // Bound as an ImageView despite the tv_ prefix; the view with this id in the layout must
        // be an ImageView or a subclass, or this line throws.
        target.tv_parameter = Utils.findRequiredViewAsType(source, R.id.tv_parameter, "field 'tv_parameter'", ImageView.class);
        // Both pic_num and tv_video are cast to the app's DrawableCenterTextView, so the layout
        // must declare these two ids with that class or a subclass of it.
        target.pic_num = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'pic_num'", DrawableCenterTextView.class);
        target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", DrawableCenterTextView.class);
        target.tv_msrp = Utils.findRequiredViewAsType(source, R.id.tv_msrp, "field 'tv_msrp'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
        target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tv_model'", TextView.class);
        target.flow_layout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", RecyclerView.class);
        target.ll_electrocar = Utils.findRequiredViewAsType(source, R.id.ll_electrocar, "field 'll_electrocar'", LinearLayout.class);
        target.tv_horsepower = Utils.findRequiredViewAsType(source, R.id.tv_horsepower, "field 'tv_horsepower'", TextView.class);
        target.tv_horsepower1 = Utils.findRequiredViewAsType(source, R.id.tv_horsepower1, "field 'tv_horsepower1'", TextView.class);
        target.tv_endurance = Utils.findRequiredViewAsType(source, R.id.tv_endurance, "field 'tv_endurance'", TextView.class);
        target.tv_endurance1 = Utils.findRequiredViewAsType(source, R.id.tv_endurance1, "field 'tv_endurance1'", TextView.class);
        target.tv_fast_charge = Utils.findRequiredViewAsType(source, R.id.tv_fast_charge, "field 'tv_fast_charge'", TextView.class);
        target.tv_fast_charge1 = Utils.findRequiredViewAsType(source, R.id.tv_fast_charge1, "field 'tv_fast_charge1'", TextView.class);
        target.tv_trickle_charge = Utils.findRequiredViewAsType(source, R.id.tv_trickle_charge, "field 'tv_trickle_charge'", TextView.class);
        target.tv_trickle_charge1 = Utils.findRequiredViewAsType(source, R.id.tv_trickle_charge1, "field 'tv_trickle_charge1'", TextView.class);
        // The year and type tabs are two separate MagicIndicator views; both ids have to be
        // present even if only one row of tabs is shown.
        target.tabs_year = Utils.findRequiredViewAsType(source, R.id.tabs_year, "field 'tabs_year'", MagicIndicator.class);
        target.tabs_type = Utils.findRequiredViewAsType(source, R.id.tabs_type, "field 'tabs_type'", MagicIndicator.class);
        target.lv_specifics = Utils.findRequiredViewAsType(source, R.id.lv_specifics, "field 'lv_specifics'", NestListView.class);
        target.iv_cars_collect = Utils.findRequiredViewAsType(source, R.id.iv_cars_collect, "field 'iv_cars_collect'", ImageView.class);
        target.tv_query = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tv_query'", TextView.class);
        target.iv_cars_share = Utils.findRequiredViewAsType(source, R.id.iv_cars_share, "field 'iv_cars_share'", ImageView.class);
        target.iv_vr = Utils.findRequiredViewAsType(source, R.id.iv_vr, "field 'iv_vr'", ImageView.class);
        target.ll_coupon = Utils.findRequiredViewAsType(source, R.id.ll_coupon, "field 'll_coupon'", LinearLayout.class);
        target.rv_coupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rv_coupon'", RecyclerView.class);
        // The countdown widget comes from a third-party library, so the layout element for this id
        // must name that exact class.
        target.timer = Utils.findRequiredViewAsType(source, R.id.timer, "field 'timer'", SnapUpCountDownTimerView.class);
        target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
        target.ll_ad = Utils.findRequiredViewAsType(source, R.id.ll_ad, "field 'll_ad'", LinearLayout.class);
        target.iv_oneself_ad = Utils.findRequiredViewAsType(source, R.id.iv_oneself_ad, "field 'iv_oneself_ad'", ImageView.class);
        target.ll_oneself_ad = Utils.findRequiredViewAsType(source, R.id.ll_oneself_ad, "field 'll_oneself_ad'", LinearLayout.class);
        target.ll_top_news = Utils.findRequiredViewAsType(source, R.id.ll_top_news, "field 'll_top_news'", LinearLayout.class);
        target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", LinearLayout.class);
        target.ll_collect = Utils.findRequiredViewAsType(source, R.id.ll_collect, "field 'll_collect'", LinearLayout.class);
        target.tv_tag_title = Utils.findRequiredViewAsType(source, R.id.tv_tag_title, "field 'tv_tag_title'", TextView.class);
        target.gv_recommend_car = Utils.findRequiredViewAsType(source, R.id.gv_recommend_car, "field 'gv_recommend_car'", NoScrollGridView.class);
        target.lv_about_information = Utils.findRequiredViewAsType(source, R.id.lv_about_information, "field 'lv_about_information'", NestListView.class);
        target.tv_bottom_pk = Utils.findRequiredViewAsType(source, R.id.tv_bottom_pk, "field 'tv_bottom_pk'", TextView.class);
        target.car_badge = Utils.findRequiredViewAsType(source, R.id.car_badge, "field 'car_badge'", TextView.class);
        target.rl_pk = Utils.findRequiredViewAsType(source, R.id.rl_pk, "field 'rl_pk'", RelativeLayout.class);
        target.rl_live = Utils.findRequiredViewAsType(source, R.id.rl_live, "field 'rl_live'", RelativeLayout.class);
        target.tv_live_state = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tv_live_state'", TextView.class);
        target.tv_live_doc = Utils.findRequiredViewAsType(source, R.id.tv_live_doc, "field 'tv_live_doc'", MarqueeTextView.class);
        // findRequiredView returns a plain View with no cast, so the target field must be declared
        // as View or a supertype; the same holds for ll_ad_top, ll_ad_top1, ll_last_price_query,
        // ll_switching, ll_tab and ll_naked_price, whose layout views may be of any widget class.
        target.ll_ail_query = Utils.findRequiredView(source, R.id.ll_ail_query, "field 'll_ail_query'");
        target.ll_ad_top = Utils.findRequiredView(source, R.id.ll_ad_top, "field 'll_ad_top'");
        target.iv_ad_top = Utils.findRequiredViewAsType(source, R.id.iv_ad_top, "field 'iv_ad_top'", ImageView.class);
        target.ll_ad_top1 = Utils.findRequiredView(source, R.id.ll_ad_top1, "field 'll_ad_top1'");
        target.iv_ad_top1 = Utils.findRequiredViewAsType(source, R.id.iv_ad_top1, "field 'iv_ad_top1'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
        target.ll_apply = Utils.findRequiredViewAsType(source, R.id.ll_apply, "field 'll_apply'", LinearLayout.class);
        target.ll_promotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'll_promotion'", LinearLayout.class);
        target.ll_promotion_title = Utils.findRequiredViewAsType(source, R.id.ll_promotion_title, "field 'll_promotion_title'", LinearLayout.class);
        target.tv_promotion_tag = Utils.findRequiredViewAsType(source, R.id.tv_promotion_tag, "field 'tv_promotion_tag'", TextView.class);
        target.tv_promotion_content = Utils.findRequiredViewAsType(source, R.id.tv_promotion_content, "field 'tv_promotion_content'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.lv_promotion = Utils.findRequiredViewAsType(source, R.id.lv_promotion, "field 'lv_promotion'", NestListView.class);
        target.ll_entrance = Utils.findRequiredViewAsType(source, R.id.ll_entrance, "field 'll_entrance'", LinearLayout.class);
        target.ll_last_price_query = Utils.findRequiredView(source, R.id.ll_last_price_query, "field 'll_last_price_query'");
        target.tv_last_price = Utils.findRequiredViewAsType(source, R.id.tv_last_price, "field 'tv_last_price'", TextView.class);
        target.tv_add_shopping = Utils.findRequiredViewAsType(source, R.id.tv_add_shopping, "field 'tv_add_shopping'", TextView.class);
        // Both oil-line fields are cast to TextView despite their ll_ prefix, so swapping them for
        // a layout container in the XML would make these lookups throw.
        target.ll_oil_line = Utils.findRequiredViewAsType(source, R.id.ll_oil_line, "field 'll_oil_line'", TextView.class);
        target.ll_oil_line1 = Utils.findRequiredViewAsType(source, R.id.ll_oil_line1, "field 'll_oil_line1'", TextView.class);
        target.tv_oil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tv_oil'", TextView.class);
        target.tv_oil_money = Utils.findRequiredViewAsType(source, R.id.tv_oil_money, "field 'tv_oil_money'", TextView.class);
        target.ll_switching = Utils.findRequiredView(source, R.id.ll_switching, "field 'll_switching'");
        target.iv_switching = Utils.findRequiredViewAsType(source, R.id.iv_switching, "field 'iv_switching'", ImageView.class);
        target.tv_switching_name = Utils.findRequiredViewAsType(source, R.id.tv_switching_name, "field 'tv_switching_name'", TextView.class);
        // Toolbar here is the androidx.appcompat class, which the platform android.widget.Toolbar
        // does not extend, so the layout must use the appcompat toolbar for the cast on the next
        // line to succeed.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ll_tab = Utils.findRequiredView(source, R.id.ll_tab, "field 'll_tab'");
        target.ns_sl = Utils.findRequiredViewAsType(source, R.id.ns_sl, "field 'ns_sl'", NestedScrollView.class);
        target.ll_naked_price = Utils.findRequiredView(source, R.id.ll_naked_price, "field 'll_naked_price'");
        target.tv_naked_price = Utils.findRequiredViewAsType(source, R.id.tv_naked_price, "field 'tv_naked_price'", TextView.class);
        target.rv_tool = Utils.findRequiredViewAsType(source, R.id.rv_tool, "field 'rv_tool'", RecyclerView.class);
        // This is the last binding; a new field needs a lookup added here and a matching null
        // assignment in unbind(), or the two lists fall out of step.
        target.iv_rotating = Utils.findRequiredViewAsType(source, R.id.iv_rotating, "field 'iv_rotating'", RotatingImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy keeps access to the activity for the field clearing below after the
        // binding's own reference is dropped.
        CarSpecificsActivity1 target = this.target;
        // A second call finds the reference already null and throws, which exposes double
        // unbinding instead of hiding it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means the binding itself no longer keeps the
        // activity reachable, whatever happens to the activity afterwards.
        this.target = null;

        // Nulling each view field lets the views, and the context they refer to, be garbage
        // collected even if the activity object lives on; any activity code that reads these
        // fields after unbind() receives null and must check for it.
        target.ib_back = null;
        target.tv_title = null;
        target.loading = null;
        target.iv_titleimg = null;
        target.tv_car_name = null;
        target.tv_top_news = null;
        target.tv_parameter = null;
        target.pic_num = null;
        target.tv_video = null;
        target.tv_msrp = null;
        target.tv_unit = null;
        target.tv_model = null;
        target.flow_layout = null;
        target.ll_electrocar = null;
        target.tv_horsepower = null;
        target.tv_horsepower1 = null;
        target.tv_endurance = null;
        target.tv_endurance1 = null;
        target.tv_fast_charge = null;
        target.tv_fast_charge1 = null;
        target.tv_trickle_charge = null;
        target.tv_trickle_charge1 = null;
        target.tabs_year = null;
        target.tabs_type = null;
        target.lv_specifics = null;
        target.iv_cars_collect = null;
        target.tv_query = null;
        target.iv_cars_share = null;
        target.iv_vr = null;
        target.ll_coupon = null;
        target.rv_coupon = null;
        target.timer = null;
        target.iv_ad = null;
        target.ll_ad = null;
        target.iv_oneself_ad = null;
        target.ll_oneself_ad = null;
        target.ll_top_news = null;
        target.tag = null;
        target.ll_collect = null;
        target.tv_tag_title = null;
        target.gv_recommend_car = null;
        target.lv_about_information = null;
        target.tv_bottom_pk = null;
        target.car_badge = null;
        target.rl_pk = null;
        target.rl_live = null;
        target.tv_live_state = null;
        target.tv_live_doc = null;
        // Fields bound as plain View are cleared in the same way as the typed ones; the casting at
        // bind time makes no difference when releasing.
        target.ll_ail_query = null;
        target.ll_ad_top = null;
        target.iv_ad_top = null;
        target.ll_ad_top1 = null;
        target.iv_ad_top1 = null;
        target.tv = null;
        target.ll_apply = null;
        target.ll_promotion = null;
        target.ll_promotion_title = null;
        target.tv_promotion_tag = null;
        target.tv_promotion_content = null;
        target.tv_hint = null;
        target.lv_promotion = null;
        target.ll_entrance = null;
        target.ll_last_price_query = null;
        target.tv_last_price = null;
        target.tv_add_shopping = null;
        target.ll_oil_line = null;
        target.ll_oil_line1 = null;
        target.tv_oil = null;
        target.tv_oil_money = null;
        target.ll_switching = null;
        target.iv_switching = null;
        target.tv_switching_name = null;
        target.appBarLayout = null;
        target.toolbar = null;
        target.ll_tab = null;
        target.ns_sl = null;
        target.ll_naked_price = null;
        target.tv_naked_price = null;
        target.rv_tool = null;
        // This list mirrors the constructor's assignments one for one; a field left out here would
        // keep its view referenced after unbind() returns.
        target.iv_rotating = null;
    }
}
