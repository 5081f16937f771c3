/*
 * Shows video search results in a recycler list, with one SearchVideoHolder per row carrying the
 * search keyword. Binding passes each item and its position straight to the holder's setData.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.VidoInfoBean;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.SearchVideoHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class SearchVideoAdapter extends RecyclerArrayAdapter<VidoInfoBean> {

    private String keyword;

    public SearchVideoAdapter(Context context,String keyword) {
        super(context);
        this.keyword=keyword;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single holder type, so viewType is not consulted.
        return new SearchVideoHolder(parent,keyword);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The holder receives the item and its position in the adapter's data.
        holder.setData(getItem(position), position);
    }
}
