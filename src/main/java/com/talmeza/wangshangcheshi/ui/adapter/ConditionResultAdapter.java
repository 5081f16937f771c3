/*
 * Binds ConditionResult list entries into a RecyclerArrayAdapter and hands row creation and
 * binding for every view type to CResultViewHolder.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.ConditionResult;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CResultViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class ConditionResultAdapter extends RecyclerArrayAdapter<ConditionResult.DataBean.ListBean> {

    public ConditionResultAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CResultViewHolder(parent);
    }
}
