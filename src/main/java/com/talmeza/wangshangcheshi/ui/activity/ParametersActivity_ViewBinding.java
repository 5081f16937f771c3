/*
 * Binds ParametersActivity's tab strip, pager and back button to their views and clears them
 * again. The one-argument constructor searches the window's decor view. Each lookup fails, naming
 * the field, if the id is missing or the view has the wrong type. unbind nulls the same three
 * fields and throws if called a second time.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ParametersActivity_ViewBinding implements Unbinder {
    private ParametersActivity target;

    @UiThread
    public ParametersActivity_ViewBinding(ParametersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ParametersActivity_ViewBinding(ParametersActivity target, View source) {
        this.target = target;

        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ParametersActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind hit the exception above.
        this.target = null;

        target.tabs = null;
        target.pager = null;
        target.ib_back = null;
    }
}
