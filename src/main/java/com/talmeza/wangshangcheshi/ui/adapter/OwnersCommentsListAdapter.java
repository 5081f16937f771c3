/*
 * Shows owner review entries (DianpingEntity) in an EasyRecyclerView list, building every row as
 * an OwnersComListHolder whatever its view type.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.OwnersComments;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.OwnersComListHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class OwnersCommentsListAdapter extends RecyclerArrayAdapter<OwnersComments.DataEntity.DianpingEntity> {

  public OwnersCommentsListAdapter(Context context) {
    super(context);
  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    // viewType is ignored, so all rows share one holder class.
    return new OwnersComListHolder(parent);
  }
}
