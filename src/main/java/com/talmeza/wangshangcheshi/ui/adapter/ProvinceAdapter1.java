/*
 * Recycler adapter for province beans that creates a ProvinceHolder for each row; the holder does
 * all binding.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.ProvivceBean;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.ProvinceHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class ProvinceAdapter1 extends RecyclerArrayAdapter<ProvivceBean> {
    public ProvinceAdapter1(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder.
        return new ProvinceHolder(parent);
    }
}
