/*
 * Looks up the web view, the left image button and the loading view by id in the activity's layout
 * and stores them in VRPageActivity's fields. unbind clears those fields and works only once: a
 * second call throws.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class VRPageActivity_ViewBinding implements Unbinder {
    private VRPageActivity target;

    @UiThread
    public VRPageActivity_ViewBinding(VRPageActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VRPageActivity_ViewBinding(VRPageActivity target, View source) {
        this.target = target;

        target.wv_vr = Utils.findRequiredViewAsType(source, R.id.wv_vr, "field 'wv_vr'", WebView.class);
        target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
        target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        VRPageActivity target = this.target;
        // Clearing target first makes a repeated unbind hit this exception instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wv_vr = null;
        target.imgbtn_left = null;
        target.loading_view = null;
    }
}
