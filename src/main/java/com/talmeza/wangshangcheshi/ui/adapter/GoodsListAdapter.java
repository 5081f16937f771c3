/*
 * Supplies goods entries to a RecyclerArrayAdapter list, creating a GoodsListHolder on the parent
 * for every view type; with no bind override, rows are bound by inherited code.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.GoodsListBean;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.GoodsListHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class GoodsListAdapter extends RecyclerArrayAdapter<GoodsListBean.DataDTO> {
    public GoodsListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsListHolder(parent);
    }

}
