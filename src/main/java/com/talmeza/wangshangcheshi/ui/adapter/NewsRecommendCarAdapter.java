/*
 * Binds recommended-car rows for a list that can hold either NewsDetail items or
 * HomeRecommendCar.DataBean items. Both kinds fill the same views: title, MSRP, and an image
 * loaded through UniversalImageLoad. Both also get an enquiry button that opens EnquiryActivity1
 * for that car's id. Because the click handler casts the adapter's context to Activity to apply
 * the open animation, the adapter must be built with an Activity context.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.HomeRecommendCar;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;

import java.util.List;

public class NewsRecommendCarAdapter<T> extends CommonAdapter<T> {

    public NewsRecommendCarAdapter(Context context, int layoutId, List<T> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final T item, int position) {
        // The runtime type picks the branch. An item of any other type falls through both checks,
        // and this method sets nothing on its row.
        if (item instanceof NewsDetail) {
            final NewsDetail detail = (NewsDetail) item;
            helper.setText(R.id.tv_title, detail.getName())
                    .setText(R.id.msrp, detail.getMsrp())
                    .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.iv_img, detail.getImgurl())
                    .setOnClickListener(R.id.tv_enquiry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(mContext, EnquiryActivity1.class);
                            // The item's id goes to EnquiryActivity1 as an Integer extra under
                            // "bseries_id", so the receiving screen reads it as a number, not a
                            // string.
                            intent.putExtra("bseries_id" ,Integer.valueOf(detail.getId()));
                            // The transition call after this casts mContext to Activity and runs
                            // right after the new screen starts, so the open_in/open_out animation
                            // replaces the default one.
                            mContext.startActivity(intent);
                            ((Activity)mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    });
        } else if (item instanceof HomeRecommendCar.DataBean) {
            final HomeRecommendCar.DataBean dataBean = (HomeRecommendCar.DataBean) item;
            helper.setText(R.id.tv_title, dataBean.getName())
                    .setText(R.id.msrp, dataBean.getMsrp())
                    .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.iv_img, dataBean.getImgurl())
                    .setOnClickListener(R.id.tv_enquiry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(mContext,EnquiryActivity1.class);
                            intent.putExtra("bseries_id" ,Integer.valueOf(dataBean.getId()));
                            mContext.startActivity(intent);
                            ((Activity)mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    });
        }
    }
}
