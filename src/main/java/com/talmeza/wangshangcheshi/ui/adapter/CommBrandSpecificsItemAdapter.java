/*
 * Binds car series entries to list rows: series name, MSRP text, an image loaded through
 * UniversalImageLoad, a divider, and a price label chosen by the entry's auto status.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarFirm;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class CommBrandSpecificsItemAdapter extends CommonAdapter<CarFirm.DataEntity.ListEntity.SerieslistEntity> {

    public CommBrandSpecificsItemAdapter(Context context, int layoutId, List<CarFirm.DataEntity.ListEntity.SerieslistEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CarFirm.DataEntity.ListEntity.SerieslistEntity item, int position) {
        // The image loader is set on the helper earlier in the same chain than setImageUrl, so the
        // URL load goes through it.
        helper.setText(R.id.select_brand_name, item.getSeriesName())
                .setText(R.id.tv_price, item.getMsrp())
                .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.select_brand_img, item.getImgurl());
        // Both branches pass a flag for R.id.v_divider because rows are reused. It is false only
        // where position equals mData.size() - 1.
        if (position == mData.size() - 1) {
            helper.setVisible(R.id.v_divider, false);
        } else {
            helper.setVisible(R.id.v_divider, true);
        }
        // Status values 20 and 25 get the label 预售价; every other value gets 指导价, and both branches
        // write the label because rows are reused.
        if (item.getAuto_status() == 20 || item.getAuto_status() == 25) {
            helper.setText(R.id.tv_b, "预售价");
        } else {
            helper.setText(R.id.tv_b, "指导价");
        }
    }
}
