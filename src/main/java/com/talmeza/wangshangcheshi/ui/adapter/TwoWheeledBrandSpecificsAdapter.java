/*
 * Supplies brand series list entries to a RecyclerView, creating a TwoWheeledBrandSpecificsHolder
 * for every view type. OnBindViewHolder is not overridden here, so binding is left to
 * RecyclerArrayAdapter.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.TwoWheeledBrandSpecifics;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.TwoWheeledBrandSpecificsHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class TwoWheeledBrandSpecificsAdapter extends RecyclerArrayAdapter<TwoWheeledBrandSpecifics.DataData.SeriesData.ListData> {
    public TwoWheeledBrandSpecificsAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored, so all rows share one holder class.
        return new TwoWheeledBrandSpecificsHolder(parent);
    }
}
