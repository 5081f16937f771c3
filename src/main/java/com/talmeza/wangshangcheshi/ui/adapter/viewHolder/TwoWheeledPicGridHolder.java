/*
 * Binds one photo in the picture depot grid, showing a placeholder and then loading the image URL
 * with Universal Image Loader using rounded options from ImageLoaderUtils.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TwoWheeledPotoDepot;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TwoWheeledPicGridHolder extends BaseViewHolder<TwoWheeledPotoDepot.DataData.Pic_ListData.PicListData> {

    private ImageView albumImage;

    public TwoWheeledPicGridHolder(ViewGroup parent) {
        super(parent, R.layout.pic_gridview_item);
        albumImage = (ImageView) findView(R.id.album_image);
    }

    @Override
    public void setData(TwoWheeledPotoDepot.DataData.Pic_ListData.PicListData data) {

        // The placeholder is set before loading so a recycled cell does not show the previous
        // photo while the new one loads.
        albumImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        // Display options are built by ImageLoaderUtils.buildRoundedOptions with 4 on every bind,
        // not cached in the holder.
        ImageLoader.getInstance().displayImage(data.getImgurl(), albumImage,ImageLoaderUtils.buildRoundedOptions(4));

    }
}
