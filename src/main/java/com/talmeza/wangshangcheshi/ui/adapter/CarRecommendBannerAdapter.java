/*
 * Shows each banner page as a rounded image loaded by Glide from a URL string. The banner library
 * calls createView to inflate the page and keep its image view, then onBind to load that page's
 * URL into the view; createView must run first.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.ms.banner.holder.BannerViewHolder;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.CustomRoundAngleImageView;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;

public class CarRecommendBannerAdapter implements BannerViewHolder<String> {
    /**
     * Holds the view from the latest createView, so each holder instance serves the one page it
     * created.
     */
    private CustomRoundAngleImageView imageView;
    @Override
    public View createView(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.car_recommend_banner_item, null);
        imageView= (CustomRoundAngleImageView) view.findViewById(R.id.iv);
        return view;
    }
    @Override
    public void onBind(Context context, int position, String data) {
        Glide.with(context)
                .load(data)
                .transform(new GlideRoundTransUtils(context, 0))
                .placeholder(R.drawable.one)
                .error(R.drawable.one)
                .into(imageView);
    }
}
