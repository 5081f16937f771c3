/*
 * Binds the six view fields of DefaultSearchFragment to views found by id in a source view, and
 * sets them back to null in unbind. Each lookup must find a view with that id whose type fits the
 * field, or the constructor fails at bind time. unbind works only once: it drops its own target
 * first and throws on any later call.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DefaultSearchFragment_ViewBinding implements Unbinder {
  private DefaultSearchFragment target;

  @UiThread
  public DefaultSearchFragment_ViewBinding(DefaultSearchFragment target, View source) {
    this.target = target;

    target.fl_record = Utils.findRequiredViewAsType(source, R.id.fl_record, "field 'fl_record'", TagFlowLayout.class);
    target.fl_hot = Utils.findRequiredViewAsType(source, R.id.fl_hot, "field 'fl_hot'", TagFlowLayout.class);
    // ll_record is looked up without a type, so any View with that id is accepted.
    target.ll_record = Utils.findRequiredView(source, R.id.ll_record, "field 'll_record'");
    target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    target.iv_ad_bottom_pic = Utils.findRequiredViewAsType(source, R.id.iv_ad_bottom_pic, "field 'iv_ad_bottom_pic'", ADImageView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated unbind fails on the null
    // check above instead of touching the fragment again.
    this.target = null;

    target.fl_record = null;
    target.fl_hot = null;
    target.ll_record = null;
    target.iv_clear = null;
    target.iv_ad_bottom_pic = null;
    target.loading_view = null;
  }
}
