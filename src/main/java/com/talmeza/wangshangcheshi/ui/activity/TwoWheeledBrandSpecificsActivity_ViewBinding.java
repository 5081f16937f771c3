/*
 * Binds and releases the views that TwoWheeledBrandSpecificsActivity declares with @BindView. The
 * constructors look up each id under a root view and assign the result to the matching field.
 * unbind sets those fields back to null and refuses a second call.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TwoWheeledBrandSpecificsActivity_ViewBinding implements Unbinder {
    private TwoWheeledBrandSpecificsActivity target;

    @UiThread
    public TwoWheeledBrandSpecificsActivity_ViewBinding(TwoWheeledBrandSpecificsActivity target) {
        // The one-argument form uses the window's decor view as the root, so every id in the
        // content layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TwoWheeledBrandSpecificsActivity_ViewBinding(TwoWheeledBrandSpecificsActivity target, View source) {
        this.target = target;

        target.ib_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'ib_back'", ImageButton.class);
        target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        // loading is fetched without a type cast because the field is declared as a plain View.
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoWheeledBrandSpecificsActivity target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind fails with
        // IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_back = null;
        target.txt_title = null;
        target.tabs = null;
        target.pager = null;
        target.loading = null;
    }
}
