/*
 * Recycler adapter for price filter options that draws each option as selected or unselected. An
 * option counts as selected when its text matches the name of any entry in the conditions list
 * passed in. That list is shared by reference, so changes made outside show up on the next rebind.
 * Each bind also records the result in the option's boolean flag.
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

public class PriceConditionAdapter extends CommonRecyclerAdapter<Conditions.DataBean.PriceBean.OptionBeanXX> {
    private ArrayList<Condition> conditions;

    public PriceConditionAdapter(Context context, int layoutId, List<Conditions.DataBean.PriceBean.OptionBeanXX> data, ArrayList<Condition> conditions) {
        super(context, layoutId, data);
        this.conditions = conditions;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Conditions.DataBean.PriceBean.OptionBeanXX item, int position) {
        helper.setText(R.id.tv_condition, item.getTxt());
        // Each bind first resets the flag, text colour and background to unselected. Rows are
        // recycled, so without this reset a selected style could stay on an option that no longer
        // matches.
        item.setaBoolean(false);
        helper.setTextColor(R.id.tv_condition, mContext.getResources().getColor(R.color.color_050B25));
        helper.setBackground(R.id.ll_condition, mContext.getResources().getDrawable(R.drawable.background_stroke_e8e8eb));

        // The whole list is scanned with no break, so a duplicate name just sets the same selected
        // state again. For example, conditions ["A", "B"] mark only the options whose text is "A"
        // or "B".
        for (Condition condition : conditions) {
            if (condition.getName().equals(item.getTxt())) {
                helper.setTextColor(R.id.tv_condition, mContext.getResources().getColor(R.color.color_0096FF));
                helper.setBackground(R.id.ll_condition, mContext.getResources().getDrawable(R.drawable.background_e5f1ff));
                item.setaBoolean(true);
            }
        }
    }
}
