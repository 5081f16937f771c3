/*
 * Binds each view field of a NewsCommentsAdapter row holder to its view in the inflated row
 * layout, and later releases those references. The constructor looks up every id under the given
 * root view and assigns the result to the matching holder field. unbind sets those fields back to
 * null, and it may run only once per binding.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.NestListView;

public class NewsCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private NewsCommentsAdapter.ViewHolder target;

  /**
   * Every lookup is required. A missing id, or a view of another type, makes the lookup throw with
   * the quoted field description, so the row layout must contain all fourteen ids.
   */
  @UiThread
  public NewsCommentsAdapter$ViewHolder_ViewBinding(NewsCommentsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImg.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.ib_support = Utils.findRequiredViewAsType(source, R.id.ib_support, "field 'ib_support'", ImageView.class);
    target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The tag and the divider are kept as plain View, so no type cast is checked for them. The id
    // here is tag while the field is tv_tag.
    target.tv_tag = Utils.findRequiredView(source, R.id.tag, "field 'tv_tag'");
    target.tv_tag_title = Utils.findRequiredViewAsType(source, R.id.tv_tag_title, "field 'tv_tag_title'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_all_level = Utils.findRequiredViewAsType(source, R.id.tv_all_level, "field 'tv_all_level'", TextView.class);
    target.nlv_all_reply = Utils.findRequiredViewAsType(source, R.id.nlv_all_reply, "field 'nlv_all_reply'", NestListView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", LinearLayout.class);
    target.ll_action = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'll_action'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentsAdapter.ViewHolder target = this.target;
    // A second call reaches this point with target already null and fails instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_head = null;
    target.tv_username = null;
    target.tv_date = null;
    target.ib_support = null;
    target.zan = null;
    target.tv_content = null;
    target.tv_tag = null;
    target.tv_tag_title = null;
    target.divider = null;
    target.tv_num = null;
    target.tv_all_level = null;
    target.nlv_all_reply = null;
    target.tv_reply = null;
    target.ll_action = null;
  }
}
