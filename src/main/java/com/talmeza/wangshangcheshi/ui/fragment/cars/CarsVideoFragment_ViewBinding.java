/*
 * Binds and releases the five view fields of CarsVideoFragment. The constructor finds each view by
 * id in the given source view, and unbind nulls the fields again so later callbacks see null.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CarsVideoFragment_ViewBinding implements Unbinder {
    private CarsVideoFragment target;

    @UiThread
    public CarsVideoFragment_ViewBinding(CarsVideoFragment target, View source) {
        this.target = target;

        // findRequiredView throws when the id is missing; the quoted field name is used in that
        // error message.
        target.rl_tab = Utils.findRequiredView(source, R.id.rl_tab, "field 'rl_tab'");
        // The typed variant also fails if the view found is not of the given class.
        target.cn_recyclerView = Utils.findRequiredViewAsType(source, R.id.cn_recyclerView, "field 'cn_recyclerView'", EasyRecyclerView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
        target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarsVideoFragment target = this.target;
        // A second unbind call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_tab = null;
        target.cn_recyclerView = null;
        target.loading = null;
        target.no_data = null;
        target.tabs = null;
    }
}
