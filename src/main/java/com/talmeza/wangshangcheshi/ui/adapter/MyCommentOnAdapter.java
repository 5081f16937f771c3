/*
 * Creates a MyCommentOnHolder for every row of a MyCommentOn.DataBean list kept by the
 * RecyclerArrayAdapter base.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.MyCommentOn;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.MyCommentOnHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class MyCommentOnAdapter extends RecyclerArrayAdapter<MyCommentOn.DataBean> {
    public MyCommentOnAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder.
        return new MyCommentOnHolder(parent);
    }
}
