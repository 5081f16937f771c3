/*
 * Supplies CarMarkHisStoryHolder for every view type and overrides nothing else. Binding is
 * whatever the base RecyclerArrayAdapter does with that holder for each
 * CarMarkHisPersonalList.DataBean.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.CarMarkHisPersonalList;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CarMarkHisStoryHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class CarMarkHisPersonalListAdapter extends RecyclerArrayAdapter<CarMarkHisPersonalList.DataBean> {
    public CarMarkHisPersonalListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarMarkHisStoryHolder(parent);
    }
}
