/*
 * Fills the dealers activity's six view fields with views looked up by ID, searching the window's
 * decor view by default or a given source view. unbind sets those fields back to null.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CarsDealersActivity_ViewBinding implements Unbinder {
  private CarsDealersActivity target;

  @UiThread
  public CarsDealersActivity_ViewBinding(CarsDealersActivity target) {
    // Uses the activity's window decor view as the root of the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarsDealersActivity_ViewBinding(CarsDealersActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the ID is missing under source or the view has
    // another type, so the layout must contain every one of these views.
    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
    target.tv_ridht = Utils.findRequiredViewAsType(source, R.id.tv_ridht, "field 'tv_ridht'", TextView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.iv_map = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'iv_map'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarsDealersActivity target = this.target;
    // target is cleared before the fields are nulled, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity drops its references to the views once unbound.
    target.tv_title_content = null;
    target.iv_back = null;
    target.tv_ridht = null;
    target.pager = null;
    target.tabs = null;
    target.iv_map = null;
  }
}
