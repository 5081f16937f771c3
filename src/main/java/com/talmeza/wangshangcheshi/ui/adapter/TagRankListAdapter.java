/*
 * Feeds ranking categories into a recycler list in which every row is a TagRankViewHolder.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.TagRankInfo;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.TagRankViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class TagRankListAdapter extends RecyclerArrayAdapter<TagRankInfo.DataBean.CatelistBean> {
    public TagRankListAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Passes both the item and its row position to the holder's two-argument setData.
        holder.setData(getItem(position),position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagRankViewHolder(parent);
    }
}
