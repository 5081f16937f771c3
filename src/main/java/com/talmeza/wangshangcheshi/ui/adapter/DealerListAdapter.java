/*
 * Shows dealer rows through the EasyRecyclerView array adapter, which holds the data; this
 * subclass only supplies the row holder. The activity, series id and channel given to the
 * constructor are passed unchanged to each DealerListHolder, so all rows share them.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.NewDealerList;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.DealerListHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

/**
 * Dealer rows of a series; every row is a DealerListHolder that knows the series and the enquiry
 * channel.
 */
public class DealerListAdapter extends RecyclerArrayAdapter<NewDealerList.DataBean> {

    private Activity activity;
    private String seriesId;
    private String channel;

    public DealerListAdapter(Activity activity, String seriesId, String channel) {
        super(activity);
        this.activity = activity;
        this.seriesId = seriesId;
        this.channel = channel;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row is the same kind.
        return new DealerListHolder(parent, activity, seriesId, channel);
    }
}
