/*
 * Draws one filter chip per item for the search filter lists. It accepts category entries and
 * time-range entries from the news, video and forum search results. Each branch casts the item to
 * its bean type and compares that bean's id with the selectedId given at construction. A match
 * gets highlighted text and a stroked background, and every chip gets the item's name as its
 * label.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchForum;
import com.talmeza.wangshangcheshi.bean.SearchNews1;
import com.talmeza.wangshangcheshi.bean.SearchVideo;

public class SearchNewsClassifyAdapter extends CommonAdapter {
    /**
     * Holds the id of the chip to highlight, fixed for the adapter's lifetime. It must not be
     * null, because every branch calls selectedId.equals.
     */
    private String selectedId;
    public SearchNewsClassifyAdapter(Context context, int layoutId, String selectedId) {
        super(context, layoutId);
        this.selectedId = selectedId;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Object item, int position) {
        // Items that match none of the four bean types fall through every branch, so the row keeps
        // whatever state it had before.
        if (item instanceof SearchNews1.DataBeanX.CategoryBean) {
            SearchNews1.DataBeanX.CategoryBean classifyBean = (SearchNews1.DataBeanX.CategoryBean) item;
            // The category id is compared as it is. The time-range branches below append "" first,
            // so a numeric id such as 7 is matched against the string "7".
            if (selectedId.equals(classifyBean.getId())) {
                helper.setTextColor(R.id.tv_hot, mContext.getResources().getColor(R.color.color_1590e3));
                helper.setBackground(R.id.tv_hot, mContext.getResources().getDrawable(R.drawable.background_stroke_159e3));
            } else {
                // This branch sets only the grey text colour and leaves the background as it is.
                helper.setTextColor(R.id.tv_hot, mContext.getResources().getColor(R.color.color_666666));
            }
            helper.setText(R.id.tv_hot, classifyBean.getName());
        } else if (item instanceof SearchNews1.DataBeanX.TimeArrayBean) {
            SearchNews1.DataBeanX.TimeArrayBean classifyBean = (SearchNews1.DataBeanX.TimeArrayBean) item;
            // For example, a selectedId of "3" highlights the time entry whose getId() returns 3.
            if (selectedId.equals(classifyBean.getId() + "")) {
                helper.setTextColor(R.id.tv_hot, mContext.getResources().getColor(R.color.color_1590e3));
                helper.setBackground(R.id.tv_hot, mContext.getResources().getDrawable(R.drawable.background_stroke_159e3));
            } else {
                helper.setTextColor(R.id.tv_hot, mContext.getResources().getColor(R.color.color_666666));
            }
            helper.setText(R.id.tv_hot, classifyBean.getName());
        } else if (item instanceof SearchVideo.DataBean.TimeArrayBean) {
            SearchVideo.DataBean.TimeArrayBean classifyBean = (SearchVideo.DataBean.TimeArrayBean) item;
            if (selectedId.equals(classifyBean.getId() + "")) {
                helper.setTextColor(R.id.tv_hot, mContext.getResources().getColor(R.color.color_1590e3));
                helper.setBackground(R.id.tv_hot, mContext.getResources().getDrawable(R.drawable.background_stroke_159e3));
            } else {
                helper.setTextColor(R.id.tv_hot, mContext.getResources().getColor(R.color.color_666666));
            }
            helper.setText(R.id.tv_hot, classifyBean.getName());
        } else if (item instanceof SearchForum.DataBean.TimeArrayBean) {
            SearchForum.DataBean.TimeArrayBean classifyBean = (SearchForum.DataBean.TimeArrayBean) item;
            if (selectedId.equals(classifyBean.getId() + "")) {
                helper.setTextColor(R.id.tv_hot, mContext.getResources().getColor(R.color.color_1590e3));
                helper.setBackground(R.id.tv_hot, mContext.getResources().getDrawable(R.drawable.background_stroke_159e3));
            } else {
                helper.setTextColor(R.id.tv_hot, mContext.getResources().getColor(R.color.color_666666));
            }
            helper.setText(R.id.tv_hot, classifyBean.getName());
        }
    }
}
