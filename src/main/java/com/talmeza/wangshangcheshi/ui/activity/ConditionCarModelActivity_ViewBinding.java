/*
 * Connects the activity's view fields to views in its layout by resource id, and clears them again
 * on unbind. Each lookup is required: a missing view or one of the wrong type fails at bind time
 * instead of leaving a null field.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ConditionCarModelActivity_ViewBinding implements Unbinder {

  private ConditionCarModelActivity activity;

  @UiThread
  public ConditionCarModelActivity_ViewBinding(ConditionCarModelActivity activity) {
    // Uses the window's decor view as the search root, so any id in the whole window can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ConditionCarModelActivity_ViewBinding(ConditionCarModelActivity activity, View source) {
    this.activity = activity;
    activity.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    activity.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    activity.rv_condition = Utils.findRequiredViewAsType(source, R.id.rv_condition, "field 'rv_condition'", RecyclerView.class);
    activity.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    activity.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // loading and no_data are plain Views, so no type cast is requested for them.
    activity.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    activity.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ConditionCarModelActivity activity = this.activity;
    // The field is nulled below, so a second unbind call ends up here and throws.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Dropping the activity and every view reference lets them be collected once the screen is
    // gone.
    this.activity = null;
    activity.imgbtn_left = null;
    activity.txt_title = null;
    activity.rv_condition = null;
    activity.tabs = null;
    activity.pager = null;
    activity.loading = null;
    activity.no_data = null;
  }
}
