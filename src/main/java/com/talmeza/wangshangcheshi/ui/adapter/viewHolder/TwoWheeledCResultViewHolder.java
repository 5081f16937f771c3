/*
 * Shows one series from a condition search result as a row with its name, its price and an image
 * loaded by Universal Image Loader, reusing the brand specifics item layout.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TwoWheeledConditionResult;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class TwoWheeledCResultViewHolder extends BaseViewHolder<TwoWheeledConditionResult.DataData.SeriesListData> {

    private TextView nameView;
    private ImageView brandImage;
    private TextView priceView;

    public TwoWheeledCResultViewHolder(ViewGroup parent) {
        super(parent, R.layout.two_wheeled_brand_specifics_item);
        nameView = (TextView) findView(R.id.tv_name);
        brandImage = (ImageView) findView(R.id.select_brand_img);
        priceView = (TextView) findView(R.id.tv_price);
    }

    @Override
    public void setData(final TwoWheeledConditionResult.DataData.SeriesListData data) {

        nameView.setText(data.getName());
        priceView.setText(data.getPrice());
        // The placeholder drawable is set before the load starts, so a recycled row does not keep
        // the previous item's picture while the new URL loads.
        brandImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ImageLoader.getInstance().displayImage(data.getImgurl(), brandImage);

    }
}
