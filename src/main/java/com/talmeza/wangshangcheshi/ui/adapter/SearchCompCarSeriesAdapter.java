/*
 * Binds composite search results for car series: name, msrp and an image loaded through
 * UniversalImageLoad, with an enquiry button that opens EnquiryActivity1 for the series.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchComposite;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;

import java.util.List;

public class SearchCompCarSeriesAdapter extends CommonAdapter<SearchComposite.DataBeanX.BseriesInfoBean> {
    public SearchCompCarSeriesAdapter(Context context, int layoutId,
                                      List<SearchComposite.DataBeanX.BseriesInfoBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final SearchComposite.DataBeanX.BseriesInfoBean item, int position) {
        helper.setText(R.id.tv_title,item.getName())
                .setText(R.id.msrp,item.getMsrp())
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.iv_img,item.getImg())
                .setOnClickListener(R.id.tv_enquiry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, EnquiryActivity1.class);
                        // The series id is sent as an int under bseries_id; a non-numeric id
                        // throws NumberFormatException.
                        intent.putExtra("bseries_id",Integer.valueOf(item.getId()));
                        // mContext must be an Activity for the transition cast that follows.
                        mContext.startActivity(intent);
                        ((Activity)mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);//设置进入退出动画效果
                    }
                })
        ;
    }
}
