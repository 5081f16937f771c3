/*
 * Shows the user's history in a RecyclerArrayAdapter, with a single holder type chosen for the
 * whole list when the adapter is built.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.MyHistory;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.MyNewsHistoryHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.MyPostHistoryHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class MyHistoryAdapter extends RecyclerArrayAdapter<MyHistory.DataBean> {
    // 1 shows news history, anything else post history
    private final int historyType;

    public MyHistoryAdapter(Context context,int historyType) {
        super(context);
        this.historyType = historyType;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Only historyType picks the holder; viewType is ignored, so every row of one adapter uses
        // the same holder. For example, historyType 2 gives MyPostHistoryHolder for every row.
        if(historyType == 1)
            return new MyNewsHistoryHolder(parent);
        return new MyPostHistoryHolder(parent);
    }
}
