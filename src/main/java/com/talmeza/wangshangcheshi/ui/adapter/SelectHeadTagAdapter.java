/*
 * Binds selectable tag items into a RecyclerView via CommonRecyclerAdapter, writing each tag's txt
 * into tv_txt of a row layout supplied by the caller.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectHead;

import java.util.List;

public class SelectHeadTagAdapter extends CommonRecyclerAdapter<SelectHead.DataBean.SelectTagsBean> {



    public SelectHeadTagAdapter(Context context, int layoutId, List<SelectHead.DataBean.SelectTagsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SelectHead.DataBean.SelectTagsBean item, int position) {
        helper.setText(R.id.tv_txt,item.getTxt());
    }

}
