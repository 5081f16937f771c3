/*
 * Binds the tool entries on the car model detail screen to recycler rows, with layout inflation
 * and recycling handled by CommonRecyclerAdapter. Each row shows the tool's title and number, then
 * a background and icon chosen by the tool type string. A status other than 1 finally replaces the
 * background with a shared one.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecifics;

import java.util.List;

/**
 * @Title: CarSpecificsToolAdapter
 * @Package com.talmeza.wangshangcheshi.ui.adapter
 * @Description: 车型详情页的工具列表adapter
 */
public class CarSpecificsToolAdapter extends CommonRecyclerAdapter<CarSpecifics.DataBeanXX.ToolListBean> {
    public CarSpecificsToolAdapter(Context context, int layoutResId, List<CarSpecifics.DataBeanXX.ToolListBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CarSpecifics.DataBeanXX.ToolListBean item, int position) {
        View view = helper.getView(R.id.ll_layout);
        // Padding is reset to base5dp on every bind because the "2sc" branch widens it to
        // base16dp, and a recycled row would otherwise keep the wider padding.
        view.setPadding(0, 0, (int) mContext.getResources().getDimension(R.dimen.base5dp), 0);
        helper.setText(R.id.tv_title, item.getTxt()).setText(R.id.tv_number, item.getNumber());

        // The type string selects a background and icon pair; "2sc" also recolors both texts and
        // widens the right padding. getType must not be null, because equals is called on it.
        if (item.getType().equals("remark")) {
            helper.setBackground(R.id.ll_bg, mContext.getDrawable(R.drawable.dp_bg));
            helper.setImageDrawable(R.id.iv_icon, mContext.getDrawable(R.drawable.dp));
        } else if (item.getType().equals("lowest_price")) {
            helper.setBackground(R.id.ll_bg, mContext.getDrawable(R.drawable.lcj_bg));
            helper.setImageDrawable(R.id.iv_icon, mContext.getDrawable(R.drawable.lcj));
        } else if (item.getType().equals("shopping_guide")) {
            helper.setBackground(R.id.ll_bg, mContext.getDrawable(R.drawable.zn_bg));
            helper.setImageDrawable(R.id.iv_icon, mContext.getDrawable(R.drawable.zn));
        } else if (item.getType().equals("param")) {
            helper.setBackground(R.id.ll_bg, mContext.getDrawable(R.drawable.cs_bg));
            helper.setImageDrawable(R.id.iv_icon, mContext.getDrawable(R.drawable.cs));
        } else if (item.getType().equals("2sc")) {
            helper.setBackground(R.id.ll_bg, mContext.getDrawable(R.drawable.esc_bg));
            helper.setImageDrawable(R.id.iv_icon, mContext.getDrawable(R.drawable.esc));
            helper.setTextColor(R.id.tv_title, mContext.getResources().getColor(R.color.color_F0CF9C));
            helper.setTextColor(R.id.tv_number, mContext.getResources().getColor(R.color.color_F0CF9C));
            view.setPadding(0, 0, (int) mContext.getResources().getDimension(R.dimen.base16dp), 0);
        }
        // Runs after the type branch so the df_bg background overrides the type-specific one
        // whenever the status is not 1, while the type icon stays.
        if (item.getStatus() != 1) {
            helper.setBackground(R.id.ll_bg, mContext.getDrawable(R.drawable.df_bg));
        }
    }
}
