/*
 * Connects each view field of a VideoCarMarkCommentsAdapter.ViewHolder to the matching child of an
 * inflated comment row, and later clears them. The constructor looks up fourteen views by resource
 * id in the source view and assigns them to the holder. unbind nulls those same fields and drops
 * the holder, so a binding can be cleared only once.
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

public class VideoCarMarkCommentsAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. The constructor sets it and unbind resets it to null, which is how
     * unbind tells that the bindings are already cleared.
     */
    private VideoCarMarkCommentsAdapter.ViewHolder target;

    @UiThread
    public VideoCarMarkCommentsAdapter$ViewHolder_ViewBinding(VideoCarMarkCommentsAdapter.ViewHolder target,
                                                              View source) {
        this.target = target;

        // Each lookup is required. If the id is missing from source, or the view is not of the
        // given class, Utils throws with the quoted field name in the message, so the row layout
        // must contain every id listed here.
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'",
                                                      CircleImg.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username,
                                                          "field 'tv_username'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.ib_support = Utils.findRequiredViewAsType(source, R.id.ib_support, "field 'ib_support'", ImageView.class);
        target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        // The tag id feeds the field tv_tag. tag and divider are bound as plain View with no cast,
        // so any widget type in the layout fits them.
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
        // Copied into a local so the holder's fields can still be cleared after the instance
        // reference is dropped.
        VideoCarMarkCommentsAdapter.ViewHolder target = this.target;
        // A second call finds target already null and throws, rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the holder no longer points at any of the row's views.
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
