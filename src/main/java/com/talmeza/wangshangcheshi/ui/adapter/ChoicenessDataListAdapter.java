/*
 * Feeds ChoicenessItem.DataDTO entries to a RecyclerArrayAdapter and leaves row binding to
 * ChoicenessDataListHolder.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.ChoicenessItem;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.ChoicenessDataListHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class ChoicenessDataListAdapter extends RecyclerArrayAdapter<ChoicenessItem.DataDTO> {

    public ChoicenessDataListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder type built against the parent.
        return new ChoicenessDataListHolder(parent);
    }
}
