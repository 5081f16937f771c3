/*
 * Shows condition search results, one series per row, through TwoWheeledCResultViewHolder. There
 * is no bind override here, so binding follows RecyclerArrayAdapter.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.TwoWheeledConditionResult;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.TwoWheeledCResultViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class TwoWheeledConditionResultAdapter extends RecyclerArrayAdapter<TwoWheeledConditionResult.DataData.SeriesListData> {

    public TwoWheeledConditionResultAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder type.
        return new TwoWheeledCResultViewHolder(parent);
    }
}
