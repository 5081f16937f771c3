/*
 * Binds the views of a personal-center activity's layout to that activity's fields, and releases
 * them again. The one-argument constructor uses the window's decor view as the root and hands off
 * to the two-argument constructor. That constructor looks up each id under the given root and
 * assigns the result to the matching field. unbind() sets every one of those fields back to null
 * and can succeed only once per binding.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HisPersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); null here means the bindings have already been
   * cleared.
   */
  private HisPersonalCenterActivity target;

  @UiThread
  public HisPersonalCenterActivity_ViewBinding(HisPersonalCenterActivity target) {
    // Uses the decor view as the root, so the activity's content view must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HisPersonalCenterActivity_ViewBinding(HisPersonalCenterActivity target, View source) {
    this.target = target;

    // Each lookup must find a view of the stated type; the quoted field description goes into the
    // exception raised when the id is missing or the type does not match.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolBar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBar_title'", TextView.class);
    target.back_img = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back_img'", ImageView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.iv_v = Utils.findRequiredViewAsType(source, R.id.iv_v, "field 'iv_v'", ImageView.class);
    target.ll_focus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'll_focus'", LinearLayout.class);
    target.ll_fans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
    target.ll_publish = Utils.findRequiredViewAsType(source, R.id.ll_publish, "field 'll_publish'", LinearLayout.class);
    target.tv_focus_num = Utils.findRequiredViewAsType(source, R.id.tv_focus_num, "field 'tv_focus_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_publish_num = Utils.findRequiredViewAsType(source, R.id.tv_publish_num, "field 'tv_publish_num'", TextView.class);
    target.but_letter = Utils.findRequiredViewAsType(source, R.id.but_letter, "field 'but_letter'", Button.class);
    target.but_attention = Utils.findRequiredViewAsType(source, R.id.but_attention, "field 'but_attention'", Button.class);
    target.tv_rz = Utils.findRequiredViewAsType(source, R.id.tv_rz, "field 'tv_rz'", TextView.class);
    target.tv_intro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tv_intro'", TextView.class);
    // These two lookups check only that the view exists, since the fields are typed as plain View.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.rl_toolbar = Utils.findRequiredView(source, R.id.rl_toolbar, "field 'rl_toolbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HisPersonalCenterActivity target = this.target;
    // Makes a second unbind() fail loudly instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call hits the guard above even if
    // nulling were to fail partway.
    this.target = null;

    // Dropping every view reference lets the view hierarchy be collected while the activity object
    // may still be alive.
    target.appBarLayout = null;
    target.toolbar = null;
    target.toolBar_title = null;
    target.back_img = null;
    target.pager = null;
    target.tabs = null;
    target.iv_head = null;
    target.iv_v = null;
    target.ll_focus = null;
    target.ll_fans = null;
    target.ll_publish = null;
    target.tv_focus_num = null;
    target.tv_fans_num = null;
    target.tv_publish_num = null;
    target.but_letter = null;
    target.but_attention = null;
    target.tv_rz = null;
    target.tv_intro = null;
    target.loading_view = null;
    target.rl_toolbar = null;
  }
}
