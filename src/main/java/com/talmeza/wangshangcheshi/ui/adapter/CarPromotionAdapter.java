package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;

import java.util.List;

public class CarPromotionAdapter extends CommonAdapter<String> {
    public CarPromotionAdapter(Context context, int layoutResId, List<String> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, String item, int position) {
        helper.setText(R.id.tv_des,item);
        TextView textView =(TextView)helper.getView(R.id.tv_des);
        // The row at mData.size()-1 gets grey 11sp text and false for iv_icon; all other rows get dark
        // 14sp text and true. Both branches set everything so recycled rows switch cleanly.
        if (position == mData.size()-1){
            helper.setVisibleOrInvisible(R.id.iv_icon,false);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_c7c7cc));
            textView.setTextSize(11);
        }else{
            helper.setVisibleOrInvisible(R.id.iv_icon,true);
            textView.setTextColor(mContext.getResources().getColor(R.color.color_050B25));
            textView.setTextSize(14);
        }

    }
}
