/*
 * Looks up each view of the comment item layout by id and stores it in the matching field of
 * VideoCommentsAdapter.ViewHolder, then clears those fields again on unbind. The findRequired
 * helpers of Butter Knife throw when a view is missing or has the wrong type, and the quoted field
 * name is used in that error message.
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

public class VideoCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; a null value marks bindings that are already cleared.
   */
  private VideoCommentsAdapter.ViewHolder holder;

  @UiThread
  public VideoCommentsAdapter$ViewHolder_ViewBinding(VideoCommentsAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    // The lookups must run against the inflated row view passed in as source, because each id is
    // resolved inside that view's hierarchy.
    holder.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImg.class);
    holder.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    holder.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    holder.ib_support = Utils.findRequiredViewAsType(source, R.id.ib_support, "field 'ib_support'", ImageView.class);
    holder.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
    holder.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // The id is tag while the field is tv_tag; the lookup goes by the id, and it is bound as a
    // plain View with no type cast.
    holder.tv_tag = Utils.findRequiredView(source, R.id.tag, "field 'tv_tag'");
    holder.tv_tag_title = Utils.findRequiredViewAsType(source, R.id.tv_tag_title, "field 'tv_tag_title'", TextView.class);
    holder.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    holder.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    holder.tv_all_level = Utils.findRequiredViewAsType(source, R.id.tv_all_level, "field 'tv_all_level'", TextView.class);
    holder.nlv_all_reply = Utils.findRequiredViewAsType(source, R.id.nlv_all_reply, "field 'nlv_all_reply'", NestListView.class);
    holder.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", LinearLayout.class);
    holder.ll_action = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'll_action'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field nulled before clearing, so a second unbind
    // call reaches the null check and throws instead of running twice.
    VideoCommentsAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling every field drops the holder's references to the row views, so the holder no longer
    // keeps them alive.
    holder.iv_head = null;
    holder.tv_username = null;
    holder.tv_date = null;
    holder.ib_support = null;
    holder.zan = null;
    holder.tv_content = null;
    holder.tv_tag = null;
    holder.tv_tag_title = null;
    holder.divider = null;
    holder.tv_num = null;
    holder.tv_all_level = null;
    holder.nlv_all_reply = null;
    holder.tv_reply = null;
    holder.ll_action = null;
  }
}
