/*
 * Recycler adapter for NewEnergySatisfactionBean.DataDTO entries. It creates each row as a
 * NewEnergySatisfactionHolder and hands it its item and position through setData.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.NewEnergySatisfactionBean;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewEnergySatisfactionHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class NewEnergySatisfactionAdapter extends RecyclerArrayAdapter<NewEnergySatisfactionBean.DataDTO> {

    public NewEnergySatisfactionAdapter(Context context) {
        super(context);
    }


    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The holder receives the position as well as the item.
        holder.setData(getItem(position), position);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A single holder type serves every viewType.
        return new NewEnergySatisfactionHolder(parent);
    }

}
