/*
 * Shows picture search results in a recycler list, with one SearchPicHolder per row carrying the
 * search keyword. Binding passes each row's item and its position straight to the holder's
 * setData.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.SearchPic;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.SearchPicHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class SearchPicAdapter extends RecyclerArrayAdapter<SearchPic.DataBean> {

    private String keyword;

    public SearchPicAdapter(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single holder type, so viewType is not consulted.
        return new SearchPicHolder(parent,keyword);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // Passing the position lets the holder lay out the row according to where it sits in the
        // list.
        holder.setData(getItem(position), position);
    }
}
