/*
 * Binds a video news item as a list row with title, duration, category and cover, taking duration
 * and category from the item's first detail entry.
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

public class NewsVideoListHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {

    private ImageView videoImage;
    private TextView titleView;
    private TextView durationView;
    private TextView typeView;

    public NewsVideoListHolder(ViewGroup itemView) {
        super(itemView, R.layout.news_video_item);
        videoImage = (ImageView) findView(R.id.iv_video);
        titleView = (TextView) findView(R.id.tv_video_title);
        durationView = (TextView) findView(R.id.tv_duration);
        typeView = (TextView) findView(R.id.tv_video_type);
    }

    @Override
    public void setData(NewsItem.DataEntity.Data1Entity videoItemEntity, int pos) {
        titleView.setText(videoItemEntity.getTitle());
        // An empty duration hides the view. The text is set either way, so a recycled row never
        // keeps the previous item's duration.
        if (videoItemEntity.getDetail().get(0).getTime().equals("")){
            durationView.setVisibility(View.GONE);
        }else {
            durationView.setVisibility(View.VISIBLE);
        }
        durationView.setText(videoItemEntity.getDetail().get(0).getTime());
        typeView.setText(videoItemEntity.getDetail().get(0).getCategoryName());
        // The placeholder remains when piclist is empty. Otherwise it shows until the first image
        // loads.
        videoImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));
        if (videoItemEntity.getPiclist().size() > 0) {
            ImageLoader.getInstance().displayImage(videoItemEntity.getPiclist().get(0), videoImage);
        }
    }
}
