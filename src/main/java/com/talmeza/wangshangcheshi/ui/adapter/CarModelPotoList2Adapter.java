/*
 * Fills one list row per model entry with its title, guide price, price, and a gear line made by
 * joining dangwei and gearbox.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PotoCarModelList;

import java.util.List;

public class CarModelPotoList2Adapter extends CommonAdapter<PotoCarModelList.DataBean.PrdlistStopBean.ListBeanX> {
    public CarModelPotoList2Adapter(Context context, int layoutResId, List<PotoCarModelList.DataBean.PrdlistStopBean.ListBeanX> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, PotoCarModelList.DataBean.PrdlistStopBean.ListBeanX  item, final int position) {
        // The guide price gets the "指导价：" prefix, and the gear line joins its two fields with a
        // space, so "6" and "AT" give "6 AT".
        helper.setText(R.id.tv_car_name,item.getTitle())
                .setText(R.id.tv_msrp,"指导价："+item.getMsrp())
                .setText(R.id.tv_price,item.getPrice())
                .setText(R.id.tv_gearbox,item.getDangwei()+" "+item.getGearbox())
        ;


    }


}
