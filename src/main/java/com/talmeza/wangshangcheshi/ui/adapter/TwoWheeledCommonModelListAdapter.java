/*
 * Binds model info entries to TwoWheeledCommonModelListHolder rows, one holder per created view.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.TwoWheeledCommonCarModel;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.TwoWheeledCommonModelListHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class TwoWheeledCommonModelListAdapter extends RecyclerArrayAdapter<TwoWheeledCommonCarModel.DataData.ModelListData.ModelInfoData> {

    public TwoWheeledCommonModelListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new TwoWheeledCommonModelListHolder(parent);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The holder's two-argument setData is called, so it receives the item's adapter position
        // as well as the item.
        holder.setData(getItem(position), position);
    }
}
