/*
 * Shows selectable condition options as a grid of text chips, each styled from that option's own
 * checked flag.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectCondition;

import java.util.List;

public class ConditionGridAdapter extends CommonAdapter<SelectCondition.DataEntity.OptionEntity> {
    public ConditionGridAdapter(Context context, int layoutId, List<SelectCondition.DataEntity.OptionEntity> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, SelectCondition.DataEntity.OptionEntity item, int position) {
        // A chip's look depends only on ischecx(). Checked options get the blue-filled background
        // with white text, others the grey background with dark text. Both branches set both
        // background and text colour, so a recycled cell never keeps the previous cell's look.
        helper.setText(R.id.tv_condition, item.getTxt());
        if (item.ischecx()) {
            helper.setBackground(R.id.tv_condition,mContext.getResources().getDrawable(R.drawable.background_1ca1e7_shap));
            helper.setTextColor(R.id.tv_condition,mContext.getResources().getColor(R.color.white));
        } else {
            helper.setBackground(R.id.tv_condition,mContext.getResources().getDrawable(R.drawable.background_d8d8d8));
            helper.setTextColor(R.id.tv_condition,mContext.getResources().getColor(R.color.color_333333));
        }
    }
}
