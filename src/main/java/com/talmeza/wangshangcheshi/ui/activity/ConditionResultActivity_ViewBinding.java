/*
 * Binds the views of a condition-result screen into the fields of a ConditionResultActivity, and
 * later clears them. The two-argument constructor looks up each required view by id under the
 * given root and stores it on the target. unbind then nulls every one of those fields and drops
 * the target, so the two must be called in that order and unbind only once.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class ConditionResultActivity_ViewBinding implements Unbinder {
  private ConditionResultActivity target;

  @UiThread
  public ConditionResultActivity_ViewBinding(ConditionResultActivity target) {
    // Uses the activity window's decor view as the search root. The activity's content view must
    // therefore be set before this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConditionResultActivity_ViewBinding(ConditionResultActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not of the named class. The
    // quoted field text names the field in that error.
    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
    target.imgbtn_left_d = Utils.findRequiredViewAsType(source, R.id.imgbtn_left_d, "field 'imgbtn_left_d'", ImageButton.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    target.cn_recyclerView = Utils.findRequiredViewAsType(source, R.id.cn_recyclerView, "field 'cn_recyclerView'", EasyRecyclerView.class);
    target.rv_price = Utils.findRequiredViewAsType(source, R.id.rv_price, "field 'rv_price'", RecyclerView.class);
    target.rv_level = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rv_level'", RecyclerView.class);
    target.rv_sort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rv_sort'", RecyclerView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    // The empty-state view is bound without a type check, so any view class found at tv_empty is
    // accepted.
    target.empty = Utils.findRequiredView(source, R.id.tv_empty, "field 'empty'");
    target.iv_ad_top = Utils.findRequiredViewAsType(source, R.id.iv_ad_top, "field 'iv_ad_top'", ADImageView.class);
    target.iv_ad_bottom = Utils.findRequiredViewAsType(source, R.id.iv_ad_bottom, "field 'iv_ad_bottom'", ADImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionResultActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_content = null;
    target.iv_back = null;
    target.imgbtn_left_d = null;
    target.loading = null;
    target.cn_recyclerView = null;
    target.rv_price = null;
    target.rv_level = null;
    target.rv_sort = null;
    target.tv_clear = null;
    target.tv_more = null;
    target.empty = null;
    target.iv_ad_top = null;
    target.iv_ad_bottom = null;
  }
}
