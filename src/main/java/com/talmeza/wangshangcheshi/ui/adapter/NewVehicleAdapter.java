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
    public void a(BaseAdapterHelper baseHolder, NewVehicle.DataBean.ListBean dataBean, int i) {
        baseHolder.K(R.id.tv_name, dataBean.getName())
                .K(R.id.tv_price, dataBean.getPrice())
                .K(R.id.tv_auto_type, dataBean.getAuto_type())
                .s(new UniversalImageLoad()).u(R.id.iv_img, dataBean.getImg());
        // Only whether the tag name is empty matters; its text is never bound. A null name throws
        // NullPointerException here, as does a null cate name below.
        if (!dataBean.getTag_name().equals("")) {

            baseHolder.Q(R.id.iv_tag, true);
        } else {
            baseHolder.Q(R.id.iv_tag, false);

        }
        if (!dataBean.getCate_name().equals("")) {
            baseHolder.Q(R.id.tv_cate,true)
                    .K(R.id.tv_cate, dataBean.getCate_name());

        } else {
            baseHolder.Q(R.id.tv_cate, false);
        }
        // Statuses 20 and 25 take the second label; every other value, 0 included, takes the
        // first.
        if (dataBean.getAuto_status() != 25 && dataBean.getAuto_status() != 20) {
            baseHolder.K(R.id.zhidao, "指导价：");

        } else {
            baseHolder.K(R.id.zhidao, "预售价：");

        }
    }
}
