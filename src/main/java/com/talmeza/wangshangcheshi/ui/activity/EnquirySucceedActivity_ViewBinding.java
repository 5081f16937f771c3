/*
 * Binds the four views of EnquirySucceedActivity in the same pattern as the other binding: the
 * constructor looks each id up under the root and assigns it to the activity's field, and a single
 * unbind clears them.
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
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class EnquirySucceedActivity_ViewBinding implements Unbinder {
    private EnquirySucceedActivity target;

    @UiThread
    public EnquirySucceedActivity_ViewBinding(EnquirySucceedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnquirySucceedActivity_ViewBinding(EnquirySucceedActivity target, View source) {
        this.target = target;

        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        // This is the only typed lookup for the custom EasyRecyclerView, so the layout's rl
        // element must be that class or a subclass.
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", EasyRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnquirySucceedActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_title = null;
        target.imgbtn_left = null;
        target.loading = null;
        target.rl = null;
    }
}
