/*
 * Binds each satisfaction detail entry to a recycler row with two parts. The first is a strip of
 * equal-width cells, each with an image, a name and a value, rebuilt by hand on every bind. The
 * second is a news banner that shows only when the entry has news; its height depends on how many
 * news items there are. Tapping a banner page opens NewDetaActivity for "news" items and
 * WebVideoPlayActivity for "video" items, passing the item's id. The transition call casts
 * mContext to Activity, so the adapter must be built with an Activity.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewEnergySatisfactionDetailsBean;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

import java.util.List;

public class NewEnergySatisfactionDetailsAdapter extends CommonRecyclerAdapter<NewEnergySatisfactionDetailsBean.DataDTO> {
    /**
     * Replaced with a new instance each time a row with news is bound; only the latest one is kept
     * here.
     */
    private NewEnergySatisfactionNewsBannerAdapter bannerAdapter;
    /**
     * Shared by all banner click listeners; each tap replaces it before starting the activity.
     */
    private Intent intent;

    public NewEnergySatisfactionDetailsAdapter(Context context, int layoutResId, List<NewEnergySatisfactionDetailsBean.DataDTO> data) {
        super(context, layoutResId, data);
    }


    @Override
    public void onUpdate(BaseAdapterHelper helper, NewEnergySatisfactionDetailsBean.DataDTO item, int position) {
        LinearLayout llDetails = (LinearLayout) helper.getView(R.id.ll_details);
        Banner bannerNews = (Banner) helper.getView(R.id.banner_news);
        List<NewEnergySatisfactionDetailsBean.DataDTO.ItemDTO> itemList = item.getItem();
        List<NewEnergySatisfactionDetailsBean.DataDTO.ItemNews> newsList = item.getNews();
        // Rows are recycled, so the old cells must be cleared; without this, cells from earlier
        // binds would pile up.
        llDetails.removeAllViews();
        // Assumes getItem() is non-null; a null list throws here, unlike the news list below.
        for (int i = 0; i < itemList.size(); i++) {
            LinearLayout itemLayout = (LinearLayout) View.inflate(mContext, R.layout.layout_new_energy_satisfaction_child_item, null);
            ImageView imageView = itemLayout.findViewById(R.id.iv_img);
            TextView tvValue = itemLayout.findViewById(R.id.tv_value);
            TextView tvName = itemLayout.findViewById(R.id.tv_name);
            GlideUtils.loadImage(itemList.get(i).getImg(), imageView);
            tvName.setText(itemList.get(i).getName());
            tvValue.setText(itemList.get(i).getValue());
            // Width 0 with weight 1 splits the strip evenly; with three items, each cell gets a
            // third of the width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            itemLayout.setLayoutParams(layoutParams);
            llDetails.addView(itemLayout);
        }
        // A null news list and an empty one both hide the banner.
        if (newsList != null){
            if (newsList.size() > 0){
                bannerNews.setVisibility(View.VISIBLE);
                // A single news item uses the base95dp height and two or more use base110dp. The
                // height is set on the existing layout params before the pages are set.
                if (newsList.size() == 1){
                    bannerNews.getLayoutParams().height = (int) mContext.getResources().getDimension(R.dimen.base95dp);
                }else {
                    bannerNews.getLayoutParams().height = (int) mContext.getResources().getDimension(R.dimen.base110dp);
                }
                bannerAdapter = new NewEnergySatisfactionNewsBannerAdapter();
                bannerNews.setAutoPlay(false)
                        .setPages(newsList, bannerAdapter)
                        .setOnBannerClickListener(new OnBannerClickListener() {
                            @Override
                            public void onBannerClick(List data, int position) {
                                // Only "news" and "video" react, and any other type is ignored on
                                // tap. A null type throws NullPointerException.
                                if (newsList.get(position).getType().equals("news")){
                                    intent = new Intent(mContext, NewDetaActivity.class);
                                    intent.putExtra("id", newsList.get(position).getId());
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                } else if (newsList.get(position).getType().equals("video")){//视频
                                    intent = new Intent(mContext, WebVideoPlayActivity.class);
                                    intent.putExtra("id", newsList.get(position).getId());
                                    mContext.startActivity(intent);
                                    ((Activity) mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                }

                            }
                        })
                        .start();
                // Sets the indicator drawables after start, on the banner that was already
                // configured above.
                bannerNews.setIndicatorDrawables(mContext.getResources().getDrawable(R.drawable.indicator1), mContext.getResources().getDrawable(R.drawable.gray_radius));
                bannerNews.setIndicatorGravity(6);
            }else {
                bannerNews.setVisibility(View.GONE);
            }
        } else {
            bannerNews.setVisibility(View.GONE);
        }


    }
}
