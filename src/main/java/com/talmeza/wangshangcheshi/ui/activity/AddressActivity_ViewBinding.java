/*
 * Wires AddressActivity's @BindView fields to views in a layout. The constructor finds each view
 * by id under the given root, by default the window's decor view, and assigns it to the matching
 * field; a view that is missing or of the wrong type fails the binding. unbind clears the same
 * fields and may run only once.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the decor view as the root, so this works only after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view is absent.
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.dl_city = Utils.findRequiredViewAsType(source, R.id.dl_city, "field 'dl_city'", DrawerLayout.class);
    target.rl_prv = Utils.findRequiredViewAsType(source, R.id.rl_prv, "field 'rl_prv'", EasyRecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.lv_city = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lv_city'", ListView.class);
    // loading and iv_choose_arrow_right are plain Views, so no type check is needed.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.iv_choose_arrow_right = Utils.findRequiredView(source, R.id.iv_choose_arrow_right, "field 'iv_choose_arrow_right'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgbtn_left = null;
    target.txt_title = null;
    target.dl_city = null;
    target.rl_prv = null;
    target.indexBar = null;
    target.mTvSideBarHint = null;
    target.lv_city = null;
    target.loading = null;
    target.iv_choose_arrow_right = null;
  }
}
