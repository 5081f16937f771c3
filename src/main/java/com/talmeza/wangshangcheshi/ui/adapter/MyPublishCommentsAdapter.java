/*
 * Recycler adapter for MyComments1.DataBean items. Each row is a MyPublishCommentsHolder, and
 * every holder receives the tag string given at construction.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.MyComments1;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.MyPublishCommentsHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class MyPublishCommentsAdapter extends RecyclerArrayAdapter<MyComments1.DataBean> {
    /**
     * Fixed for the adapter's lifetime and passed unchanged to every holder it creates.
     */
    private String commentsTag;

    public MyPublishCommentsAdapter(Context context, String commentsTag) {
        super(context);
        this.commentsTag = commentsTag;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Passes the item and its position to the holder's setData, so the holder does all the
        // binding.
        holder.setData(getItem(position), position);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyPublishCommentsHolder(parent, commentsTag);
    }
}
