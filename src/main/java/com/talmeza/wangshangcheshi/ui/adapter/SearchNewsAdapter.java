/*
 * Shows news search results in a recycler list, with one SearchNewsHolder per row. The adapter
 * stores the search keyword given at construction and passes it to each holder it creates.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.SearchNews1;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.SearchNewsHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class SearchNewsAdapter extends RecyclerArrayAdapter<SearchNews1.DataBeanX.DataBean> {

    private String keyword;

    public SearchNewsAdapter(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same holder type, so viewType is ignored, and each holder receives
        // the same keyword.
        return new SearchNewsHolder(parent, keyword);
    }
}
