/*
 * Binds recommended car entries into rows of a CommonAdapter, filling in the name, the suggested
 * price text and an image loaded by URL.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecifics;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class CarsRecommendAdapter extends CommonAdapter<CarSpecifics.DataBeanXX.RecommendBean> {



    public CarsRecommendAdapter(Context context, int layoutResId, List<CarSpecifics.DataBeanXX.RecommendBean> data) {
        super(context, layoutResId, data);
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, CarSpecifics.DataBeanXX.RecommendBean item, int position) {
        // The loader is attached before setImageUrl so the helper has one to load imgurl into
        // iv_img. A fresh UniversalImageLoad is made on each bind.
        helper
                .setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_msrp,item.getMsrp())
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.iv_img, item.getImgurl());
    }
}
