/*
 * Shows a mixed list of composite search results, where each item is drawn as either a news row or
 * a post row. getViewType reads each item's sign to pick a type code. OnCreateViewHolder turns
 * that code into SearchNewsHolder1 or SearchPostHolder, and both get the stored keyword.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.SearchCompositeMore;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.SearchNewsHolder1;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.SearchPostHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class SearchNewsAdapter1 extends RecyclerArrayAdapter<SearchCompositeMore.DataBean> {

    public static final int TYPE_NEWS = 0;
    public static final int TYPE_POST = 1;

    private String keyword;

    public SearchNewsAdapter1(Context context, String keyword) {
        super(context);
        this.keyword = keyword;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Any code other than TYPE_NEWS, including TYPE_POST, produces a SearchPostHolder.
        switch (viewType) {
            case TYPE_NEWS:
                return new SearchNewsHolder1(parent, keyword);

            case TYPE_POST:
                return new SearchPostHolder(parent, keyword);

            default:
                return  new SearchPostHolder(parent, keyword);
        }
    }

    @Override
    public int getViewType(int position) {
        // The signs "article" and "cheshihao_news" map to the news layout, and every other sign
        // maps to the post layout. Calling equals on the sign means a null sign throws here.
        if (getItem(position).getSign().equals("article")||getItem(position).getSign().equals("cheshihao_news") ) {
            return TYPE_NEWS;
        } else {
            return TYPE_POST;
        }
    }

}
