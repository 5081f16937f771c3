/*
 * Shows ranking level options and highlights the option whose value equals the selected value
 * given at construction, marking it on the item's flag.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TagRankInfo;

import java.util.List;

public class TagRankLevelAdapter extends CommonAdapter<TagRankInfo.DataBean.LevelBean.ItemsBean> {
    private String selectedValue;

    public TagRankLevelAdapter(Context context, int layoutId, List<TagRankInfo.DataBean.LevelBean.ItemsBean> datas,String selectedValue) {
        super(context, layoutId, datas);
        this.selectedValue = selectedValue;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TagRankInfo.DataBean.LevelBean.ItemsBean item, int position) {
        helper.setText(R.id.tv_txt,item.getTxt());
        // Each bind first resets to black text, a border and an unselected flag, because rows are
        // reused for other items.
        item.setaBoolean(false);
        helper.setTextColor(R.id.tv_txt,mContext.getResources().getColor(R.color.black))
                .setBackground(R.id.tv_txt,mContext.getDrawable(R.drawable.background_stroke_e8e8eb));
        // An empty value drops the border. If the selected value is also empty, the highlight
        // below still applies and sets the filled background.
        if (item.getValue().equals("")){
            helper.setBackground(R.id.tv_txt,null);
        }
        // A null selected value matches no item, since String.equals returns false for null.
        if (item.getValue().equals(selectedValue)){
            helper.setTextColor(R.id.tv_txt,mContext.getResources().getColor(R.color.white))
                    .setBackground(R.id.tv_txt,mContext.getDrawable(R.drawable.background_0096ff_1));
            item.setaBoolean(true);
        }
    }
}
