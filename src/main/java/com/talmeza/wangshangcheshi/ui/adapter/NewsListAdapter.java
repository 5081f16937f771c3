/*
 * Adapter for a plainer news list that picks a row type mostly from the item's image type and
 * shows video and live items with a playable inner holder. updatePlayPosition marks a row to play
 * and rebinds it. The holder whose data position equals playPosition then starts the shared
 * HomeListPlayer on wifi. Rows are bound by passing each item and its data position to the
 * holder's setData.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsBigHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsMultiHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsNoneHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsPKHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsRecommendCarHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsSingleHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HomeListPlayer;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsListAdapter extends RecyclerArrayAdapter<NewsItem.DataEntity.Data1Entity> {
    public final static int TYPE_NONE = 0;
    public final static int TYPE_SINGLE = 1;
    public final static int TYPE_MULTI = 2;
    public final static int TYPE_BIG = 3;
    public final static int TYPE_DEFAULT = 4;
    public final static int TYPE_PK = 5;
    public final static int TYPE_VIDEO = 6;
    public final static int TYPE_RECOMMEND_CAR = 7;
    /**
     * Data index (headers excluded) of the row allowed to play. At -1 no row matches.
     */
    private int playPosition = -1;
    public NewsListAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position),position);
    }
    public int getPlayPosition(){
        return playPosition;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case TYPE_NONE:
                return new NewsNoneHolder(parent);
            case TYPE_SINGLE:
                return new NewsSingleHolder(parent);
            case TYPE_MULTI:
                return new NewsMultiHolder(parent);
            case TYPE_BIG:
                return new NewsBigHolder(parent);
            case TYPE_PK:
                return new NewsPKHolder(parent);
            case TYPE_VIDEO:
                return new NewsVideoHolder(parent);
            case TYPE_RECOMMEND_CAR:
                return new NewsRecommendCarHolder(parent);
            default:
                return new NewsSingleHolder(parent);
        }
    }

    /**
     * Does nothing off wifi. If the player exists and its url differs from the item's first detail
     * source url, the row is marked and rebound. If the player is null or already holds this url,
     * the row is marked only when getPlayState returns 4. With 1 header and position 3, item 2 is
     * read and playPosition becomes 2.
     */
    public void updatePlayPosition(int position){
        if(NetWorkUtils.getNetworkType(getContext()).equals("wifi")){
            if (HomeListPlayer.getInstance().player != null && !HomeListPlayer.getInstance().player
                    .getUrl().equals(getItem(position -getHeaderCount()).getDetail().get(0).getSourceurl())) {
                playPosition = position-getHeaderCount();
                notifyItemChanged(position);
            } else {
                if (HomeListPlayer.getInstance().getPlayState() == 4) {
                    playPosition = position-getHeaderCount();
                    notifyItemChanged(position);
                }
            }
        }
    }
    @Override
    public int getViewType(int position) {
        // Image type is tested before media type, so "pk" and "video" image types win for any
        // media type. "live" becomes TYPE_VIDEO only for non-ad items, so an ad with image type
        // "live" gets TYPE_DEFAULT, which is drawn by NewsSingleHolder.
        if(getItem(position).getImageType().equals("none")) return TYPE_NONE;
        if(getItem(position).getImageType().equals("single")) return TYPE_SINGLE;
        if(getItem(position).getImageType().equals("multi")) return TYPE_MULTI;
        if(getItem(position).getImageType().equals("big")) return TYPE_BIG;
        if(getItem(position).getImageType().equals("pk")) return TYPE_PK;
        if(getItem(position).getImageType().equals("video")) return TYPE_VIDEO;
        if(getItem(position).getMedia_type().equals("ad")){
            if(getItem(position).getImageType().equals("none")) return TYPE_NONE;
            if(getItem(position).getImageType().equals("single")) return TYPE_SINGLE;
            if(getItem(position).getImageType().equals("multi")) return TYPE_MULTI;
            if(getItem(position).getImageType().equals("big")) return TYPE_BIG;
        }else{
            if(getItem(position).getImageType().equals("live")) return TYPE_VIDEO;
        }
        return TYPE_DEFAULT;
    }
    /**
     * Same layout and play rule as the home list's video holder, but the cover is loaded through
     * Universal Image Loader without rounding.
     */
    public class NewsVideoHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
        private ImageView coverImage = (ImageView) findView(R.id.iv_bigimage);
        private TextView titleView = (TextView) findView(R.id.tv_bigname);
        private ImageView adImage = (ImageView) findView(R.id.ad_image);
        private TextView pubDateView = (TextView) findView(R.id.tv_pub_date);
        private TextView commentView = (TextView) findView(R.id.tv_comment);
        private TextView lineView = (TextView) findView(R.id.tv_line);
        private TextView durationView = (TextView) findView(R.id.tv_duration);
        public FrameLayout containerLayout = (FrameLayout) findView(R.id.layoutContainer);

        public NewsVideoHolder(ViewGroup parent) {
            super(parent, R.layout.layout_news_video_item);
        }

        @Override
        public void setData(final NewsItem.DataEntity.Data1Entity entity, final int position) {
            // Visibility is restored on every bind because the "live" branch hides the date and
            // duration on recycled rows.
            pubDateView.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.VISIBLE);
            titleView.setText(entity.getTitle());
            // Detail entry 0 is read unchecked for the duration and category text.
            durationView.setText(entity.getDetail().get(0).getTime());
            pubDateView.setText(entity.getDetail().get(0).getCategoryName());
            commentView.setText(entity.getPlnum() + getContext().getString(R.string.comment));
            coverImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));
            // The comment count is shown only at 5 or more. With plnum 4, it is hidden together
            // with its separator.
            if (entity.getPlnum() >= 5) {
                commentView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            } else {
                commentView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            // Plays only in the marked row and on wifi. piclist.get(0) runs only when the list
            // has a picture.
            if (playPosition == position && NetWorkUtils.getNetworkType(getContext()).equals("wifi")){
                NewsDetail newsDetail = new NewsDetail();
                newsDetail.setName(entity.getTitle());
                if (entity.getPiclist().size() > 0) {
                    newsDetail.setImgurl(entity.getPiclist().get(0));
                }
                newsDetail.setSourceurl(entity.getDetail().get(0).getSourceurl());
                HomeListPlayer.getInstance().play(containerLayout,newsDetail,false);
            }
            // Image types other than "video" or "live" leave the badge's previous drawable
            // unchanged.
            if (entity.getImageType().equals("video")) {
                adImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.video));
                pubDateView.setVisibility(View.VISIBLE);
                durationView.setVisibility(View.VISIBLE);
            } else if (entity.getImageType().equals("live")) {
                adImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.live));
                pubDateView.setVisibility(View.GONE);
                durationView.setVisibility(View.GONE);
            }
            if(entity.getPiclist().size()>0){
                ImageLoader.getInstance().displayImage(entity.getPiclist().get(0), coverImage);
            }
        }
    }
}
