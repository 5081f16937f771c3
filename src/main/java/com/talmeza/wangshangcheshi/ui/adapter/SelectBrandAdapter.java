/*
 * Shows groups of brands, each holding a letter and its brands, in a recycler list. Callers can
 * find the first group for a given letter so they can jump to it. Every holder is built with the
 * layout mode fixed at construction.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.SelectBrandHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class SelectBrandAdapter extends RecyclerArrayAdapter<SelectHead.DataBean.SignListBeanX> {

    /**
     * The layout mode passed to every SelectBrandHolder. It defaults to 0 when the one-argument
     * constructor is used.
     */
    private int viewType = 0;

    public SelectBrandAdapter(Context context) {
        super(context);
    }

    public SelectBrandAdapter(Context context, int viewType ) {
     super(context);
     this.viewType = viewType;
    }

    /**
     * Scans from the start and returns the first index whose letter equals the argument, or -1 if
     * none matches. For example, letters A, B, C and the argument "B" give 1.
     */
    public int findPositionByLetter(String letter) {
        int position = -1;
        for(int i = 0; i < getAllData().size(); i++) {
            if(getAllData().get(i).getLetter().equals(letter)) {
                position = i;
                break;
            }
        }
        return position;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The per-position viewType argument is ignored, and the field fixed at construction is
        // used instead.
        return new SelectBrandHolder(parent, this.viewType);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position), position);
    }
}
