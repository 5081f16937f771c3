/*
 * Wires the RecommendFragment1 view fields to views in an inflated layout, then releases them. The
 * constructor looks up each view by resource id under a given root and stores it in the matching
 * field of the target fragment. unbind later sets those same fields back to null and drops the
 * target, so the two methods must be kept in step whenever a field is added or removed. unbind may
 * succeed only once per binding.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ms.banner.Banner;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.VpSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RecommendFragment1_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private RecommendFragment1 target;

  /**
   * Must run on the UI thread. Every lookup here is a required one: ButterKnife's Utils throws if
   * the id is missing under source, and the AsType variant also fails if the view is not of the
   * given class. The quoted field description is used in that error message. So a layout lacking
   * any of these ids makes binding fail at once instead of leaving a null field.
   */
  @UiThread
  public RecommendFragment1_ViewBinding(RecommendFragment1 target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", RelativeLayout.class);
    target.iv_nav_add = Utils.findRequiredViewAsType(source, R.id.iv_nav_add, "field 'iv_nav_add'", ImageButton.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    // The ad field is bound to the id iv_ad, and ad1 to iv_ad1, so field names and ids differ
    // here; a rename must update both sides.
    target.ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ad'", ADImageView.class);
    target.ad1 = Utils.findRequiredViewAsType(source, R.id.iv_ad1, "field 'ad1'", ADImageView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", VpSwipeRefreshLayout.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.rv_tool = Utils.findRequiredViewAsType(source, R.id.rv_tool, "field 'rv_tool'", HorizontalRecyclerView.class);
    target.tow_tool = Utils.findRequiredViewAsType(source, R.id.tow_tool, "field 'tow_tool'", HorizontalRecyclerView.class);
    target.rv_focus_list = Utils.findRequiredViewAsType(source, R.id.rv_focus_list, "field 'rv_focus_list'", HorizontalRecyclerView.class);
    target.iv_menu_indicator = Utils.findRequiredViewAsType(source, R.id.iv_menu_indicator, "field 'iv_menu_indicator'", ImageView.class);
    target.iv_card_indicator = Utils.findRequiredViewAsType(source, R.id.iv_card_indicator, "field 'iv_card_indicator'", ImageView.class);
    target.sbar_indicator = Utils.findRequiredViewAsType(source, R.id.sbar_indicator, "field 'sbar_indicator'", SeekBar.class);
    target.iv_menu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
    // ll_video, rl_ad, ll, rl and bg are bound with the untyped lookup, so they hold plain View
    // references and accept any view type in the layout.
    target.ll_video = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video'");
    target.iv_rich_scan = Utils.findRequiredViewAsType(source, R.id.iv_rich_scan, "field 'iv_rich_scan'", ImageView.class);
    target.rl_ad = Utils.findRequiredView(source, R.id.rl_ad, "field 'rl_ad'");
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    target.ad_im = Utils.findRequiredViewAsType(source, R.id.ad_im, "field 'ad_im'", ImageView.class);
    target.im_delete = Utils.findRequiredViewAsType(source, R.id.im_delete, "field 'im_delete'", ImageView.class);
    target.top_ad = Utils.findRequiredViewAsType(source, R.id.top_ad, "field 'top_ad'", ADImageView.class);
    target.rl = Utils.findRequiredView(source, R.id.rl, "field 'rl'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
  }

  /**
   * Subclasses overriding this must call super so the fields below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecommendFragment1 target = this.target;
    // this.target is cleared before the fields are nulled, so a repeated call finds null and
    // throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor so the fragment does not keep references to the old
    // view tree after unbinding.
    target.pager = null;
    target.tabs = null;
    target.search = null;
    target.iv_nav_add = null;
    target.tv_search = null;
    target.ad = null;
    target.ad1 = null;
    target.mSwipeRefreshLayout = null;
    target.mBanner = null;
    target.rv_tool = null;
    target.tow_tool = null;
    target.rv_focus_list = null;
    target.iv_menu_indicator = null;
    target.iv_card_indicator = null;
    target.sbar_indicator = null;
    target.iv_menu = null;
    target.ll_video = null;
    target.iv_rich_scan = null;
    target.rl_ad = null;
    target.ll = null;
    target.ad_im = null;
    target.im_delete = null;
    target.top_ad = null;
    target.rl = null;
    target.appBarLayout = null;
    target.bg = null;
  }
}
