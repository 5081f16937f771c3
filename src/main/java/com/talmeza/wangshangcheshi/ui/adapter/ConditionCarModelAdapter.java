/*
 * Binds ConditionCarModel list entries into a RecyclerArrayAdapter and hands all row creation and
 * binding to ConditionCarModelHolder. Every viewType gets the same holder type.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.ConditionCarModel;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.ConditionCarModelHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class ConditionCarModelAdapter extends RecyclerArrayAdapter<ConditionCarModel.DataBean.ListBean> {

    public ConditionCarModelAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConditionCarModelHolder(parent);
    }
}
