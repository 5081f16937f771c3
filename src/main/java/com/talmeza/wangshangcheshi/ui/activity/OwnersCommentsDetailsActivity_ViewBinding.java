/*
 * Binds the owner comment details screen's views to fields of an OwnersCommentsDetailsActivity and
 * releases them again. The constructor looks up each view by id in a source view, casts it and
 * stores it in the activity's field. It also wires the back button to the activity's back()
 * method. unbind() reverses all of this: it nulls every field, detaches the click listener and
 * refuses to run a second time. The target and backView fields carry this state from binding to
 * unbinding.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.ratingbar.BaseRatingBar;

public class OwnersCommentsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() sets it to null and uses that as its guard against a second
   * call.
   */
  private OwnersCommentsDetailsActivity target;

  /**
   * Holds the same view as iv_back, so unbind() can remove its listener even after the activity
   * field has been cleared.
   */
  private View backView;

  @UiThread
  public OwnersCommentsDetailsActivity_ViewBinding(OwnersCommentsDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this runs or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnersCommentsDetailsActivity_ViewBinding(final OwnersCommentsDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source; the quoted text names the
    // field in that error.
    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
    // Looked up without a cast first because this single view is both stored in a field and given
    // a click handler, which the error text mentions.
    view = Utils.findRequiredView(source, R.id.imgbtn_left, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
    backView = view;
    // The debouncing listener drops a rapid second click, so one double tap cannot call back()
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Calls through the captured final parameter rather than this.target, so it never sees the
        // field being cleared; unbind() removes the listener itself.
        target.back();
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImg.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_model = Utils.findRequiredViewAsType(source, R.id.tv_car_model, "field 'tv_model'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_actualoil = Utils.findRequiredViewAsType(source, R.id.tv_actualoil, "field 'tv_actualoil'", TextView.class);
    target.tv_buy_city = Utils.findRequiredViewAsType(source, R.id.tv_buy_city, "field 'tv_buy_city'", TextView.class);
    target.tv_buy_time = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tv_buy_time'", TextView.class);
    target.tv_good = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tv_good'", TextView.class);
    target.tv_bad = Utils.findRequiredViewAsType(source, R.id.tv_bad, "field 'tv_bad'", TextView.class);
    target.rb_space = Utils.findRequiredViewAsType(source, R.id.rb_space, "field 'rb_space'", BaseRatingBar.class);
    target.tv_space_describe = Utils.findRequiredViewAsType(source, R.id.tv_space_describe, "field 'tv_space_describe'", TextView.class);
    target.rb_power = Utils.findRequiredViewAsType(source, R.id.rb_power, "field 'rb_power'", BaseRatingBar.class);
    target.tv_power_describe = Utils.findRequiredViewAsType(source, R.id.tv_power_describe, "field 'tv_power_describe'", TextView.class);
    target.rb_control = Utils.findRequiredViewAsType(source, R.id.rb_control, "field 'rb_control'", BaseRatingBar.class);
    target.tv_control_describe = Utils.findRequiredViewAsType(source, R.id.tv_control_describe, "field 'tv_control_describe'", TextView.class);
    target.rb_oil = Utils.findRequiredViewAsType(source, R.id.rb_oil, "field 'rb_oil'", BaseRatingBar.class);
    target.tv_oil_describe = Utils.findRequiredViewAsType(source, R.id.tv_oil_describe, "field 'tv_oil_describe'", TextView.class);
    target.rb_comfortableness = Utils.findRequiredViewAsType(source, R.id.rb_comfortableness, "field 'rb_comfortableness'", BaseRatingBar.class);
    target.tv_comfortableness_describe = Utils.findRequiredViewAsType(source, R.id.tv_comfortableness_describe, "field 'tv_comfortableness_describe'", TextView.class);
    target.rb_appearance = Utils.findRequiredViewAsType(source, R.id.rb_appearance, "field 'rb_appearance'", BaseRatingBar.class);
    target.tv_appearance_describe = Utils.findRequiredViewAsType(source, R.id.tv_appearance_describe, "field 'tv_appearance_describe'", TextView.class);
    target.rb_ratio = Utils.findRequiredViewAsType(source, R.id.rb_ratio, "field 'rb_ratio'", BaseRatingBar.class);
    target.tv_ratio_describe = Utils.findRequiredViewAsType(source, R.id.tv_ratio_describe, "field 'tv_ratio_describe'", TextView.class);
    target.rb_trim = Utils.findRequiredViewAsType(source, R.id.rb_trim, "field 'rb_trim'", BaseRatingBar.class);
    target.tv_trim_describe = Utils.findRequiredViewAsType(source, R.id.tv_trim_describe, "field 'tv_trim_describe'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    // Stored as a plain View with no cast, so the activity's field only needs to accept a View.
    target.rl_zan = Utils.findRequiredView(source, R.id.rl_zan, "field 'rl_zan'");
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnersCommentsDetailsActivity target = this.target;
    // A second unbind() throws instead of silently doing nothing, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call fails at the guard above.
    this.target = null;

    // Dropping these references stops the activity from holding views after it is torn down; the
    // fields must not be used after this point.
    target.tv_title_content = null;
    target.iv_back = null;
    target.iv_head = null;
    target.tv_username = null;
    target.tv_date = null;
    target.tv_model = null;
    target.tv_price = null;
    target.tv_actualoil = null;
    target.tv_buy_city = null;
    target.tv_buy_time = null;
    target.tv_good = null;
    target.tv_bad = null;
    target.rb_space = null;
    target.tv_space_describe = null;
    target.rb_power = null;
    target.tv_power_describe = null;
    target.rb_control = null;
    target.tv_control_describe = null;
    target.rb_oil = null;
    target.tv_oil_describe = null;
    target.rb_comfortableness = null;
    target.tv_comfortableness_describe = null;
    target.rb_appearance = null;
    target.tv_appearance_describe = null;
    target.rb_ratio = null;
    target.tv_ratio_describe = null;
    target.rb_trim = null;
    target.tv_trim_describe = null;
    target.tv_zan = null;
    target.rl_zan = null;
    target.iv_zan = null;
    target.loading = null;

    // The listener captures the activity, so detaching it breaks the link from the view back to
    // the activity before the view reference itself is dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
