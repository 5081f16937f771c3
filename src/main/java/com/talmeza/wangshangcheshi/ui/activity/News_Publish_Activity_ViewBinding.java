/*
 * Links the publish screen's three annotated fields to views found by id under a root view, using
 * the window's decor view when only the activity is given, and nulls them on unbind. Each lookup
 * is required, so a missing id or wrong view type fails at bind time.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class News_Publish_Activity_ViewBinding implements Unbinder {
    private News_Publish_Activity target;

    @UiThread
    public News_Publish_Activity_ViewBinding(News_Publish_Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public News_Publish_Activity_ViewBinding(News_Publish_Activity target, View source) {
        this.target = target;

        target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
        target.et_comments = Utils.findRequiredViewAsType(source, R.id.et_comments, "field 'et_comments'", EditText.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        News_Publish_Activity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_publish = null;
        target.et_comments = null;
        target.tv_cancel = null;
    }
}
