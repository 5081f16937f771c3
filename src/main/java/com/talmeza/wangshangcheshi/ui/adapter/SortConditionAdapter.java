/*
 * Shows sort options as rows and highlights each option that matches a selected condition by both
 * type and value, recording the result on the option's own flag.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.Conditions;

import java.util.ArrayList;
import java.util.List;

public class SortConditionAdapter extends CommonRecyclerAdapter<Conditions.DataBean.SortBean.OptionBeanXXX> {
    /**
     * Selected conditions supplied by the caller; only the reference is stored, so later changes
     * to that list show on the next bind.
     */
    private ArrayList<Condition> conditions;

    public SortConditionAdapter(Context context, int layoutId, List<Conditions.DataBean.SortBean.OptionBeanXXX> datas, ArrayList<Condition> conditions) {
        super(context, layoutId, datas);
        this.conditions = conditions;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Conditions.DataBean.SortBean.OptionBeanXXX item, int position) {
        helper.setText(R.id.tv_condition, item.getTxt());
        // Each bind first resets the text colour, the border and the flag to unselected, because a
        // recycled row may still carry another option's highlight.
        item.setaBoolean(false);
        helper.setTextColor(R.id.tv_condition,mContext.getResources().getColor(R.color.color_050B25));
        helper.setBackground(R.id.ll_condition,mContext.getResources().getDrawable(R.drawable.background_stroke_e8e8eb));
        for (Condition condition:conditions){
            // Both type and value must match; an empty conditions list leaves every option
            // unselected.
            if (condition.getType().equals(item.getType())&&condition.getValue().equals(item.getValue())){
                helper.setTextColor(R.id.tv_condition,mContext.getResources().getColor(R.color.color_0096FF));
                helper.setBackground(R.id.ll_condition,mContext.getResources().getDrawable(R.drawable.background_e5f1ff));
                item.setaBoolean(true);
            }
        }
    }
}
