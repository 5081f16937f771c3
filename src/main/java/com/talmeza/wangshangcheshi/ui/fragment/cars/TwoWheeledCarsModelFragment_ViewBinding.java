/*
 * Connects the three @BindView fields of TwoWheeledCarsModelFragment to views looked up by id in
 * the inflated root, and sets them back to null on unbind.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TwoWheeledCarsModelFragment_ViewBinding implements Unbinder {
    private TwoWheeledCarsModelFragment target;

    @UiThread
    public TwoWheeledCarsModelFragment_ViewBinding(TwoWheeledCarsModelFragment target, View source) {
        this.target = target;

        // The findRequired methods throw if the id is missing from the layout, and the message
        // names the field.
        target.rl_tab = Utils.findRequiredView(source, R.id.rl_tab, "field 'rl_tab'");
        target.cn_recyclerView = Utils.findRequiredViewAsType(source, R.id.cn_recyclerView, "field 'cn_recyclerView'", EasyRecyclerView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoWheeledCarsModelFragment target = this.target;
        // Unbinding works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_tab = null;
        target.cn_recyclerView = null;
        target.tabs = null;
    }
}
