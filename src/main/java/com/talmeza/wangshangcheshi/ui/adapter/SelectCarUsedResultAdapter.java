/*
 * Supplies a RecyclerArrayAdapter of used-car list entries and only customises holder creation,
 * returning a SelectCarUsedViewHolder built on the parent for every view type, so all binding
 * happens in that holder class.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.SelectCarUsedResult;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.SelectCarUsedViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class SelectCarUsedResultAdapter extends RecyclerArrayAdapter<SelectCarUsedResult.DataEntity.CarListEntity> {

    public SelectCarUsedResultAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder and layout.
        return new SelectCarUsedViewHolder(parent);
    }
}
