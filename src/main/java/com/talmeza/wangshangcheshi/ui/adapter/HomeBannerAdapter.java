/*
 * Renders one banner page for a focus item. createView inflates banner_item and keeps its image
 * and ad-tag views, and onBind fills them in. For ad items, onBind may report an exposure and
 * shows or hides the ad tag. The picture is loaded with Glide using rounded corners of 4 and the
 * default banner drawable while loading and on error.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.ms.banner.holder.BannerViewHolder;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;

/**
 * Banner pages for focus items. The fields hold the views from the latest createView() call, and onBind(...)
 * writes into those views.
 */
public class HomeBannerAdapter implements BannerViewHolder<NewsItem.DataEntity.FocusEntity> {
    @Override
    public View createView(Context context) {
        // With a null root, the layout params of banner_item's root element are not applied when
        // inflating.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
        imageView =   view.findViewById(R.id.iv);
        adTagView = view.findViewById(R.id.ad_tag);

        return view;
    }

    private ImageView imageView;
    public View rootView;
    private IjkVideoView videoView,smallVideoView; //视频
    private ImageView adTagView;


    @Override
    public void onBind(final Context context, int position, NewsItem.DataEntity.FocusEntity data) {



        if (data.getType().equals("ad")) { //是不是广告

            // An exposure is reported on every onBind of a flagged ad, so binding the same page
            // again reports again.
            if (data.isIs_exposure()){ //是否监测广告曝光
                ADExposureUrlUtils.reportExposure(context,data.getPvurl());
            }
            if (data.getIs_show_icon() == 1){
                adTagView.setVisibility(View.VISIBLE);
            }else {
                adTagView.setVisibility(View.GONE);
            }
        }


        // Because | binds tighter than &&, this means an ad whose showtype is 14, 15 or 16; those
        // load the share picture and everything else loads the small picture. Non-ad items leave
        // the ad tag's visibility as it was.
        if (data.getType().equals("ad")&&data.getShowtype().equals("14")|data.getShowtype().equals("15")|data.getShowtype().equals("16")){
            Glide.with(context).load(data.getSharePic()).transform(new GlideRoundTransUtils(context, 4)).placeholder(R.drawable.banner2x).error(R.drawable.banner2x).into(imageView);
        }else {
            Glide.with(context).load(data.getSmall()).transform(new GlideRoundTransUtils(context, 4)).placeholder(R.drawable.banner2x).error(R.drawable.banner2x).into(imageView);

        }




    }


    public void release() {
        if (smallVideoView != null) {
            smallVideoView.stopPlayback();
        }
    }

}
