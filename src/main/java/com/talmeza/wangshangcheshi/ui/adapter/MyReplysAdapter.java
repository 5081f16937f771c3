/*
 * Recycler adapter for MyReplys post-list items. Each row is a MyReplysHolder, and each holder
 * binds its own item and position through setData.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.MyReplys;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.MyReplysHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class MyReplysAdapter extends RecyclerArrayAdapter<MyReplys.DataBean.PostListBean> {

    public MyReplysAdapter(Context context) {
        super(context);
    }


    @Override
    public void OnBindViewHolder(BaseViewHolder holder, final int position) {
        // The item is fetched at bind time by position, so the holder always gets the adapter's
        // current data for that slot.
        holder.setData(getItem(position), position);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyReplysHolder(parent);
    }
}
