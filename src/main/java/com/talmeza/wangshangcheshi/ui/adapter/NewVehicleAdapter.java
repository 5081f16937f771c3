/*
 * Fills a new-vehicle row with name, price, type and image, then sets the tag icon, the category
 * label and the price label from the row's fields. Tag and category names must be non-null,
 * because equals is called on them directly.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewVehicle;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class NewVehicleAdapter extends CommonRecyclerAdapter<NewVehicle.DataBean.ListBean> {

    public NewVehicleAdapter(Context context, int layoutId, List<NewVehicle.DataBean.ListBean> data) {
        super(context, layoutId, data);
    }


    @Override
    public void onUpdate(BaseAdapterHelper baseHolder, NewVehicle.DataBean.ListBean dataBean, int i) {
        baseHolder.setText(R.id.tv_name, dataBean.getName())
                .setText(R.id.tv_price, dataBean.getPrice())
                .setText(R.id.tv_auto_type, dataBean.getAuto_type())
                .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.iv_img, dataBean.getImg());
        // The tag name only decides whether iv_tag is shown. Its text is never displayed.
        if (!dataBean.getTag_name().equals("")) {

            baseHolder.setVisible(R.id.iv_tag, true);
        } else {
            baseHolder.setVisible(R.id.iv_tag, false);

        }
        // Each branch sets visibility explicitly, so a recycled row never keeps the previous row's
        // category state.
        if (!dataBean.getCate_name().equals("")) {
            baseHolder.setVisible(R.id.tv_cate,true)
                    .setText(R.id.tv_cate, dataBean.getCate_name());

        } else {
            baseHolder.setVisible(R.id.tv_cate, false);
        }
        // Statuses 25 and 20 get the pre-sale price label. Every other value, for example 0 or 30,
        // gets the guide price label.
        if (dataBean.getAuto_status() != 25 && dataBean.getAuto_status() != 20) {
            baseHolder.setText(R.id.zhidao, "指导价：");

        } else {
            baseHolder.setText(R.id.zhidao, "预售价：");

        }
    }
}
