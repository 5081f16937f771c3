/*
 * Ties the recyclerView and loading_view fields of a ConditionCarModelFragment to views of its
 * inflated layout, and clears them in unbind. The constructor runs on the UI thread. A second
 * unbind throws IllegalStateException, because the first one nulls the stored target.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class ConditionCarModelFragment_ViewBinding implements Unbinder{
    private ConditionCarModelFragment target;

    @UiThread
    public ConditionCarModelFragment_ViewBinding(ConditionCarModelFragment target, View view) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        // findRequiredView fails, naming the quoted field, if the layout has no view with the id
        // loading_view.
        target.loading_view = Utils.findRequiredView(view, R.id.loading_view, "field 'loading_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ConditionCarModelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loading_view = null;
    }
}
