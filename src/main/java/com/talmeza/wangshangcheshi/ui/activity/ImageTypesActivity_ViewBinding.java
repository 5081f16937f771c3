/*
 * ButterKnife binder for ImageTypesActivity. The constructors find each bound view id in the
 * source view and assign it to the matching activity field, and unbind clears those fields and
 * drops the target.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ImageTypesActivity_ViewBinding implements Unbinder {
  private ImageTypesActivity target;

  @UiThread
  public ImageTypesActivity_ViewBinding(ImageTypesActivity target) {
    // Uses the window's decor view, so it only works after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageTypesActivity_ViewBinding(ImageTypesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // the wrong type. The quoted field name appears in that message.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tv_color = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tv_color'", TextView.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs_cn_type, "field 'tabs'", MagicIndicator.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.rl_tabbar = Utils.findRequiredViewAsType(source, R.id.rl_tabbar, "field 'rl_tabbar'", RelativeLayout.class);
    // Fields declared as plain View need no type check, so only presence is required.
    target.view_transparent = Utils.findRequiredView(source, R.id.view_transparent, "field 'view_transparent'");
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.ll_bottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.tv_bottom_name = Utils.findRequiredViewAsType(source, R.id.tv_bottom_name, "field 'tv_bottom_name'", TextView.class);
    target.tv_msrp = Utils.findRequiredViewAsType(source, R.id.tv_msrp, "field 'tv_msrp'", TextView.class);
    target.tv_query = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tv_query'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageTypesActivity target = this.target;
    // A second unbind call fails here because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the views so they are not held after the layout is gone.
    target.vp = null;
    target.tv_color = null;
    target.tv_data = null;
    target.tabs = null;
    target.txt_title = null;
    target.imgbtn_left = null;
    target.rl_tabbar = null;
    target.view_transparent = null;
    target.empty = null;
    target.loading = null;
    target.ll_bottom = null;
    target.tv_bottom_name = null;
    target.tv_msrp = null;
    target.tv_query = null;
  }
}
