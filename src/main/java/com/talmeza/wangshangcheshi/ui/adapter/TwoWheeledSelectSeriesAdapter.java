/*
 * Lists popular series with name, price and an icon loaded through UniversalImageLoad into the
 * item layout passed to the constructor.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class TwoWheeledSelectSeriesAdapter extends CommonRecyclerAdapter<SelectHead.DataBean.HotBseriesBean> {
    private int mode;
    public TwoWheeledSelectSeriesAdapter(Context context, int layoutResId, List<SelectHead.DataBean.HotBseriesBean> list, int mode) {
        super(context, layoutResId, list);
        this.mode = mode;
    }
    @Override
    public void onUpdate(BaseAdapterHelper helper, SelectHead.DataBean.HotBseriesBean item, int position) {
        // The loader is set on the helper earlier in the chain than setImageUrl, which then loads
        // img_icon from the item's image URL. A new loader object is created on each bind.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_price, item.getPrice())
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.img_icon, item.getImgurl());
    }
}
