/*
 * Binds selectable tag items into a CommonAdapter list, writing each tag's text into tv_txt and
 * choosing its text colour from whether the tag's value is empty.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectHead;

import java.util.List;

public class SelectEnergyConditionAdapter extends CommonAdapter<SelectHead.DataBean.SelectTagsBean> {


    public SelectEnergyConditionAdapter(Context context, int layoutId, List<SelectHead.DataBean.SelectTagsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SelectHead.DataBean.SelectTagsBean item, int position) {
        helper.setText(R.id.tv_txt, item.getTxt());
        // The background is cleared on every bind, so a recycled row never keeps a background set
        // elsewhere.
        helper.setBackground(R.id.tv_txt,null);
        // An empty value gets color_8E8E93 and any other value color_222222, and both branches set
        // a colour so recycled rows are always recoloured.
        if (item.getValue().equals("")) {
            helper.setTextColor(R.id.tv_txt, mContext.getResources().getColor(R.color.color_8E8E93));
        } else {
            helper.setTextColor(R.id.tv_txt, mContext.getResources().getColor(R.color.color_222222));
        }
    }
}
