/*
 * Recycler adapter for focus entries that appears endless: it reports Integer.MAX_VALUE items and
 * maps each position back into the real list with a modulo. getRealCount gives the true size, and
 * findZeroIdPosition locates the entry whose id is 0.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

import java.util.List;

public class RecommendFocusAdapter extends RecyclerArrayAdapter<NewsItem.DataEntity.FocusEntity> {

    public RecommendFocusAdapter(Activity activity, List<NewsItem.DataEntity.FocusEntity> focusEntities) {
        super(activity, focusEntities);
    }

    /**
     * Returns the index of the first entry with id 0, or 0 when there is none, so a result of 0
     * does not show whether a match was found.
     */
    public int findZeroIdPosition() {
        for (NewsItem.DataEntity.FocusEntity entity : getAllData()) {
            if (entity.getId() == 0) {
                return getAllData().indexOf(entity);
            }
        }
        return 0;
    }

    public int getRealCount() {
        return getAllData().size();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendFocusHolder((Activity) getContext(), parent);
    }

    // Wraps the position so the list appears endless
    @Override
    public NewsItem.DataEntity.FocusEntity getItem(int position) {
        // For example, with 3 real entries, position 7 maps to 7 % 3 = 1.
        return super.getItem(position % getAllData().size());
    }

    @Override
    public int getItemCount() {
        // An empty list reports 0, so getItem is never asked to take a modulo by zero.
        return getAllData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
