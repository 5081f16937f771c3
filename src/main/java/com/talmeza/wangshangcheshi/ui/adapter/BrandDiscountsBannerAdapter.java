/*
 * Builds the pages of a discount banner. Each page shows a model name, address, price text, a car
 * image and a scrolling marquee of the entry's user messages.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ms.banner.holder.BannerViewHolder;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.ui.widget.MarqueeView;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

/**
 * A single instance keeps the views of the last page built by createView in fields, and onBind writes into them,
 * so createView must run on this instance before onBind.
 */
public class BrandDiscountsBannerAdapter implements BannerViewHolder<SelectHead.DataBean.YouHuiBean> {
    /**
     * These fields point at the views of the latest page from createView; every createView call
     * replaces them, so onBind writes to that page.
     */
    private TextView modelName;
    private ImageView carImage;
    private TextView address;
    private TextView price;
    private MarqueeView marqueeView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_discounts_car_item, null);
        modelName = (TextView) view.findViewById(R.id.tv_model_name);
        carImage = (ImageView) view.findViewById(R.id.iv_car_img);
        address = (TextView) view.findViewById(R.id.tv_address);
        price = (TextView) view.findViewById(R.id.tv_price);
        marqueeView = (MarqueeView) view.findViewById(R.id.marqueeView);
        return view;
    }

    @Override
    public void onBind(Context context, int position, SelectHead.DataBean.YouHuiBean data) {
        // The marquee takes the entry's user list as its messages; name, address and price are set
        // as plain text, and the image is loaded by URL through GlideUtils.
        marqueeView.setMessages(data.getUser());
        modelName.setText(data.getName());
        address.setText(data.getAddress());
        price.setText(data.getPrice());
        GlideUtils.loadImage(data.getImgurl(), carImage);
    }

}
