/*
 * Recycler adapter for car series entries that gives every view type the same CommCarSeriesHolder
 * and passes on the type given at construction.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.CarFirm;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CommCarSeriesHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class CommonCarSeriesAdapter  extends RecyclerArrayAdapter<CarFirm.DataEntity.ListEntity> {
    private int type;

    public CommonCarSeriesAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so only the constructor's type reaches the holder.
        return new CommCarSeriesHolder(parent,type);
    }

}
