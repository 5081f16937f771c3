/*
 * Recycler adapter for model list entries: item storage and binding are left to
 * RecyclerArrayAdapter and CarSeriesModelListHolder, and this class only decides which holder to
 * create.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.CarSpecifics;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CarSeriesModelListHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class CarSeriesModelListAdapter1 extends RecyclerArrayAdapter<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX> {


    public CarSeriesModelListAdapter1(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is ignored, so every row uses the same holder and layout.
        return new CarSeriesModelListHolder(parent);
    }
}
