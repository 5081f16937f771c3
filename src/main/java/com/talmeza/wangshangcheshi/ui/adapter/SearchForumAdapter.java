/*
 * Recycler adapter for forum search results that gives the search keyword to each
 * SearchForumHolder it creates and binds by handing each holder its item and position.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.SearchForum;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.SearchForumHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class SearchForumAdapter extends RecyclerArrayAdapter<SearchForum.DataBean.PostInfoBean> {

    private String keyword;

    /**
     * The keyword is fixed at construction, so every holder this adapter creates gets the same
     * value.
     */
    public SearchForumAdapter(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchForumHolder(parent,keyword);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem( position),position);
    }
}
