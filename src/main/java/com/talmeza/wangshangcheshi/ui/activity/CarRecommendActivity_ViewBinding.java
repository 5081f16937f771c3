/*
 * Binds CarRecommendActivity's eleven view fields from a root view, and unbind sets the same
 * fields back to null so the activity stops referencing those views. The one-argument constructor
 * uses the window's decor view as the root, so the content view must already be set or the lookups
 * throw. unbind may run only once; it clears target before it resets the fields.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Fills the activity's view fields by id, as the activity's @BindView fields name them. Each lookup
 * throws if the view is missing.
 */
public class CarRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect a second call.
   */
  private CarRecommendActivity target;

  @UiThread
  public CarRecommendActivity_ViewBinding(CarRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRecommendActivity_ViewBinding(CarRecommendActivity target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    // Field names need not match ids: back_img comes from R.id.toolbar_back and lv_item_news from
    // R.id.recyclerView.
    target.back_img = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back_img'", ImageView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    // Kept as a plain View, so no type check is made for loading_view or rl_tab.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.lv_item_news = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lv_item_news'", EasyRecyclerView.class);
    target.rl_tab = Utils.findRequiredView(source, R.id.rl_tab, "field 'rl_tab'");
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.toolBar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBar_title'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_doc = Utils.findRequiredViewAsType(source, R.id.tv_doc, "field 'tv_doc'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRecommendActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.back_img = null;
    target.bg = null;
    target.loading_view = null;
    target.lv_item_news = null;
    target.rl_tab = null;
    target.tabs = null;
    target.toolBar_title = null;
    target.toolbar = null;
    target.tv_doc = null;
    target.tv_title = null;
  }
}
