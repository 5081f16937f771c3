/*
 * Feeds a comment list with a single holder type. Every holder receives the news id given at
 * construction, and on bind gets its item and position.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsCommentHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class NewsAllCommentsAdapter extends RecyclerArrayAdapter<NewsComment1.DataBean.ListBean> {

    /**
     * Fixed for the adapter's life and handed to each holder it creates.
     */
    private String newsId;
    public NewsAllCommentsAdapter(Context context, String newsId) {
        super(context);
        this.newsId = newsId;
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position),position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored: every row uses NewsCommentHolder.
        return new NewsCommentHolder(parent,newsId);
    }
}
