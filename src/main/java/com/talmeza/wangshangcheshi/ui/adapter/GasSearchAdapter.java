/*
 * Feeds gas station search results to a RecyclerArrayAdapter list. It creates a GasSearchHolder
 * for every view type and binds each row by calling the holder's setData with the station at that
 * position, the position itself and the adapter's context, replacing the base binding.
 */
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
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GasSearchHolder(parent);
    }
    /**
     * The holder receives the context (the GasSearchActivity) along with the item and position.
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position), position, getContext());
    }
}
