/*
 * Binds forum posts into a recycler list, one row per post, showing its title and its picture
 * loaded through UniversalImageLoad into iv.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class HomeNewBbsAdapter extends CommonRecyclerAdapter<NewsDetail> {

    public HomeNewBbsAdapter(Context c, int layoutResId, List<NewsDetail> data) {
        super(c, layoutResId, data);
    }

    /**
     * The title and image URL are both set on every bind, so a recycled row gets replaced with the
     * current post's content.
     */
    @Override
    public void onUpdate(BaseAdapterHelper helper, NewsDetail newsDetail, int position) {
        helper.setText(R.id.tv_title, newsDetail.getTitle())
                .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.iv, newsDetail.getPic());

    }
}
