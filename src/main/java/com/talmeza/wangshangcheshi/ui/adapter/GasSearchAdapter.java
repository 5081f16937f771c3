package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.GasStation;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.GasSearchHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class GasSearchAdapter extends RecyclerArrayAdapter<GasStation.DataBean.ListBean> {
    public GasSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new GasSearchHolder(parent);
    }
    /**
     * The holder receives the total count along with the item and position. For example, position
     * 4 with count 5 is the last row.
     */
    @Override
    public void onBindItemHolder(BaseViewHolder holder, int position) {
        holder.bindData(getItem(position), position, getCount());
    }
}
