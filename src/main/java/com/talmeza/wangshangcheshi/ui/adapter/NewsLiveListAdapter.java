/*
 * Adapter for a list of live items that builds a NewsLiveListHolder for every row, whatever the
 * view type. Binding and view type selection come from RecyclerArrayAdapter, since neither is
 * overridden here.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsLiveListHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class NewsLiveListAdapter extends RecyclerArrayAdapter<NewsItem.DataEntity.Data1Entity> {

    public NewsLiveListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored.
        return new NewsLiveListHolder(parent);
    }

}
