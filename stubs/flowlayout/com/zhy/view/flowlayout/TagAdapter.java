// Stand-in for hongyang's FlowLayout library (com.zhy.view.flowlayout): makes the tag views of a TagFlowLayout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    final List<T> datas;
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public TagAdapter(T[] datas) {
        this(Arrays.asList(datas));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** The layout rebuilds its children from the (same) data list. */
    public void notifyDataChanged() {
        if (layout != null) layout.rebuild();
    }
}
