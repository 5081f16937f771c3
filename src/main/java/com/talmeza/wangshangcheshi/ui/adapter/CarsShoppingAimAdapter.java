/*
 * Lists purchase-purpose options in condition_item rows on top of MyBaseAdapter, which holds the
 * list. Each row shows the option name and a selection mark taken from the entry's ischecx flag.
 * Selection lives in the data objects, and the adapter mirrors it on each redraw.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ShoppingAim;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;

import java.util.List;

/**
 * 车子，全部车的购买目的接口抽取的adapter
 */

public class CarsShoppingAimAdapter extends MyBaseAdapter<ShoppingAim.DataEntity> {

    private Context context;


    /**
     * The raw List is passed to the base class and later read as ShoppingAim.DataEntity, so it
     * must hold only those entries.
     */
    public CarsShoppingAimAdapter(Context context, List list) {
        super(list);
        this.context=context;
    }

    @Override
    public ShoppingAim.DataEntity getItem(int i) {
        return list.get(i);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = View.inflate(context, R.layout.condition_item, null);
            holder = new ViewHolder();
            holder.checkedView = (ImageView) view.findViewById(R.id.iv_checked);
            holder.selectedView = (ImageView) view.findViewById(R.id.iv_selected);
            holder.typeView = (TextView) view.findViewById(R.id.tv_condition_type);
            holder.lineLayout = (LinearLayout) view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.typeView.setText(list.get(position).getName());

        // Visibility is set in both branches because rows are recycled and may carry a mark from
        // another item.
        if (list.get(position).ischecx()){
            holder.selectedView.setVisibility(View.VISIBLE);
        }else {
            holder.selectedView.setVisibility(View.GONE);

        }

        return view;
    }

    static class ViewHolder {
        private ImageView checkedView;
        private ImageView selectedView;
        private TextView typeView;
        private LinearLayout lineLayout;
    }
}
