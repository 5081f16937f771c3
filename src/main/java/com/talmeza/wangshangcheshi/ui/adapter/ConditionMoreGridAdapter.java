/*
 * Renders one group's filter options as chips. Each time a cell binds, it recomputes the option's
 * selected flag from the applied conditions.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.Conditions;

import java.util.ArrayList;
import java.util.List;

public class ConditionMoreGridAdapter extends CommonAdapter<Conditions.DataBean.MoreBean.OptionBeanXXXX> {
    private ArrayList<Condition> conditions;

    public ConditionMoreGridAdapter(Context context, int layoutId, List<Conditions.DataBean.MoreBean.OptionBeanXXXX> datas,
                                    ArrayList<Condition> conditions) {
        super(context, layoutId, datas);
        this.conditions = conditions;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, Conditions.DataBean.MoreBean.OptionBeanXXXX item, int position) {
        helper.setText(R.id.tv_txt, item.getTxt());

        // The flag is reset before matching, so an option stays selected only while some condition
        // still matches. A flag set earlier by a tap is overwritten by this recomputation.
        boolean aBoolean = false;
        item.setaBoolean(aBoolean);
        for (Condition condition :
                conditions) {
            boolean b = condition.getType().equals(item.getType());
            // A match needs equal type and equal value; the non-short-circuit & evaluates both.
            // Any one matching condition sets the flag. getType() and getValue() of each condition
            // must be non-null.
            if (condition.getValue().equals(item.getValue())&b) {
                item.setaBoolean(true);
            }
        }

        // The selected style, a light blue fill with blue text, is the same one
        // ConditionMoreAdapter applies when a chip is tapped on.
        if (item.isaBoolean()) {
            helper.setBackground(R.id.tv_txt,mContext.getResources().getDrawable(R.drawable.background_e5f1ff));
            helper.setTextColor(R.id.tv_txt, mContext.getResources().getColor(R.color.color_0096FF));
        } else {
            helper.setBackground(R.id.tv_txt,mContext.getResources().getDrawable(R.drawable.background_stroke_e8e8eb));
            helper.setTextColor(R.id.tv_txt, mContext.getResources().getColor(R.color.color_050B25));
        }
    }
}
