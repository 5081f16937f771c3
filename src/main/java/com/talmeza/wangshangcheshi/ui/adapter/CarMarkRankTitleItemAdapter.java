/*
 * Renders the category titles of the rank screen as a selectable strip, where each CategoryBean's
 * status flag decides how its title looks. selectItem clears the flag on every item, sets it on
 * one, and redraws the whole list, so exactly one title is marked after the call.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkRankInfoBean;

import java.util.List;

public class CarMarkRankTitleItemAdapter extends CommonRecyclerAdapter<CarMarkRankInfoBean.DataBean.CategoryBean> {

    public CarMarkRankTitleItemAdapter(Context context, int layoutResId, List<CarMarkRankInfoBean.DataBean.CategoryBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, CarMarkRankInfoBean.DataBean.CategoryBean item, int position) {
        View view = helper.getView(R.id.ll_parent);
        TextView textView = (TextView) helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        // Selected titles get 18sp bold dark text, with a left-edge background at position 0 and a
        // rectangle background elsewhere. Unselected titles get 16sp normal white text on a
        // transparent background. Both branches set all four properties, so recycled rows lose
        // their old style.
        if(item.isStatus()){
            textView.setTextSize(18);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            if(position == 0){
                view.setBackground(mContext.getResources().getDrawable(R.drawable.selected_left));
            }else{
                view.setBackground(mContext.getResources().getDrawable(R.drawable.selected_rectangle));
            }
        }else{
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            view.setBackground(mContext.getResources().getDrawable(R.drawable.transparent));
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
            textView.setTextSize(16);
        }
    }

    /**
     * position must be a valid index. For example, selecting 2 in a five-item list leaves only
     * item 2 with status true.
     */
    public void selectItem(int position){
        for(int i=0;i<mData.size();i++){
            mData.get(i).setStatus(false);
        }

        CarMarkRankInfoBean.DataBean.CategoryBean item =  getItem(position);
        item.setStatus(true);

        notifyDataSetChanged();
    }
}
