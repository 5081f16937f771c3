/*
 * Binds followed car series rows (image and name) and keeps a single-selection highlight driven by
 * each item's status flag, which onUpdate reads to style the row. selectItem and clearSelection
 * rewrite the flags across the whole list, then refresh every row so the styling follows.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AttentionBean;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

import java.util.List;

public class AttentionCarSeriesAdapter extends CommonRecyclerAdapter<AttentionBean.DataDTO.CarsDTO> {

    public AttentionCarSeriesAdapter(Context context, int layoutId, List<AttentionBean.DataDTO.CarsDTO> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, AttentionBean.DataDTO.CarsDTO item,int position) {
        ImageView iv = helper.getView(R.id.iv);
        TextView tv_name = helper.getView(R.id.tv_name);
        ImageView iv_index = helper.getView(R.id.iv_index);

        GlideUtils.loadImage(item.getBseries_img(),iv);
        tv_name.setText(item.getName());
        // A selected row shows the marker and a bold blue name; the other branch uses INVISIBLE
        // rather than GONE, which keeps the marker's space so names stay aligned between states.
        if (item.isStatus()) {
            iv_index.setVisibility(View.VISIBLE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_0096FF));
            tv_name.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            iv_index.setVisibility(View.INVISIBLE);
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_050B25));
            tv_name.setTypeface(Typeface.DEFAULT);
        }
    }
    public void clearSelection() {
        for (int i = 0 ;i < mData.size();i++) {
            mData.get(i).setStatus(false);
        }
        notifyDataSetChanged();
    }
    public void selectItem(int position) {
        // Clearing every flag first leaves at most one item selected. For example, selecting 3
        // after 1 leaves only item 3 highlighted once the rows rebind.
        for (int i = 0 ;i < mData.size();i++) {
            mData.get(i).setStatus(false);
        }
        getItem(position).setStatus(true);
        notifyDataSetChanged();
    }
}
