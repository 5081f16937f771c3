/*
 * Shows recommended cars for comparison as list rows with a name, MSRP and image, and opens a
 * comparison screen when a row's enquiry view is tapped. The constructor keeps one base entry, and
 * every row pairs its own id with the base entry's id. A tap joins the two ids into one string and
 * picks the target screen by whether the base entry has a compare_url. The chosen screen gets the
 * pair in the URLs it receives as extras.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PKRecommendBean;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.PKPageActivity;
import com.talmeza.wangshangcheshi.ui.activity.ParametersActivity;

import java.util.List;

public class PKRecommendAdapter extends CommonAdapter<PKRecommendBean.DataBean.ListBean> {
    private Intent intent;
    /**
     * Base entry that every row is compared against; its id always comes first in the id pair, and
     * its compare_url decides which screen opens.
     */
    private final PKRecommendBean.DataBean dataBean;
    /**
     * Shared by all rows, but each click rebuilds it before using it, so no value carries over
     * from an earlier tap.
     */
    private String compareIds;

    public PKRecommendAdapter(Context context, int layoutId, List<PKRecommendBean.DataBean.ListBean> data, PKRecommendBean.DataBean dataBean) {
        super(context, layoutId, data);
        this.dataBean = dataBean;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final PKRecommendBean.DataBean.ListBean item, int position) {
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.msrp, item.getMsrp())
                .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.iv_img, item.getImg());

        helper.setOnClickListener(R.id.tv_enquiry, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty compare_url opens the web comparison page, otherwise the parameters
                // screen. For example, base id 12 and item id 34 give compareIds "12_34", an "id"
                // extra of "12,34", and a param_desp_url of compare_url followed by "12_34".
                if (dataBean.getCompare_url().equals("")) {
                    compareIds = dataBean.getId() + "_" + item.getId();
                    intent = new Intent(mContext, PKPageActivity.class);
                    intent.putExtra("url", "https://a.autoportal.example/protected/index.php?c=param/Index&a=Compare&f=app&prdids=" + compareIds);
                    intent.putExtra("title", "对比");
                } else {
                    intent = new Intent(mContext, ParametersActivity.class);
                    intent.putExtra("is_pk", true);
                    compareIds = dataBean.getId() + "_" + item.getId();
                    intent.putExtra("param_url", "https://a.autoportal.example/protected/index.php?c=param/Index&a=Compare&f=app&prdids=" + compareIds);
                    intent.putExtra("space_url", "https://a.autoportal.example/protected/index.php?c=param/index&a=space&prdids=" + compareIds);
                    intent.putExtra("id", dataBean.getId() + "," + item.getId());
                    intent.putExtra("param_desp_url", dataBean.getCompare_url() + compareIds);
                }
                // The cast on the next line needs the adapter's context to be an Activity, or the
                // tap throws after the new screen has already started.
                mContext.startActivity(intent);
                ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }
}
