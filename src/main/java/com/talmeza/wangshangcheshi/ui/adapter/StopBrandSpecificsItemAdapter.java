/*
 * Binds each series of a stop list to a row with its name, price, attribute and gearbox text,
 * image, status badges, reduction, category and rank labels, and a divider that the last row
 * leaves out.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.BrandSpecifics;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

//停产车型里面的车列表
public class StopBrandSpecificsItemAdapter extends CommonAdapter<BrandSpecifics.DataBean.StopListBean.SerieslistBean> {
    /**
     * Rank list of the row bound last; it is reassigned on every bind.
     */
    private List<BrandSpecifics.DataBean.StopListBean.SerieslistBean.RankInfoBean> rankInfoList;

    public StopBrandSpecificsItemAdapter(Context context, int layoutId, List<BrandSpecifics.DataBean.StopListBean.SerieslistBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, BrandSpecifics.DataBean.StopListBean.SerieslistBean item, int position) {
        // The type text joins attribute and auto type with a slash, so 2.0T and 自动 give 2.0T/自动.
        helper.setText(R.id.tv_name, item.getSeriesName())
                .setText(R.id.tv_price, item.getMsrp())
                .setText(R.id.tv_auto_type, item.getAttribute() + "/" + item.getAuto_type())
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.select_brand_img, item.getImgurl());

        // A status of "2" shows the tv_ws badge with the 预售价 caption, and "3" shows tv_ts with
        // 指导价. Any other value hides both badges and uses 指导价.
        if (item.getAuto_status_desc().equals("2")) {
            helper.setVisible(R.id.tv_ws, true);
            helper.setVisible(R.id.tv_ts, false);
            helper.setText(R.id.tv_price1, "预售价");
        } else if (item.getAuto_status_desc().equals("3")) {
            helper.setVisible(R.id.tv_ts, true);
            helper.setVisible(R.id.tv_ws, false);
            helper.setText(R.id.tv_price1, "指导价");
        } else {
            helper.setVisible(R.id.tv_ts, false);
            helper.setVisible(R.id.tv_ws, false);
            helper.setText(R.id.tv_price1, "指导价");
        }
        // An empty reduction or category string hides its label; otherwise the text is set and the
        // label is shown.
        if (item.getReduce_price().equals("")) {
            helper.setVisible(R.id.tv_reduce_price, false);
        } else {
            helper.setText(R.id.tv_reduce_price, item.getReduce_price());
            helper.setVisible(R.id.tv_reduce_price, true);
        }
        if (item.getCate_name().equals("")) {
            helper.setVisible(R.id.tv_cate, false);
        } else {
            helper.setText(R.id.tv_cate, item.getCate_name());
            helper.setVisible(R.id.tv_cate, true);
        }
        rankInfoList = item.getRank_info();
        // Only the first rank entry is shown, as its item, " NO." and its value, so SUV and 3 give
        // SUV NO.3. An empty list hides the label.
        if (rankInfoList.size() > 0) {
            helper.setText(R.id.tv_rank, rankInfoList.get(0).getRank_item()+" NO."+rankInfoList.get(0).getRank_value())
             .setVisible(R.id.tv_rank,true);
        }else {
            helper.setVisible(R.id.tv_rank,false);
        }
        //最后一项隐藏分割线
        if (position == mData.size() - 1) {
            // With five rows, only position 4 loses its divider.
            helper.setVisible(R.id.v_divider, false);
        } else {
            helper.setVisible(R.id.v_divider, true);
        }
    }
}
