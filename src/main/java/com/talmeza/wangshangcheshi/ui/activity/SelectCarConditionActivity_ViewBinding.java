package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

/**
 * Binds the condition screen's views by id. A missing view, or one of another type, fails at bind
 * time with the quoted field name.
 */
public class SelectCarConditionActivity_ViewBinding implements Unbinder {
  private SelectCarConditionActivity target;

  @UiThread
  public SelectCarConditionActivity_ViewBinding(SelectCarConditionActivity target) {
    // Looks views up from the decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCarConditionActivity_ViewBinding(SelectCarConditionActivity target, View source) {
    this.target = target;

    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.select_condintion_lv, "field 'lv'", ListView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_resetting = Utils.findRequiredViewAsType(source, R.id.tv_resetting, "field 'tv_resetting'", TextView.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'pb_loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCarConditionActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_content = null;
    target.iv_back = null;
    target.lv = null;
    target.tv_result = null;
    target.tv_resetting = null;
    target.pb_loading = null;
  }
}
