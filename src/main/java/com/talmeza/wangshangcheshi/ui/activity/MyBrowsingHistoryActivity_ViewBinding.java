/*
 * Looks up five views of the browsing-history screen by id, stores them in fields of the activity,
 * and sets those fields back to null on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with the quoted field name when the id is absent or
 * the view has another type.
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

public class MyBrowsingHistoryActivity_ViewBinding implements Unbinder {
  private MyBrowsingHistoryActivity target;

  @UiThread
  public MyBrowsingHistoryActivity_ViewBinding(MyBrowsingHistoryActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBrowsingHistoryActivity_ViewBinding(MyBrowsingHistoryActivity target, View source) {
    this.target = target;

    // Field names need not match ids: this field is filled from txt_title, and iv_back below is
    // filled from imgbtn_left.
    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
    target.tv_ridht = Utils.findRequiredViewAsType(source, R.id.tv_ridht, "field 'tv_ridht'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
    target.tabs_cn_type = Utils.findRequiredViewAsType(source, R.id.tabs_cn_type, "field 'tabs_cn_type'", MagicIndicator.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBrowsingHistoryActivity target = this.target;
    // A null target marks an unbind that already ran, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_content = null;
    target.tv_ridht = null;
    target.iv_back = null;
    target.tabs_cn_type = null;
    target.vp = null;
  }
}
