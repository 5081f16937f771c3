/*
 * Binds NewVehicleActivity's annotated view fields from a view tree and clears them again. The
 * one-argument constructor uses the activity window's decor view as the source. The two-argument
 * constructor looks up each id and casts it, and ButterKnife's required lookups throw if a view is
 * missing or has the wrong type. unbind nulls the stored target and every bound field, and a
 * second call throws IllegalStateException.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;

public class NewVehicleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private NewVehicleActivity target;

  @UiThread
  public NewVehicleActivity_ViewBinding(NewVehicleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVehicleActivity_ViewBinding(NewVehicleActivity target, View source) {
    this.target = target;

    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
    target.tab_view = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tab_view'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // These two are bound as plain View, so no cast is checked.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.ll_title = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.iv_ad_top = Utils.findRequiredViewAsType(source, R.id.iv_ad_top, "field 'iv_ad_top'", ADImageView.class);
    target.iv_ad_bottom = Utils.findRequiredViewAsType(source, R.id.iv_ad_bottom, "field 'iv_ad_bottom'", ADImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVehicleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated unbind fails at the check
    // above. Afterwards the activity's view fields are null, which is the case the loading checks
    // in its vehicle callbacks guard.
    this.target = null;

    target.tv_title_content = null;
    target.iv_back = null;
    target.tab_view = null;
    target.recyclerView = null;
    target.loading = null;
    target.ll_title = null;
    target.iv_ad_top = null;
    target.iv_ad_bottom = null;
  }
}
