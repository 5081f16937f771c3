/*
 * Recycler adapter for MyPost.DataBean items. It builds every row with MyPostHolder and leaves
 * item storage and binding to RecyclerArrayAdapter.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.MyPost;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.MyPostHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class MyPostAdapter extends RecyclerArrayAdapter<MyPost.DataBean> {


    public MyPostAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same holder type, so the list has a single row layout.
        return new MyPostHolder(parent);
    }
}
