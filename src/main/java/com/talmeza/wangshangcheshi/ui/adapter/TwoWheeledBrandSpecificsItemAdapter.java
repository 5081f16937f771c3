/*
 * Renders each series entry with its name, price and image, loading the image URL through
 * UniversalImageLoad. The divider is hidden on the final row.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TwoWheeledBrandSpecifics;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class TwoWheeledBrandSpecificsItemAdapter extends CommonAdapter<TwoWheeledBrandSpecifics.DataData.SeriesData.ListData.SeriesListData> {
    public TwoWheeledBrandSpecificsItemAdapter(Context context, int layoutResId, List<TwoWheeledBrandSpecifics.DataData.SeriesData.ListData.SeriesListData> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TwoWheeledBrandSpecifics.DataData.SeriesData.ListData.SeriesListData seriesListData, int position) {
        // Price is written exactly as getPrice returns it, with no formatting here.
        helper.setText(R.id.tv_name, seriesListData.getName()).setText(R.id.tv_price, seriesListData.getPrice())
                .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.select_brand_img, seriesListData.getImgurl());
        // Compared against mData.size() - 1, so with 5 entries only position 4 loses its divider;
        // the else branch restores it on recycled rows.
        if (position == mData.size() - 1) {
            helper.setVisible(R.id.v_divider, false);
        } else {
            helper.setVisible(R.id.v_divider, true);
        }

    }

}
