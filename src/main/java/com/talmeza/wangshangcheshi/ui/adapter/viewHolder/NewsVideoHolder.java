/*
 * Binds a large-cover video or live news item. The first detail entry supplies the duration and
 * category text, and the comment count and divider show only from five comments up. imageType
 * picks the badge: "video" shows the video badge with date and duration, and "live" shows the live
 * badge and hides both. Other values change neither the badge image nor the duration's visibility.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsVideoHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {

    private ImageView bigImage;
    private TextView titleView;
    private TextView pubDateView;
    private TextView commentView;
    private TextView lineView;
    private ImageView adImage;
    private TextView durationView;

    public NewsVideoHolder(ViewGroup itemView) {
        super(itemView, R.layout.layout_news_video_item);
        bigImage = (ImageView) findView(R.id.iv_bigimage);
        titleView = (TextView) findView(R.id.tv_bigname);
        durationView = (TextView) findView(R.id.tv_duration);
        adImage = (ImageView) findView(R.id.ad_image);
        pubDateView = (TextView) findView(R.id.tv_pub_date);
        commentView = (TextView) findView(R.id.tv_comment);
        lineView = (TextView) findView(R.id.tv_line);

    }

    @Override
    public void setData(final NewsItem.DataEntity.Data1Entity newsItemEntity) {
        // The date is made visible again on every bind because an earlier live item bound to this
        // recycled holder may have hidden it.
        pubDateView.setVisibility(View.VISIBLE);
        adImage.setVisibility(View.VISIBLE);
        titleView.setText(newsItemEntity.getTitle());
        // Duration and category both come from the first detail entry, so the item is expected to
        // carry at least one.
        durationView.setText(newsItemEntity.getDetail().get(0).getTime());
        pubDateView.setText(newsItemEntity.getDetail().get(0).getCategoryName());
        commentView.setText(newsItemEntity.getPlnum() + getContext().getString(R.string.comment));
        // The banner placeholder stays in place when piclist is empty and otherwise covers the gap
        // while the image loads.
        bigImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));
        // With 4 comments the count and divider are hidden. With 5, the count shows as "5"
        // followed by the comment string resource.
        if (newsItemEntity.getPlnum() >= 5) {
            commentView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        } else {
            commentView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }
        if (newsItemEntity.getImageType().equals("video")) {
            adImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.video));
            pubDateView.setVisibility(View.VISIBLE);
            durationView.setVisibility(View.VISIBLE);
        } else if (newsItemEntity.getImageType().equals("live")) {
            adImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.live));
            pubDateView.setVisibility(View.GONE);
            durationView.setVisibility(View.GONE);
        }
        if (newsItemEntity.getPiclist().size() > 0) {
            ImageLoader.getInstance().displayImage(newsItemEntity.getPiclist().get(0), bigImage);
        }
    }
}
