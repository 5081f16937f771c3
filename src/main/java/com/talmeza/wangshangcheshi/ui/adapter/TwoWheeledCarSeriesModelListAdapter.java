/*
 * Feeds series model list entries to a RecyclerView, creating a TwoWheeledCarSeriesModelListHolder
 * for every view type. OnBindViewHolder is not overridden here, so binding is left to
 * RecyclerArrayAdapter.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.TwoWheeledCarSpecifics;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.TwoWheeledCarSeriesModelListHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class TwoWheeledCarSeriesModelListAdapter extends RecyclerArrayAdapter<TwoWheeledCarSpecifics.DataData.ModelListData.SeriesListData> {
    public TwoWheeledCarSeriesModelListAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so one holder class serves all rows.
        return new TwoWheeledCarSeriesModelListHolder(parent);
    }
}
