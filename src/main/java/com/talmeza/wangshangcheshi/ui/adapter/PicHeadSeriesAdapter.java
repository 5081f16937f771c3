/*
 * List adapter that binds each entry's name into tv_name and loads its image URL into img_icon
 * through the shared image-load helper.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.WeiBoAD;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class PicHeadSeriesAdapter extends CommonAdapter<WeiBoAD.DataBean> {
    public PicHeadSeriesAdapter(Context context, int layoutId, List<WeiBoAD.DataBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final WeiBoAD.DataBean item, int position) {
        // A new image loader object is attached on every bind, before the URL is set.
        helper.setText(R.id.tv_name, item.getName())
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.img_icon, item.getImgUrl());
    }
}
