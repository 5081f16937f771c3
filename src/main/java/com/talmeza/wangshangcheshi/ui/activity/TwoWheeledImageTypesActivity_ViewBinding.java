/*
 * Binds six views of TwoWheeledImageTypesActivity, including the MagicIndicator tab strip, to its
 * fields, and clears them in unbind. Lookups start from the given root, or from the window's decor
 * view, and throw with the field name when an id is missing. unbind nulls target first, so a
 * second call throws.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TwoWheeledImageTypesActivity_ViewBinding implements Unbinder {
  private TwoWheeledImageTypesActivity target;

  @UiThread
  public TwoWheeledImageTypesActivity_ViewBinding(TwoWheeledImageTypesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TwoWheeledImageTypesActivity_ViewBinding(TwoWheeledImageTypesActivity target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // The tabs field is bound to R.id.tabs_cn_type; the names differ, so a rename must keep this
    // pairing.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs_cn_type, "field 'tabs'", MagicIndicator.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.empty = Utils.findRequiredView(source, R.id.empty, "field 'empty'");
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoWheeledImageTypesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are all null, so listeners still running afterwards
    // must not touch them.
    target.vp = null;
    target.tabs = null;
    target.txt_title = null;
    target.imgbtn_left = null;
    target.empty = null;
    target.loading = null;
  }
}
