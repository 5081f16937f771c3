/*
 * Binds each tag of a car series to a recycler row by writing its text into the tag view of the
 * given layout; list handling and view recycling come from CommonRecyclerAdapter.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecifics;

import java.util.List;

/**
 * @Title: CarSpecificsTagAdapter
 * @Package com.talmeza.wangshangcheshi.ui.adapter
 */
public class CarSpecificsTagAdapter extends CommonRecyclerAdapter<CarSpecifics.DataBeanXX.SeriesinfoBean.AllTagsBean> {
    public CarSpecificsTagAdapter(Context context, int layoutResId, List<CarSpecifics.DataBeanXX.SeriesinfoBean.AllTagsBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CarSpecifics.DataBeanXX.SeriesinfoBean.AllTagsBean item, int position) {
        // Only the text changes, so every tag row looks the same apart from its label.
        helper.setText(R.id.tv_tag, item.getTxt());
    }
}
