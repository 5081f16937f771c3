/*
 * Binds VerticalVideoActivity's vertical pager field and wires the back view's click to the
 * activity's back method. unbind nulls the field, detaches that listener and throws if it is
 * called a second time.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.VerticalViewPager;

public class VerticalVideoActivity_ViewBinding implements Unbinder {
    private VerticalVideoActivity target;

    /**
     * Kept only so that unbind can remove the click listener, which holds a reference to the
     * target activity.
     */
    private View backView;

    @UiThread
    public VerticalVideoActivity_ViewBinding(VerticalVideoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerticalVideoActivity_ViewBinding(final VerticalVideoActivity target, View source) {
        this.target = target;

        View view;
        target.mVerticalViewpager = Utils.findRequiredViewAsType(source, R.id.verticalviewpager, "field 'mVerticalViewpager'", VerticalViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        backView = view;
        // Butter Knife's debouncing listener drops a repeat click that arrives before the previous
        // one is handled, so back runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VerticalVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVerticalViewpager = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
