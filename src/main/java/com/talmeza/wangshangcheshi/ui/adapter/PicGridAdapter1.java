/*
 * Recycler adapter for photo list entries that creates a PicGridHolder for each row; the holder
 * does all binding.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.PhotoData1;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.PicGridHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class PicGridAdapter1 extends RecyclerArrayAdapter<PhotoData1.DataBean.PiclistBean> {
    public PicGridAdapter1(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder type.
        return new PicGridHolder(parent);
    }
}
