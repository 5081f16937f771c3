/*
 * Connects the activity's bound fields to views in its layout and releases them later. The
 * one-argument constructor searches the window's decor view, and each field is assigned by id with
 * a type check. `unbind` nulls the same fields and may run only once.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;

public class TwoWheeledActivity_ViewBinding implements Unbinder {
  private TwoWheeledActivity activity;

  @UiThread
  public TwoWheeledActivity_ViewBinding(TwoWheeledActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TwoWheeledActivity_ViewBinding(TwoWheeledActivity activity, View view) {
    this.activity = activity;

    // `findRequiredViewAsType` fails, naming the quoted field, when the id is missing or the view
    // has another type.
    activity.imgbtn_left = Utils.findRequiredViewAsType(view, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    activity.txt_title = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'txt_title'", TextView.class);
    activity.lv = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'lv'", EasyRecyclerView.class);
    // `loading` is declared as a plain `View`, so no type check is needed.
    activity.loading = Utils.findRequiredView(view, R.id.loading, "field 'loading'");
    activity.bar = Utils.findRequiredViewAsType(view, R.id.indexBar, "field 'bar'", IndexBar.class);
    activity.mTvSideBarHint = Utils.findRequiredViewAsType(view, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    activity.rl_decoration = Utils.findRequiredViewAsType(view, R.id.rl_decoration, "field 'rl_decoration'", RelativeLayout.class);
    activity.tv_letter = Utils.findRequiredViewAsType(view, R.id.tv_letter, "field 'tv_letter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoWheeledActivity activity = this.activity;
    // A null `activity` means `unbind` already ran, so a second call throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The stored reference is cleared before the fields, so any later call hits the check above.
    this.activity = null;

    activity.imgbtn_left = null;
    activity.txt_title = null;
    activity.lv = null;
    activity.loading = null;
    activity.bar = null;
    activity.mTvSideBarHint = null;
    activity.rl_decoration = null;
    activity.tv_letter = null;
  }
}
