/*
 * Loads each photo entry's imgurl into the row's iv image through Glide with rounded corners.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PhotoData1;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

import java.util.List;

public class CarModelPicAdapter extends CommonRecyclerAdapter<PhotoData1.DataBean.PiclistBean>  {
    public CarModelPicAdapter(Context context, int layoutResId, List<PhotoData1.DataBean.PiclistBean> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, PhotoData1.DataBean.PiclistBean  item, int position) {
        ImageView imageView =(ImageView)helper.getView(R.id.iv);
        // The corner radius comes from the base2dp dimension, cut to whole pixels by the int cast.
        // A new transformation object is built on every bind.
        GlideUtils.loadImageTransformed(item.getImgurl(), imageView, new GlideRoundTransUtils(mContext, (int) mContext.getResources().getDimension(R.dimen.base2dp)));
    }

}
