/*
 * Feeds price-reduction list entries to a RecyclerArrayAdapter and creates a ReducePriceViewHolder
 * for every view type, passing along the context and the filter string fixed at construction.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.ReducePrice;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.ReducePriceViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class ReducePriceAdapter extends RecyclerArrayAdapter<ReducePrice.DataEntity.ListEntity> {

    /**
     * Set once in the constructor and handed unchanged to every holder this adapter creates.
     */
    private String filter;
    private Context context;

    public ReducePriceAdapter(Context context ,String filter) {
        super(context);
        this.context = context;
        this.filter = filter;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReducePriceViewHolder(parent,context ,filter);
    }




}
