/*
 * Shows one album photo in a grid cell, loaded from the item's image URL with rounded-corner
 * options.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PhotoData1;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PicGridHolder extends BaseViewHolder<PhotoData1.DataBean.PiclistBean> {
    private ImageView albumImage;

    public PicGridHolder(ViewGroup parent) {
        super(parent, R.layout.pic_gridview_item);
        albumImage = findView(R.id.album_image);
    }

    @Override
    public void setData(PhotoData1.DataBean.PiclistBean item) {
        // Resetting to the placeholder first keeps a reused cell from showing its previous photo
        // until the new one loads.
        albumImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ImageLoader.getInstance().displayImage(item.getImgurl(), albumImage, ImageLoaderUtils.buildRoundedOptions(4));
    }
}
