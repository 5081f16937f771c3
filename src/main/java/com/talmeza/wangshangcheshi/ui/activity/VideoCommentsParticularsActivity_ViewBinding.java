/*
 * Assigns the activity's annotated view fields from the inflated layout and later clears them.
 * Each lookup goes through ButterKnife's findRequiredViewAsType, which throws when a view id is
 * missing or the view has the wrong class, so a layout change surfaces at bind time. unbind nulls
 * every field and marks the binding as spent.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.ScrollViewWithListView;

public class VideoCommentsParticularsActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; this is what makes a second unbind fail.
     */
    private VideoCommentsParticularsActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content must already be
     * set.
     */
    @UiThread
    public VideoCommentsParticularsActivity_ViewBinding(VideoCommentsParticularsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the view tree searched; each description string names the field in any error
     * message.
     */
    @UiThread
    public VideoCommentsParticularsActivity_ViewBinding(VideoCommentsParticularsActivity target, View source) {
        this.target = target;

        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", CircleImg.class);
        target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.zan = Utils.findRequiredViewAsType(source, R.id.zan, "field 'zan'", TextView.class);
        target.ll_action = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'll_action'", LinearLayout.class);
        target.lv_all_reply = Utils.findRequiredViewAsType(source, R.id.lv_all_reply, "field 'lv_all_reply'", ScrollViewWithListView.class);
    }

    /**
     * Takes the target first and clears it, so a repeated call throws IllegalStateException
     * instead of writing to a released activity.
     */
    @CallSuper
    @Override
    public void unbind() {
        VideoCommentsParticularsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_title = null;
        target.imgbtn_left = null;
        target.iv_head = null;
        target.tv_username = null;
        target.tv_content = null;
        target.tv_date = null;
        target.zan = null;
        target.ll_action = null;
        target.lv_all_reply = null;
    }
}
