/*
 * Assigns the seven @BindView fields of VideoPlayActivity from views found by id, and clears them
 * on unbind. ButterKnife.bind(this) reaches it by its name.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.NestListView;

public class VideoPlayActivity_ViewBinding implements Unbinder {

    private VideoPlayActivity target;

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target) {
        // With no root view given, views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View view) {
        this.target = target;
        // ButterKnife's findRequiredViewAsType throws when the id is missing or has the wrong
        // type; the description string names the field in that error.
        target.video_title = Utils.findRequiredViewAsType(view, R.id.video_title, "field 'video_title'", TextView.class);
        target.short_summary = Utils.findRequiredViewAsType(view, R.id.short_summary, "field 'short_summary'", TextView.class);
        target.tv_video_date = Utils.findRequiredViewAsType(view, R.id.tv_video_date, "field 'tv_video_date'", TextView.class);
        target.categoryName = Utils.findRequiredViewAsType(view, R.id.categoryName, "field 'categoryName'", TextView.class);
        target.lv_about_video = Utils.findRequiredViewAsType(view, R.id.lv_about_video, "field 'lv_about_video'", NestListView.class);
        target.imgbtn_right = Utils.findRequiredViewAsType(view, R.id.imgbtn_right, "field 'imgbtn_right'", ImageButton.class);
        target.tv_ping = Utils.findRequiredViewAsType(view, R.id.tv_ping, "field 'tv_ping'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoPlayActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.video_title = null;
        target.short_summary = null;
        target.tv_video_date = null;
        target.categoryName = null;
        target.lv_about_video = null;
        target.imgbtn_right = null;
        target.tv_ping = null;
    }
}
