/*
 * Supplies car-condition search result entries to a RecyclerArrayAdapter, building a
 * ResultViewHolder from only the parent group.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.SelectCarConditionResult;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.ResultViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class ResultAdapter extends RecyclerArrayAdapter<SelectCarConditionResult.DataEntity.ListEntity> {

    public ResultAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultViewHolder(parent);
    }

}
