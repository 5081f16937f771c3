/*
 * Shows tool menu entries in a RecyclerView. Each ToolMenu's title goes into tv_tool_name, and its
 * pic URL is loaded into iv_ico through UniversalImageLoad with the default image options.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;

import java.util.List;

public class ToolsHomeAdapter extends CommonRecyclerAdapter<NewsItem.DataEntity.ToolMenu> {
    public ToolsHomeAdapter(Context context, int layoutResId, List<NewsItem.DataEntity.ToolMenu> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public int getItemCount() {
        // Counts every item in mData, so the whole list is shown.
        return mData.size();
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, NewsItem.DataEntity.ToolMenu ToolMenu, int position) {
        // A new UniversalImageLoad is set on each bind before the URL call, so the helper has a
        // loader for that URL.
        helper.setText(R.id.tv_tool_name, ToolMenu.getTitle())
                .setImageLoad(new UniversalImageLoad()).setImageUrlWithOptions(R.id.iv_ico, ToolMenu.getPic(), ImageLoaderUtils.buildDefaultOptions());
    }
}
