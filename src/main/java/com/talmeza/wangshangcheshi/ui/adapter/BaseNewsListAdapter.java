/*
 * Shows news rows in three layouts picked from each item's image type string. getViewType maps the
 * string to a constant, OnCreateViewHolder builds the matching holder, and OnBindViewHolder hands
 * the item and its position to that holder.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsMultiHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsNoneHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsSingleHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class BaseNewsListAdapter extends RecyclerArrayAdapter<NewsItem.DataEntity.Data1Entity> {

    /**
     * These constants are the view types returned by getViewType and switched on in
     * OnCreateViewHolder, so the two must change together.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTI = 2;

    public BaseNewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        baseViewHolder.setData(getItem(i),i);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case TYPE_NONE:
                return new NewsNoneHolder(viewGroup);
            case TYPE_SINGLE:
                return new NewsSingleHolder(viewGroup);
            case TYPE_MULTI:
                return new NewsMultiHolder(viewGroup);
            default:
                // Covers any other view type value passed in, using the single-image holder.
                return new NewsSingleHolder(viewGroup);
        }
    }

    @Override
    public int getViewType(int position) {
        // Example: "multi" gives 2 and a NewsMultiHolder; an unrecognised string falls back to
        // TYPE_NONE. Matching is case-sensitive.
        if(getItem(position).getImageType().equals("none")){
            return TYPE_NONE;
        }else if(getItem(position).getImageType().equals("single")){
            return TYPE_SINGLE;
        }else if(getItem(position).getImageType().equals("multi")){
            return TYPE_MULTI;
        }else{
            return TYPE_NONE;
        }
    }
}
