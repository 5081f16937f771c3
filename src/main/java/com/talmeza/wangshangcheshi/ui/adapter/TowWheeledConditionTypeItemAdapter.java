/*
 * Renders one filter option as a text chip whose look depends on two flags. Selection picks blue
 * or black text. The option type picks the background: "sort" options always get a plain white
 * background, and other options get a filled background when selected and a stroked outline when
 * not.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TwoWheeledConditionResult;

import java.util.List;

public class TowWheeledConditionTypeItemAdapter extends CommonAdapter<TwoWheeledConditionResult.DataData.ConditionData.SortData.OptionData> {
    public TowWheeledConditionTypeItemAdapter(Context context, int layoutResId, List<TwoWheeledConditionResult.DataData.ConditionData.SortData.OptionData> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TwoWheeledConditionResult.DataData.ConditionData.SortData.OptionData optionData, int position) {
        helper.setText(R.id.tv_txt, optionData.getTxt());
        // Both branches set text color and background on every bind, so a recycled view never
        // keeps the previous option's styling.
        if (optionData.isSelected()) {
            helper.setTextColor(R.id.tv_txt, mContext.getResources().getColor(R.color.color_0078ff));
            // getType() must be non-null here, since equals is called on its result.
            if (!optionData.getType().equals("sort")) {
                helper.setBackground(R.id.tv_txt, mContext.getResources().getDrawable(R.drawable.background_e5f1ff ));
            } else {
                helper.setBackground(R.id.tv_txt, mContext.getResources().getDrawable(R.drawable.white));
            }

        } else {
            helper.setTextColor(R.id.tv_txt, mContext.getResources().getColor(R.color.black));
            if (!optionData.getType().equals("sort")) {
                helper.setBackground(R.id.tv_txt, mContext.getResources().getDrawable(R.drawable.background_stroke_e8e8eb));
            } else {
                helper.setBackground(R.id.tv_txt, mContext.getResources().getDrawable(R.drawable.white));
            }
        }
    }
}
