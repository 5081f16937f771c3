package com.talmeza.wangshangcheshi.ui.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over the list handed in; subclasses only build the rows.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {
    protected List<T> list;

    public MyBaseAdapter(List<T> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
