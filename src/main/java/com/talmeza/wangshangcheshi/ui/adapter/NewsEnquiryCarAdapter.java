/*
 * Binds a list of selectable car entries to RecyclerView rows, each showing the entry's name and a
 * checked or unchecked icon chosen by its state flag.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsAboutInfo;

import java.util.List;

public class NewsEnquiryCarAdapter extends CommonRecyclerAdapter<NewsAboutInfo.DataBean.YuYueBean.ListBean> {

    public NewsEnquiryCarAdapter(Context context, int layoutId, List<NewsAboutInfo.DataBean.YuYueBean.ListBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, NewsAboutInfo.DataBean.YuYueBean.ListBean item, int position) {
        helper.setText(R.id.tv_name, item.getName());
        // Both branches set the icon, so recycled rows never keep the previous item's check mark.
        // Context.getDrawable needs API level 21 or later.
        if(item.isState()){
            helper.setImageDrawable(R.id.iv_checked, mContext.getDrawable(R.drawable.new_check_select));
        }else {
            helper.setImageDrawable(R.id.iv_checked, mContext.getDrawable(R.drawable.new_check_normal));
        }
        getItemCount();
    }

}
