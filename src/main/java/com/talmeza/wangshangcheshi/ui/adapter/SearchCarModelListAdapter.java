/*
 * RecyclerView adapter for car model search results, built on CommonRecyclerAdapter, which calls
 * onUpdate for each item. Each row shows the model's name, pailiang, zengya, zuidamali and msrp
 * fields, and its query button opens EnquiryActivity1 for that model.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchComposite;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;

import java.util.List;

public class SearchCarModelListAdapter extends CommonRecyclerAdapter<SearchComposite.DataBeanX.BseriesListBean.BseriesListDataBean.DataBean> {
    /**
     * Holds the Intent from the latest tap; each tap builds a new one.
     */
    private Intent intent;
    public SearchCarModelListAdapter(Context context, int layoutId,
                                     List<SearchComposite.DataBeanX.BseriesListBean.BseriesListDataBean.DataBean> data) {
        super(context, layoutId, data);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final SearchComposite.DataBeanX.BseriesListBean.BseriesListDataBean.DataBean item, int position) {
        helper.setText(R.id.tv_title,item.getName())
                .setText(R.id.pailiang,item.getPailiang())
                .setText(R.id.zengya,item.getZengya())
                .setText(R.id.zuidamali,item.getZuidamali())
                .setText(R.id.tv_minprice,item.getMsrp())
                .setOnClickListener(R.id.tv_query, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(mContext, EnquiryActivity1.class);
                        // getId is parsed to an int, so a non-numeric id throws
                        // NumberFormatException on tap.
                        intent.putExtra("product_id",Integer.valueOf(item.getId()));
                        // The transition cast that follows needs mContext to be an Activity.
                        mContext.startActivity(intent);
                        ((Activity)mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);//设置进入退出动画效果
                    }
                })
        ;
        // Applies only to the final row, at index mData.size() - 1.
        if (position == mData.size() -1){
            helper.setVisible(R.id.view,false);
        }

    }
}
