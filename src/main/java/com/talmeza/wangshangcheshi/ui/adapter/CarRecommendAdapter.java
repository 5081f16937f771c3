/*
 * Recycler adapter for recommended car items; it hands all row creation and binding to
 * CarRecommendHolder.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.CarRecommendBean;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CarRecommendHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class CarRecommendAdapter extends RecyclerArrayAdapter<CarRecommendBean.DataBean.ListBean> {
    public CarRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarRecommendHolder(parent);
    }
}
