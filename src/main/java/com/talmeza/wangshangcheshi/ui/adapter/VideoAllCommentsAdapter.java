/*
 * Shows a video's comments. The newsId given to the constructor is handed to every
 * VideoCommentHolder it creates.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.NewsComment1;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.VideoCommentHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class VideoAllCommentsAdapter extends RecyclerArrayAdapter<NewsComment1.DataBean.ListBean> {
    private String newsId;

    public VideoAllCommentsAdapter(Context context, String newsId) {
        super(context);
        this.newsId = newsId;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // All holders share the same newsId, fixed for the adapter's lifetime.
        return new VideoCommentHolder(parent, newsId);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The holder's three-argument setData is called with the item, its position and the
        // adapter's context.
        holder.setData(getItem(position), position, getContext());
    }
}
