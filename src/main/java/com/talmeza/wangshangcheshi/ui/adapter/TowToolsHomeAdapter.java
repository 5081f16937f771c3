package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;

import java.util.List;

public class TowToolsHomeAdapter extends CommonRecyclerAdapter<NewsItem.DataEntity.ToolMenu> {
    /**
     * Rounded up, so 6 tools give 3 rows. It is evaluated once during construction, so later
     * changes to c do not move the start of the second half.
     */
    private int halfCount = (int) Math.ceil(mData.size() / 2.0);

    public TowToolsHomeAdapter(Context context, int layoutResId, List<NewsItem.DataEntity.ToolMenu> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public int getItemCount() {
        return mData.size() - halfCount;
    }

    /**
     * Ignores the passed item and reads c at halfCount + position, so row 0 shows the first item
     * of the second half. With 6 tools, rows 0 to 2 show items 3 to 5.
     */
    @Override
    public void onUpdate(BaseAdapterHelper helper, NewsItem.DataEntity.ToolMenu ToolMenu, int position) {
        helper.setText(R.id.tv_tool_name, mData.get(halfCount + position).getTitle())
                .setImageLoad(new UniversalImageLoad()).setImageUrlWithOptions(R.id.iv_ico, mData.get(halfCount + position).getPic(), ImageLoaderUtils.buildDefaultOptions());
    }
}
