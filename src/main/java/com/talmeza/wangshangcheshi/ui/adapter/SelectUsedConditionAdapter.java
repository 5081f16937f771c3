/*
 * Shows each entry of a SelectUsedCondition's data list as one text cell, binding the entry's item
 * name into gv_used_condition_item. The row count is the size of that list. getItem returns null
 * and getItemId returns 0, so an entry can only be reached through the condition object by
 * position.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectUsedCondition;

public class SelectUsedConditionAdapter extends BaseAdapter {
    private Context context;
    private SelectUsedCondition condition;

    public SelectUsedConditionAdapter(Context context, SelectUsedCondition condition) {
        this.context = context;
        this.condition = condition;
    }

    @Override
    public int getCount() {
        // Both condition and its data list must be non-null here.
        return condition.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GvViewHolder holder;
        // The view is inflated and its TextView looked up only once, with the holder cached in the
        // tag for recycled cells.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.select_used_condition_item, null);
            holder = new GvViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.gv_used_condition_item);
            convertView.setTag(holder);
        } else {
            holder = (GvViewHolder) convertView.getTag();
        }
        holder.text.setText(condition.getData().get(position).getItemName());

        return convertView;
    }

    private class GvViewHolder {
        public TextView text;
    }
}
