/*
 * Shows a picture grid backed by TwoWheeledPicGridHolder, with binding left to
 * RecyclerArrayAdapter.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.TwoWheeledPotoDepot;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.TwoWheeledPicGridHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class TwoWheeledPicGridAdapter extends RecyclerArrayAdapter<TwoWheeledPotoDepot.DataData.Pic_ListData.PicListData> {

    public TwoWheeledPicGridAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every created view gets a new TwoWheeledPicGridHolder, whatever its viewType.
        return new TwoWheeledPicGridHolder(parent);
    }
}
