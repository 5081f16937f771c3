/*
 * Draws each InformTypeInfo option as a text chip. The highlight style is used when the item's
 * flag is set, and the plain style otherwise.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.InformTypeInfo;

import java.util.List;

public class InformTypesAdapter extends CommonAdapter<InformTypeInfo.TypeData> {
    public InformTypesAdapter(Context context, int layoutResId, List<InformTypeInfo.TypeData> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper holder, InformTypeInfo.TypeData item, int position) {
        holder.setText(R.id.tv_txt,item.getTxt());
        // Both branches set both background and text color, so a reused row never keeps the other
        // state's look. The flag is only read here, never changed.
        if(item.isaBoolean()){
            holder.setBackground(R.id.tv_txt,mContext.getResources().getDrawable(R.drawable.background_0096ff_4));
            holder.setTextColor(R.id.tv_txt,mContext.getResources().getColor(R.color.white));
        }else {
            holder.setBackground(R.id.tv_txt,mContext.getResources().getDrawable(R.drawable.background_e5f1ff_4));
            holder.setTextColor(R.id.tv_txt,mContext.getResources().getColor(R.color.color_333333));
        }
    }
}
