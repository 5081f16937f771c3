/*
 * Generic ListView adapter over a list. getView obtains a recycled or new ViewHolder for layoutId
 * and passes it, with the position, to convert, which subclasses implement to fill the row.
 */
package com.talmeza.wangshangcheshi.ui.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 通用的Adapter公共类
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context context;
    protected int layoutId;
    /**
     * The list is stored as given, and getCount reads its size on each call.
     */
    protected List<T> data;

    public CommonAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = ViewHolder.obtain(context, convertView, layoutId, parent, position);

        convert(viewHolder, position);

        return viewHolder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, int position);
}
