/*
 * Lists series related to a search, each with a name, a price, an image, and a "去对比" button.
 * Tapping the button opens PKPageActivity with a comparison URL built from the item's ids.
 * getCount is fixed, so the list always presents three rows.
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
import com.talmeza.wangshangcheshi.ui.activity.PKPageActivity;

import java.util.List;

public class SearchSameCarSeriesAdapter extends CommonAdapter<SearchComposite.DataBeanX.BseriesListBean.BseriesListDataBean> {

    private Intent intent;

    public SearchSameCarSeriesAdapter(Context context, int layoutId, List<SearchComposite.DataBeanX.BseriesListBean.BseriesListDataBean> dBaseSerieses) {
        super(context, layoutId, dBaseSerieses);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onUpdate(BaseAdapterHelper helper, final SearchComposite.DataBeanX.BseriesListBean.BseriesListDataBean item, int position) {
        // The helper's setters chain, and images load through a new UniversalImageLoad set on each
        // bind.
        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.msrp, item.getMsrp())
                .setText(R.id.tv_enquiry, "去对比")
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.iv_img, item.getImgurl())
                .setOnClickListener(R.id.tv_enquiry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        intent = new Intent(mContext, PKPageActivity.class);
                        // The two ids are joined with an underscore and appended to the prdids
                        // parameter. For example, a pkid of 12 and a prdid of 34 give
                        // prdids=12_34.
                        intent.putExtra("url", "https://compare.example/protected/index.php?c=param/Index&a=Compare&f=app&prdids="+item.getPkid()+"_"+item.getPrdid());
                        intent.putExtra("title","对比");
                        mContext.startActivity(intent);
                        ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });

    }

    @Override
    public int getCount() {
        // The count is three regardless of how many items the list holds.
        return 3;
    }

}
