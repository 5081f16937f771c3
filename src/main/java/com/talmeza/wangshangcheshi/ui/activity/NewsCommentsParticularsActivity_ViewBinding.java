/*
 * Links the comment-detail activity's annotated view fields to views found by id under a root
 * view, and clears them again on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Each lookup is required, so a missing id or a view of the wrong type
 * makes binding fail at once instead of leaving a null field.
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

public class NewsCommentsParticularsActivity_ViewBinding implements Unbinder {
    private NewsCommentsParticularsActivity target;

    @UiThread
    public NewsCommentsParticularsActivity_ViewBinding(NewsCommentsParticularsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsCommentsParticularsActivity_ViewBinding(NewsCommentsParticularsActivity target, View source) {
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
        // loading is bound as a plain View because its field has no narrower type.
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsCommentsParticularsActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so this binder no longer holds
        // the activity.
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
        target.loading = null;
    }
}
