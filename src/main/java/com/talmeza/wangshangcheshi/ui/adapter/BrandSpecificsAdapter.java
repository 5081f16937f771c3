/*
 * Lists a brand's specific models in a RecyclerArrayAdapter; only holder creation is defined here.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.BrandSpecifics1;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.BrandSpecificsHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class BrandSpecificsAdapter extends RecyclerArrayAdapter<BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX> {

    public BrandSpecificsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets a BrandSpecificsHolder whatever viewType is passed, so all items share
        // one layout.
        return new BrandSpecificsHolder(parent);
    }
}
