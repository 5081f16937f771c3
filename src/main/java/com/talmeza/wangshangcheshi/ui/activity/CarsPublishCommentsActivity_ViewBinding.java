/*
 * Binds the layout views to the annotated fields of CarsPublishCommentsActivity. Each constructor
 * looks up every view by id under a source view and casts it, and fails if a view is missing or of
 * the wrong type. unbind nulls all those fields again. The one-argument constructor searches the
 * window's decor view, so the content view must be set before binding. unbind may run only once; a
 * second call throws.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class CarsPublishCommentsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; it also serves as the marker that makes a second
   * unbind throw.
   */
  private CarsPublishCommentsActivity activity;

  @UiThread
  public CarsPublishCommentsActivity_ViewBinding(CarsPublishCommentsActivity activity) {
    // Delegates to the two-argument constructor with the decor view as the search root, so all of
    // the screen's views can be found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public CarsPublishCommentsActivity_ViewBinding(CarsPublishCommentsActivity activity, View source) {
    this.activity = activity;

    // Each lookup passes a field description that ButterKnife puts into its error message when the
    // id is absent or the view has another type.
    activity.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
    activity.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
    activity.tv_cars_model = Utils.findRequiredViewAsType(source, R.id.tv_cars_model, "field 'tv_cars_model'", TextView.class);
    activity.et_prices = Utils.findRequiredViewAsType(source, R.id.et_prices, "field 'et_prices'", EditText.class);
    activity.et_mileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'et_mileage'", EditText.class);
    activity.tv_aim = Utils.findRequiredViewAsType(source, R.id.tv_aim, "field 'tv_aim'", TextView.class);
    activity.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    activity.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    activity.tv_dealers = Utils.findRequiredViewAsType(source, R.id.tv_dealers, "field 'tv_dealers'", TextView.class);
    activity.et_use_oil = Utils.findRequiredViewAsType(source, R.id.et_use_oil, "field 'et_use_oil'", EditText.class);
    activity.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    activity.drl_cars_publish = Utils.findRequiredViewAsType(source, R.id.drl_cars_publish, "field 'drl_cars_publish'", DrawerLayout.class);
    activity.rl_cars_model = Utils.findRequiredViewAsType(source, R.id.rl_cars_model, "field 'rl_cars_model'", RelativeLayout.class);
    activity.rl_time = Utils.findRequiredViewAsType(source, R.id.rl_time, "field 'rl_time'", RelativeLayout.class);
    activity.rl_aim = Utils.findRequiredViewAsType(source, R.id.rl_aim, "field 'rl_aim'", RelativeLayout.class);
    activity.rl_site = Utils.findRequiredViewAsType(source, R.id.rl_site, "field 'rl_site'", RelativeLayout.class);
    activity.rl_dealers = Utils.findRequiredViewAsType(source, R.id.rl_dealers, "field 'rl_dealers'", RelativeLayout.class);
    activity.fr_publish = Utils.findRequiredViewAsType(source, R.id.fr_publish, "field 'fr_publish'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarsPublishCommentsActivity activity = this.activity;
    // A null activity means unbind already ran, so the call fails instead of clearing the fields
    // twice.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call hits the check above.
    this.activity = null;

    // After this, any access to the bound fields throws a NullPointerException, so no code may use
    // them past unbind.
    activity.tv_title_content = null;
    activity.iv_back = null;
    activity.tv_cars_model = null;
    activity.et_prices = null;
    activity.et_mileage = null;
    activity.tv_aim = null;
    activity.tv_time = null;
    activity.tv_site = null;
    activity.tv_dealers = null;
    activity.et_use_oil = null;
    activity.tv_next = null;
    activity.drl_cars_publish = null;
    activity.rl_cars_model = null;
    activity.rl_time = null;
    activity.rl_aim = null;
    activity.rl_site = null;
    activity.rl_dealers = null;
    activity.fr_publish = null;
  }
}
