/*
 * Fills the fragment's bottom ad view ad1 from an ad response. A null or empty list hides ad1.
 * Otherwise the first item is kept in adItem, its picture is shown, the ad tag follows
 * is_show_icon, a BottomAdClickListener that reads adItem is attached, and an exposure is reported
 * when the item asks for one. An error leaves ad1 as it was.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.view.View;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.bean.AdPager;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

class BottomAdResponseListener implements HttpLoader.ResponseListener {
    AdPager.DataBean adItem;
    final RecommendFragment1 fragment;

    BottomAdResponseListener(RecommendFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGetResponseSuccess(int requestCode, RBResponse response) {
        AdPager adPager = (AdPager) response;
        List<AdPager.DataBean> dataList = adPager.getData();
        // The null check comes first, so size() is never called on a null list.
        if ((adPager.getData() == null) || (dataList.size() <= 0)) {
            this.fragment.ad1.setVisibility(View.GONE);
            return;
        }
        //广告显示处理
        this.fragment.ad1.setVisibility(View.VISIBLE);
        adItem = dataList.get(0);
        // Only the exact string "1" shows the ad tag.
        if (adItem.getIs_show_icon().equals("1")) {
            this.fragment.ad1.setAdTagVisibility(View.VISIBLE);
        } else {
            this.fragment.ad1.setAdTagVisibility(View.GONE);
        }
        ImageLoader.getInstance().displayImage(adItem.getPic(), this.fragment.ad1.getAd_image());
        this.fragment.ad1.setOnClickListener(new BottomAdClickListener(this));
        //曝光统计
        if (adItem.isIs_exposure()) {
            ADExposureUrlUtils.reportExposure(this.fragment.context, adItem.getPvurl());
        }
    }

    @Override
    public void onGetResponseError(int requestCode, VolleyError error) {

    }
}
