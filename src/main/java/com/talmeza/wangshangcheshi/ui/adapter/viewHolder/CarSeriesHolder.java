/*
 * Binds a followed car series to a list row with brand image, title, price and a selection
 * checkbox. The item's alter flag shows or hides the checkbox. Its select flag picks the checked
 * or unchecked image. A placeholder is drawn before the remote image loads.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ConcernSeries;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row holder for ConcernSeries.DataEntity items built from the select_brand_item layout.
 */
public class CarSeriesHolder extends BaseViewHolder <ConcernSeries.DataEntity> {
    private ImageView brandImage,checkBox;
    private TextView brandName,price;

    public CarSeriesHolder(ViewGroup parent) {
        super(parent, R.layout.select_brand_item);
        brandImage = (ImageView) findView(R.id.select_brand_img);
        brandName = (TextView) findView(R.id.select_brand_name);
        checkBox= (ImageView) findView(R.id.iv_checkbox);
        price = (TextView) findView(R.id.tv_price);
    }

    @Override
    public void setData(final ConcernSeries.DataEntity item) {
        // Both branches set visibility explicitly so that a reused row does not keep the previous
        // item's edit state.
        if (item.isAlter()){
            checkBox.setVisibility(View.VISIBLE);
        }else{
            checkBox.setVisibility(View.GONE);
        }
        // The image follows the selection even while the box is hidden, so it is right as soon as
        // edit mode shows it.
        if (item .isSelect()){
            checkBox.setImageResource(R.drawable.attention_check_bok_selected);
        }else{
            checkBox.setImageResource(R.drawable.attention_check_bok_normal);
        }
        brandName.setText(item.getTitle());
        price.setText(item.getMsrp());
        // The placeholder covers the reused row until displayImage delivers this item's image.
        brandImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ImageLoader.getInstance().displayImage(item.getImgurl(), brandImage);
    }
}
