/*
 * Binds OwnersCommentsActivity1's views by resource id into its fields and attaches debounced
 * click handlers for the back button and the edit button. The constructor does all the binding,
 * and unbind undoes it. The two clicked views are kept in their own fields so that unbind can
 * detach their listeners after the target's view fields are nulled. Every lookup is a required
 * one, so a layout missing any of these ids fails during construction rather than leaving a null
 * field.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.ChartView;
import com.talmeza.wangshangcheshi.ui.view.ratingbar.BaseRatingBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OwnersCommentsActivity1_ViewBinding implements Unbinder {
  private OwnersCommentsActivity1 target;

  /**
   * Held only so unbind can remove the back listener; the same view is also stored in
   * target.iv_back.
   */
  private View viewBack;

  private View viewEdit;

  /**
   * Convenience form that binds against the activity's window decor view, so the content view must
   * already be set.
   */
  @UiThread
  public OwnersCommentsActivity1_ViewBinding(OwnersCommentsActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OwnersCommentsActivity1_ViewBinding(final OwnersCommentsActivity1 target, View source) {
    this.target = target;

    View view;
    target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
    // One lookup serves both the iv_back field and the back() handler, hence the combined
    // description used in the failure message.
    view = Utils.findRequiredView(source, R.id.imgbtn_left, "field 'iv_back' and method 'back'");
    target.iv_back = Utils.castView(view, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
    viewBack = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so back() is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.tv_fraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'tv_fraction'", TextView.class);
    target.tv_dianp_count = Utils.findRequiredViewAsType(source, R.id.tv_dianp_count, "field 'tv_dianp_count'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", ChartView.class);
    target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", BaseRatingBar.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    // This view is bound for its click only; no field on the target receives it, which is why
    // viewEdit is the sole reference unbind can use.
    view = Utils.findRequiredView(source, R.id.ib_edit, "method 'publish'");
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.publish(v);
      }
    });
  }

  /**
   * Must be called at most once: target is nulled first, so a second call finds null and throws
   * instead of touching cleared views.
   */
  @Override
  @CallSuper
  public void unbind() {
    OwnersCommentsActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title_content = null;
    target.iv_back = null;
    target.tabs = null;
    target.pager = null;
    target.tv_fraction = null;
    target.tv_dianp_count = null;
    target.mChart = null;
    target.rb_star = null;
    target.loading = null;

    // Listeners are removed because they capture the activity; this runs after the field clearing
    // and relies on both click views having been set by the constructor.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
  }
}
