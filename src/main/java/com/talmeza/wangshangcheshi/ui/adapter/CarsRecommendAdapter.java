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
    public void a(BaseAdapterHelper helper, CarSpecifics.DataBeanXX.RecommendBean item, int position) {
        helper
                .K(R.id.tv_name, item.getName())
                .K(R.id.tv_msrp,item.getMsrp())
                .s(new UniversalImageLoad())
                .u(R.id.iv_img, item.getImgurl());
    }
}
