/*
 * Binds a recommended car to a row with name, price, power type, range, a row of score gauges and
 * an image banner. Each bind rebuilds the score row from scratch, with one inflated
 * RoundProgressBar per score entry, all sharing the width equally. The banner pages come from the
 * item's image list, with autoplay off. A tap on any page opens the series detail screen for this
 * car by name and id.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarRecommendBean;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CarRecommendBannerAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.RoundProgressBar;

import java.util.List;

/**
 * Row holder for CarRecommendBean.DataBean.ListBean items built from the car_recommend_item
 * layout.
 */
public class CarRecommendHolder extends BaseViewHolder<CarRecommendBean.DataBean.ListBean> {
    private Banner banner;
    private TextView name, msrp, powerType, endurance;
    private LinearLayout scoreLayout;

    public CarRecommendHolder(ViewGroup parent) {
        super(parent, R.layout.car_recommend_item);
        banner = (Banner) findView(R.id.banner);
        name = (TextView) findView(R.id.tv_name);
        msrp = (TextView) findView(R.id.tv_msrp);
        powerType = (TextView) findView(R.id.tv_power_type);
        endurance = (TextView) findView(R.id.tv_endurance);
        scoreLayout = (LinearLayout) findView(R.id.ll_score);
    }

    @Override
    public void setData(final CarRecommendBean.DataBean.ListBean item) {
        name.setText(item.getName());
        msrp.setText(item.getMsrp());
        // The view_value object supplies both texts here: its name goes to the power type label
        // and its value goes to the range label.
        powerType.setText(item.getView_value().getName());
        endurance.setText(item.getView_value().getValue());
        // The score row is cleared first because the holder is reused; otherwise the gauges from
        // earlier binds would pile up after the new ones.
        scoreLayout.removeAllViews();
        // An empty score list leaves the row empty.
        for (int i = 0; i < item.getScore().size(); i++) {
            View view = View.inflate(getContext(), R.layout.layout_progess_score, null);
            RoundProgressBar progressBar = (RoundProgressBar) view.findViewById(R.id.rpb);
            progressBar.setCurrentProgress(item.getScore().get(i).getFraction());
            progressBar.setTopText(item.getScore().get(i).getName());
            // Width 0 with weight 1 splits the row evenly, so four scores each take a quarter of
            // the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            view.setLayoutParams(layoutParams);
            scoreLayout.addView(view);
        }
        banner.setIndicatorRes(R.drawable.new_white_radius, R.drawable.new_gray_radius);
        // The click handler ignores the page index and list it receives, so every page leads to
        // the same car's detail screen. start() is called last in the chain, after the pages and
        // the listener have been set.
        banner.setAutoPlay(false).setPages(item.getImg_url_list(), new CarRecommendBannerAdapter()).setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void onBannerClick(List list, int i) {
                Intent intent = new Intent(getContext(), CarSpecificsActivity.class);
                intent.putExtra("name", item.getName());
                intent.putExtra("id", item.getId());
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        }).start();
    }
}
