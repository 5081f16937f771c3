/*
 * Connects the recyclerView and no_data fields of a CarsNakedPriceFragment to views inside an
 * inflated layout, and clears them on unbind. The constructor must run on the UI thread. unbind
 * works once: it nulls its own target, so a second call throws IllegalStateException.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class CarsNakedPriceFragment_ViewBinding implements Unbinder{
    private CarsNakedPriceFragment target;

    @UiThread
    public CarsNakedPriceFragment_ViewBinding(CarsNakedPriceFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // is not an EasyRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.no_data = Utils.findRequiredView(view, R.id.no_data, "field 'no_data'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CarsNakedPriceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.no_data = null;
    }
}
