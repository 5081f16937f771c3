/*
 * Shows NewsDetail items in an EasyRecyclerView list, building every row as a
 * NewsSmallVideoListHolder configured by the style given at construction.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsSmallVideoListHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class NewsSmallVideoListAdapter extends RecyclerArrayAdapter<NewsDetail> {
  private int style;

  public NewsSmallVideoListAdapter(Context context, int style) {
    super(context);
    this.style = style;
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored, so every row uses the same holder class and the same style.
    return new NewsSmallVideoListHolder(parent, style);
  }
}
