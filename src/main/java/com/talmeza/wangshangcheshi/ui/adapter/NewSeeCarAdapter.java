/*
 * Binds related car-series rows, each showing name, price and image, and wires six click targets
 * that each open a different screen with that row's data in Intent extras. onUpdate runs for each
 * bound row, and every listener captures that row's dataBean, so a click always acts on the row as
 * it was last bound. The enquiry click also posts a home event with the row id before starting the
 * enquiry screen. Most listeners cast mContext to NewDetaActivity for the transition, so the
 * adapter must be created with that activity as its context.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsAboutInfo;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.ImageTypesActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.ParametersActivity;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;

import java.util.List;

public class NewSeeCarAdapter extends CommonRecyclerAdapter<NewsAboutInfo.DataBean.RelatechexiBean> {

    /**
     * Shared by the row listeners: each click overwrites it with a fresh Intent before starting
     * it. Only the enquiry click uses a local Intent instead.
     */
    private Intent intent;

    public NewSeeCarAdapter(Context context, int layoutId, List<NewsAboutInfo.DataBean.RelatechexiBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, NewsAboutInfo.DataBean.RelatechexiBean dataBean, int position) {
        helper.setText(R.id.tv_name, dataBean.getName())
                .setText(R.id.tv_msrp, dataBean.getMsrp()).setImageLoad(new UniversalImageLoad())
                .setImageUrlWithOptions(R.id.iv_img, dataBean.getImgurl(), ImageLoaderUtils.buildDefaultOptions())
                .setOnClickListener(R.id.tv_enquiry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The same channel string goes to the tracking event and to the Intent
                        // extra, so both see the same source for this enquiry.
                        CollectionActionUtils.postHomeEvent(mContext, "w_wzy_tuijian_inquiry", dataBean.getId());
                        Intent intent = new Intent(mContext, EnquiryActivity1.class);
                        intent.putExtra("channel", "w_wzy_tuijian_inquiry");
                        // The id is put as a boxed Integer here, while the ll_layout and tv_news
                        // clicks put it as a String, so each target screen reads its own type.
                        intent.putExtra("bseries_id", Integer.valueOf(dataBean.getId()));
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                }).setOnClickListener(R.id.ll_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, CarSpecificsActivity.class);
                intent.putExtra("name", dataBean.getName());
                // Concatenating with "" turns the id into a String extra, whatever type getId
                // returns.
                intent.putExtra("id", dataBean.getId()+"");
                mContext.startActivity(intent);
                ((NewDetaActivity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }).setOnClickListener(R.id.tv_news, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, CarSpecificsActivity.class);
                intent.putExtra("name", dataBean.getName());
                intent.putExtra("id", dataBean.getId()+"");
                // The only difference from the ll_layout click is this news flag set to true.
                intent.putExtra("news", true);
                mContext.startActivity(intent);
                ((NewDetaActivity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }).setOnClickListener(R.id.tv_parameter, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, ParametersActivity.class);
                // Passes the row's two parameter URLs unchanged. An absent value gives a null
                // extra.
                intent.putExtra("param_url", dataBean.getParam());
                intent.putExtra("param_desp_url", dataBean.getParam_desp_url());
                mContext.startActivity(intent);
                ((NewDetaActivity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }).setOnClickListener(R.id.tv_pic, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(mContext, ImageTypesActivity.class);
                // The id is passed in its original type here, unlike the String form used by
                // CarSpecificsActivity.
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("name", dataBean.getName());
                intent.putExtra("price", dataBean.getMsrp());
                intent.putExtra("queryUrl", dataBean.getQueryUrl());
                mContext.startActivity(intent);
                ((NewDetaActivity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }).setVisible(R.id.tv_gouche, !"".equals(dataBean.getGouche())).setOnClickListener(R.id.tv_gouche, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens StaticPageActivity on the gouche URL.
                intent = new Intent(mContext, StaticPageActivity.class);
                intent.putExtra("url", dataBean.getGouche());
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                ((NewDetaActivity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }
}
