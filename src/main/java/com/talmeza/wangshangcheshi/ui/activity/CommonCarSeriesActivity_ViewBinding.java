/*
 * Binds CommonCarSeriesActivity's four view fields for ButterKnife and clears them again. The
 * one-argument constructor uses the activity's window decor view as the root. The two-argument
 * constructor looks up each id under the given root, and unbind sets every field back to null.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class CommonCarSeriesActivity_ViewBinding implements Unbinder {
  private CommonCarSeriesActivity target;

  @UiThread
  public CommonCarSeriesActivity_ViewBinding(CommonCarSeriesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonCarSeriesActivity_ViewBinding(CommonCarSeriesActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain all four views.
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    // The id loading is assigned to the field pb_loading, so the field name does not match the id.
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'pb_loading'", FrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCarSeriesActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtn_left = null;
    target.txt_title = null;
    target.pb_loading = null;
    target.recyclerView = null;
  }
}
