/*
 * Binds CommonBrandActivity's six view fields for ButterKnife and clears them again. The
 * one-argument constructor searches the activity's window decor view. The two-argument constructor
 * looks up each id under the given root and assigns it to its field, and unbind sets every field
 * back to null.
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
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;

public class CommonBrandActivity_ViewBinding implements Unbinder {
  private CommonBrandActivity target;

  @UiThread
  public CommonBrandActivity_ViewBinding(CommonBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonBrandActivity_ViewBinding(CommonBrandActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type, so the layout must
    // contain all six views with these types.
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    // The id recyclerView is assigned to the field lv and the id indexBar to the field bar, so the
    // field names do not match the ids.
    target.lv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lv'", EasyRecyclerView.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'bar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonBrandActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtn_left = null;
    target.txt_title = null;
    target.loading = null;
    target.lv = null;
    target.bar = null;
    target.mTvSideBarHint = null;
  }
}
