/*
 * Finds seven views by id in VideoCommentsActivity's layout and assigns them to its fields, each
 * one checked against an expected view type. unbind nulls all seven and rejects a second call.
 * VideoCommentsActivity calls ButterKnife.bind right after setContentView, so these lookups run
 * against the inflated comments layout.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class VideoCommentsActivity_ViewBinding implements Unbinder {
    private VideoCommentsActivity target;

    @UiThread
    public VideoCommentsActivity_ViewBinding(VideoCommentsActivity target) {
        // Searches the whole decor view; a listed id that is missing from it makes the lookup
        // throw rather than leave a field null.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoCommentsActivity_ViewBinding(VideoCommentsActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
        // The comment_empty id lands in the field named empty, so the field name and the layout id
        // differ here.
        target.empty = Utils.findRequiredViewAsType(source, R.id.comment_empty, "field 'empty'", FrameLayout.class);
        target.floatLayout = Utils.findRequiredViewAsType(source, R.id.floatLayout, "field 'floatLayout'", RelativeLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoCommentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind hit the exception above instead of nulling
        // the fields twice.
        this.target = null;

        target.recyclerView = null;
        target.tv_tag = null;
        target.txt_title = null;
        target.imgbtn_left = null;
        target.empty = null;
        target.floatLayout = null;
        target.loading = null;
    }
}
