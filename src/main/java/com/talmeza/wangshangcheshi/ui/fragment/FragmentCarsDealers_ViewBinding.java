/*
 * Connects a FragmentCarsDealers to its views: the constructor finds the list, the empty view, its
 * two text lines and the notice text in the given root and writes them into the fragment's fields,
 * and unbind nulls those fields and drops the target. A missing id or a wrong view class fails at
 * construction with an IllegalStateException naming the field, and a second unbind throws.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class FragmentCarsDealers_ViewBinding implements Unbinder {
    private FragmentCarsDealers target;

    @UiThread
    public FragmentCarsDealers_ViewBinding(FragmentCarsDealers target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        // empty is taken as a plain View, so any view class under no_data fits.
        target.empty = Utils.findRequiredView(source, R.id.no_data, "field 'empty'");
        target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
        target.tv_rim = Utils.findRequiredViewAsType(source, R.id.tv_rim, "field 'tv_rim'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentCarsDealers target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.empty = null;
        target.tv_data = null;
        target.tv_hint = null;
        target.tv_rim = null;
    }
}
