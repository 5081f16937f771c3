/*
 * Supplies enquiry-result dealer rows to a RecyclerArrayAdapter list, creating an EnSuDealerHolder
 * on the parent for every view type; there is no bind override here, so binding is left to
 * inherited code.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.EnquiryDealer;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.EnSuDealerHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class EnquirySucceedDealerAdapter extends RecyclerArrayAdapter<EnquiryDealer.DataBean> {


    public EnquirySucceedDealerAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        return new EnSuDealerHolder(parent);
    }


}
