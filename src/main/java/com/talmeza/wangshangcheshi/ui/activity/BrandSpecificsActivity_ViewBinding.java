/*
 * Connects BrandSpecificsActivity's annotated fields to the views in its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view. Each lookup must
 * find the id with the expected class, or ButterKnife's Utils throws with the quoted field name.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BrandSpecificsActivity_ViewBinding implements Unbinder {
  private BrandSpecificsActivity target;

  @UiThread
  public BrandSpecificsActivity_ViewBinding(BrandSpecificsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandSpecificsActivity_ViewBinding(BrandSpecificsActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    // loading is a plain View, so no type check is made.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandSpecificsActivity target = this.target;
    // A repeated unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.ib_back = null;
    target.loading = null;
  }
}
