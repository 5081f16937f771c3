/*
 * Generated ButterKnife binder that finds the required views of SearchVideoPlayActivity by id and
 * stores them in its fields, then clears those fields again on unbind. One constructor looks views
 * up in the activity's decor view and hands over to the constructor that takes an explicit source
 * view.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.NestListView;

public class SearchVideoPlayActivity_ViewBinding implements Unbinder {
  private SearchVideoPlayActivity target;

  @UiThread
  public SearchVideoPlayActivity_ViewBinding(SearchVideoPlayActivity target) {
    // The decor view is the window's root, so lookups cover the whole layout set by the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchVideoPlayActivity_ViewBinding(SearchVideoPlayActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails with an exception naming the field when the id is missing
    // or the view has another type, so a layout change is caught at bind time.
    target.video_title = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'video_title'", TextView.class);
    // The id tv_video_date differs from the field name tv_date; the field name is only used in the
    // error message.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_video_date, "field 'tv_date'", TextView.class);
    target.lv_about_video = Utils.findRequiredViewAsType(source, R.id.lv_about_video, "field 'lv_about_video'", NestListView.class);
    target.tv_share = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tv_share'", TextView.class);
    target.tv_ping = Utils.findRequiredViewAsType(source, R.id.tv_ping, "field 'tv_ping'", TextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    target.tv_pv = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'tv_pv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoPlayActivity target = this.target;
    // A second unbind call throws instead of silently succeeding, because target was set to null
    // by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binder no longer keeps the activity reachable.
    this.target = null;

    target.video_title = null;
    target.tv_date = null;
    target.lv_about_video = null;
    target.tv_share = null;
    target.tv_ping = null;
    target.tv_zan = null;
    target.tv_collect = null;
    target.tv_pv = null;
  }
}
