/*
 * Lists bottom configuration groups, each row showing a group name, an icon loaded with Glide and
 * a nested list of that group's info entries. onUpdate builds a fresh ItemAdapter per row from
 * bottomData.getInfo() and attaches it to the row's lv view. There each entry renders as a label
 * with a trailing colon next to its value.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TwoWheeledCarSpecifics;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

import java.util.List;

public class TwoWheeledBottomConfigsAdapter extends CommonAdapter<TwoWheeledCarSpecifics.DataData.BottomData> {
    /**
     * Replaced on every onUpdate, so it refers only to the adapter of the most recently bound row.
     */
    private ItemAdapter itemAdapter;

    public TwoWheeledBottomConfigsAdapter(Context context, int layoutResId, List<TwoWheeledCarSpecifics.DataData.BottomData> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, TwoWheeledCarSpecifics.DataData.BottomData bottomData, int position) {
        helper.setText(R.id.tv_title, bottomData.getName());
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        GlideUtils.loadImage(bottomData.getImgurl(), ivIcon);
        helper.setAdapter(R.id.lv, itemAdapter = new ItemAdapter(mContext, R.layout.layout_two_wheeled_bottom_configs_item, bottomData.getInfo()));
    }

    public class ItemAdapter extends CommonAdapter<TwoWheeledCarSpecifics.DataData.BottomData.InfoData> {

        public ItemAdapter(Context context, int layoutResId, List<TwoWheeledCarSpecifics.DataData.BottomData.InfoData> datas) {
            super(context, layoutResId, datas);
        }

        @Override
        public void onUpdate(BaseAdapterHelper helper, TwoWheeledCarSpecifics.DataData.BottomData.InfoData infoData, int position) {
            // The colon is appended to the label, so txt "Weight" shows as "Weight:" beside the
            // value.
            helper.setText(R.id.tv_name, infoData.getTxt() + ":").setText(R.id.tv_value, infoData.getValue());
        }
    }
}
