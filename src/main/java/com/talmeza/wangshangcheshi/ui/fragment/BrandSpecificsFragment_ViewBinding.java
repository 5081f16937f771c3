/*
 * Binds ten views of the brand specifics screen to fields of BrandSpecificsFragment. They are a
 * pager with its indicator, a no-data view, a text view, an ad web view with its container, and a
 * brand header with icon, name and series grid. Each lookup fails with the quoted field name when
 * the view is absent. unbind clears all ten fields and the target, and throws if it is called
 * twice.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.NestedScrollWebView;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BrandSpecificsFragment_ViewBinding implements Unbinder {
  private BrandSpecificsFragment target;

  @UiThread
  public BrandSpecificsFragment_ViewBinding(BrandSpecificsFragment target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // no_data, ll_ad and ll_brand are fetched without a type, so those fields hold plain views.
    // The typed lookups also fail when the view's class does not match.
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    // The field is named magicIndicator but the layout ID is magic_indicator, so renaming either
    // one means changing this line.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.wv_ad = Utils.findRequiredViewAsType(source, R.id.wv_ad, "field 'wv_ad'", NestedScrollWebView.class);
    target.ll_ad = Utils.findRequiredView(source, R.id.ll_ad, "field 'll_ad'");
    target.ll_brand = Utils.findRequiredView(source, R.id.ll_brand, "field 'll_brand'");
    target.iv_brand_icon = Utils.findRequiredViewAsType(source, R.id.iv_brand_icon, "field 'iv_brand_icon'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.gv_series = Utils.findRequiredViewAsType(source, R.id.gv_series, "field 'gv_series'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandSpecificsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.no_data = null;
    target.magicIndicator = null;
    target.tv_data = null;
    target.wv_ad = null;
    target.ll_ad = null;
    target.ll_brand = null;
    target.iv_brand_icon = null;
    target.tv_name = null;
    target.gv_series = null;
  }
}
