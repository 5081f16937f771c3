/*
 * Binds the recyclerView and no_data fields of a CarsReferencePriceFragment to views of its
 * inflated layout, and nulls them on unbind. Binding happens on the UI thread. unbind may be
 * called once, because it clears its own target and a second call throws IllegalStateException.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class CarsReferencePriceFragment_ViewBinding implements Unbinder{
    private CarsReferencePriceFragment target;

    @UiThread
    public CarsReferencePriceFragment_ViewBinding(CarsReferencePriceFragment target, View view) {
        this.target = target;

        // Fails with the quoted field name if R.id.recyclerView is missing or is not an
        // EasyRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.no_data = Utils.findRequiredView(view, R.id.no_data, "field 'no_data'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CarsReferencePriceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.no_data = null;
    }
}
