/*
 * List adapter for product entries that shows each entry's title and MSRP in two text views. The
 * list itself is kept by MyBaseAdapter, and each row view is recycled with its holder stored in
 * the view's tag.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PrdList;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;

import java.util.List;

public class PrdListAdapter extends MyBaseAdapter<PrdList.DataEntity> {
    private Context context;

    /**
     * dataList is a raw List, so nothing checks at construction that its elements are
     * PrdList.DataEntity.
     */
    public PrdListAdapter(Context context, List dataList) {
        super(dataList);
        this.context = context;
    }

    @Override
    public PrdList.DataEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConditionHolder holder;
        // The view is inflated with a null parent, and the holder is created only for a fresh
        // view. A recycled view reuses the holder from its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_prdlist, null);
            holder = new ConditionHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.tv_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_jiage);
            convertView.setTag(holder);
        } else {
            holder = (ConditionHolder) convertView.getTag();
        }
        // Both texts are rewritten on every bind, so recycled rows never keep an old title or
        // price.
        holder.titleText.setText(list.get(position).getTitle());
        holder.priceText.setText(list.get(position).getMsrp());
        return convertView;
    }

    class ConditionHolder {
        public TextView titleText;
        public TextView priceText;
    }
}
