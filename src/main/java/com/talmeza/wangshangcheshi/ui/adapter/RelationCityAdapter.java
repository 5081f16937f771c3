/*
 * Renders related-city chips, each showing the city name followed by its count and the 条 suffix,
 * in one of three styles.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarOwnersPriceBean;

import java.util.List;

public class RelationCityAdapter extends CommonRecyclerAdapter<CarOwnersPriceBean.DataData.TopData.RelationCityData> {

    public RelationCityAdapter(Context context, int layoutId, List<CarOwnersPriceBean.DataData.TopData.RelationCityData> data) {
        super(context, layoutId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper adapterHelper, CarOwnersPriceBean.DataData.TopData.RelationCityData relationCityData, int position) {
        // Name and count are joined with no separator, so a city with count 12 reads as its name
        // followed by "12条".
        adapterHelper.setText(R.id.tv_tex, relationCityData.getCityName() + relationCityData.getNum() + "条");
        // Styles are checked in order: a count equal to the string "0" gets the grey look whatever
        // the state. Otherwise a city whose state is false gets a blue outline and blue text, and
        // one whose state is true gets a filled blue background with white text.
        if (relationCityData.getNum().equals("0")){

            adapterHelper.setBackground(R.id.tv_tex, mContext.getResources().getDrawable(R.drawable.background_efeff4_1));

            adapterHelper.setTextColor(R.id.tv_tex, mContext.getResources().getColor(R.color.color_8E8E93));
        }else if (!relationCityData.isState()) {

            adapterHelper.setBackground(R.id.tv_tex, mContext.getResources().getDrawable(R.drawable.background_stroke_0096ff1));

            adapterHelper.setTextColor(R.id.tv_tex, mContext.getResources().getColor(R.color.color_0096FF));

        }else {
            adapterHelper.setBackground(R.id.tv_tex, mContext.getResources().getDrawable(R.drawable.background_0096ff_1));
            adapterHelper.setTextColor(R.id.tv_tex, mContext.getResources().getColor(R.color.white));
        }

    }
}
