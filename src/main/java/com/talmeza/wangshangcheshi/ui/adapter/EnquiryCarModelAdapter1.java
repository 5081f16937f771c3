package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.EnquiryCarModel1;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.EnquiryCarModelHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

/**
 * Row views are created and bound by EnquiryCarModelHolder, so row layout or binding changes
 * belong there rather than in this adapter.
 */
public class EnquiryCarModelAdapter1 extends RecyclerArrayAdapter<EnquiryCarModel1.DataBean.ListBean> {

    public EnquiryCarModelAdapter1(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new EnquiryCarModelHolder(parent);
    }
}
