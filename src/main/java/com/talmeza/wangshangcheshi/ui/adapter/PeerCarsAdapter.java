/*
 * Recycler adapter for peer car entries that hands each new row a PeerCarsHolder, which does the
 * binding.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.PeerCarsItem;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.PeerCarsHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class PeerCarsAdapter extends RecyclerArrayAdapter<PeerCarsItem.DataBean> {
    /**
     * Passed unchanged to every holder the adapter creates.
     */
    private String fromPage;

    public PeerCarsAdapter(Context context, String fromPage) {
        super(context);
        this.fromPage = fromPage;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new PeerCarsHolder(parent,fromPage);
    }
}
