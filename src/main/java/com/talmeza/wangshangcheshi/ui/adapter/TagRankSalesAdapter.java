/*
 * Shows sales ranking categories and highlights the category whose val equals the selected value
 * given at construction.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TagRankInfo;

import java.util.List;

public class TagRankSalesAdapter extends CommonAdapter<TagRankInfo.DataBean.CategoryBean> {
    private String selectedValue;

    public TagRankSalesAdapter(Context context, int layoutId, List<TagRankInfo.DataBean.CategoryBean> datas,String selectedValue) {
        super(context, layoutId, datas);
        this.selectedValue = selectedValue;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TagRankInfo.DataBean.CategoryBean item, int position) {
        helper.setText(R.id.tv_txt,item.getName());
        // Both branches set the colour, the background and the flag, so no reset is needed first;
        // selectedValue must be non-null because equals is called on it.
        if (selectedValue.equals(item.getVal())){
            helper.setTextColor(R.id.tv_txt,mContext.getResources().getColor(R.color.white))
                    .setBackground(R.id.tv_txt,mContext.getDrawable(R.drawable.background_0096ff_1));
            // The item's flag mirrors the highlight and is true only for the matching category.
            item.setaBoolean(true);
        }else {
            helper.setTextColor(R.id.tv_txt,mContext.getResources().getColor(R.color.black))
                    .setBackground(R.id.tv_txt,mContext.getDrawable(R.drawable.background_stroke_e8e8eb));
            item.setaBoolean(false);
        }
    }
}
