/*
 * Shows the sub-items of a level filter option as chips, colored by the selection flag stored on
 * each item. The search key given at construction is kept in filterKey for callers through its
 * getter and setter; onUpdate does not read it.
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

public class LevelConditionAdapter extends CommonAdapter<Conditions.DataBean.LevelBean.OptionBeanX.Items> {

    private String filterKey;
    private ArrayList<Condition> selectedConditions;
    public LevelConditionAdapter(Context context, int layoutResId, List<Conditions.DataBean.LevelBean.OptionBeanX.Items> data,ArrayList<Condition> selectedConditions,String searchKey) {
        super(context, layoutResId, data);
        this.selectedConditions = selectedConditions;
        filterKey = searchKey;
    }

    public String getFilterKey() {
        return filterKey;
    }

    @Override
    public void onUpdate(BaseAdapterHelper holder, Conditions.DataBean.LevelBean.OptionBeanX.Items item, int position) {
        holder.setText(R.id.tv_txt,item.getTxt());
        // Selected items get 0096FF text on the e5f1ff background, and the rest get black text on
        // the e8e8eb stroked background. Both properties are set in each branch because rows are
        // reused.
        if (item.isaBoolean()){
            // mContext.getDrawable is the Context method added in API 21, unlike the Resources
            // lookups used elsewhere in these adapters.
            holder.setTextColor(R.id.tv_txt, mContext.getResources().getColor(R.color.color_0096FF)).
                    setBackground(R.id.tv_txt, mContext.getDrawable(R.drawable.background_e5f1ff));
        }else {
            holder.setTextColor(R.id.tv_txt, mContext.getResources().getColor(R.color.black)).
                    setBackground(R.id.tv_txt,mContext.getDrawable(R.drawable.background_stroke_e8e8eb));
        }
    }

    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }
}
