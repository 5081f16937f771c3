/*
 * Drives the brand list through RecyclerArrayAdapter. Each holder is a TwoWheeledBrandHolder built
 * with the adapter's holderType, and binding passes the item and its position to the holder.
 * getPositionByLetter maps an index letter to a list position.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.TwoWheeledBrandHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class TwoWheeledBrandAdapter extends RecyclerArrayAdapter<SelectHead.DataBean.SignListBeanX> {
    /**
     * Stays 0 unless the two-argument constructor sets it.
     */
    private int holderType = 0;

    public TwoWheeledBrandAdapter(Context context) {
        super(context);
    }

    public TwoWheeledBrandAdapter(Context context, int holderType) {
        super(context);
        this.holderType = holderType;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TwoWheeledBrandHolder(parent, holderType);
    }


    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position), position);
    }

    /**
     * Linear scan that returns the first match, or -1 if no item has the letter; with letters A,
     * A, B, asking for B gives 2.
     */
    public int getPositionByLetter(String letter) {
        for (int i = 0; i < getAllData().size(); i++) {
            if (getAllData().get(i).getLetter().equals(letter)) {
                return i;
            }
        }
        return -1;
    }
}
