/*
 * Adapter for the home news feed that turns each item's media type, image type and view type
 * strings into a row type and builds the matching holder for it. getViewType picks a TYPE
 * constant, OnCreateViewHolder maps that constant to a holder, and OnBindViewHolder hands the item
 * and its data position to the holder's setData. The three inner video holders share playPosition
 * with the adapter. updatePlayPosition records which row should play and rebinds it, and during
 * that bind the matching holder starts the HomeListPlayer singleton inside its own container when
 * on wifi. Choosing a non-video row releases the shared player and detaches it instead.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CarMarkMultiHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CarMarkSingleHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsBbsHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsBigHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsMarkMultiHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsMarkSingleHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsMultiHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsNoneHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsPKHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsRecommendCarHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsSingleHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsSmallVideoHolder;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HomeListPlayer;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.LoginUtils;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsHomeListAdapter extends RecyclerArrayAdapter<NewsItem.DataEntity.Data1Entity> {
    /**
     * Row type codes returned by getViewType and switched on in OnCreateViewHolder. TYPE_DEFAULT
     * (4) has no case there, so it falls to the default NewsSingleHolder. TYPE_NONE and
     * TYPE_NEWS_NONE both build a NewsNoneHolder.
     */
    public final static int TYPE_NONE = 0;
    public final static int TYPE_SINGLE = 1;
    public final static int TYPE_MULTI = 2;
    public final static int TYPE_BIG = 3;
    public final static int TYPE_DEFAULT = 4;
    public final static int TYPE_PK = 5;
    public final static int TYPE_VIDEO = 6;
    public final static int TYPE_RECOMMEND_CAR = 7;
    public final static int TYPE_BBS = 8;
    public final static int TYPE_NEWS_NONE = 9;
    //单图车系号新闻
    public final static int TYPE_MARK_SINGLE = 10;
    //多图车系号新闻
    public final static int TYPE_MARK_MULTI = 11;
    //车系号视频
    public final static int TYPE_MARK_VIDEO = 12;
    //车系号多图新闻
    public final static int TYPE_CAR_MARK_MULTI = 13;
    //车系号单图新闻
    public final static int TYPE_CAR_MARK_SINGLE = 14;
    //车系号视频新闻
    public final static int TYPE_NEWS_MARK_NEWS_VIDEO = 15;
    public final static int TYPE_SMALL_VIDEO = 16;
    /**
     * Data index (with headers already subtracted) of the row that should play, compared against
     * the position each video holder receives in setData. Its start value of -1 matches no row, so
     * nothing plays until updatePlayPosition runs.
     */
    private int playPosition = -1;
    public NewsHomeListAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The position passed on here is the one the video holders compare with playPosition to
        // decide whether to start the player.
        holder.setData(getItem(position),position);
    }
    /**
     * Returns the data index stored by the last updatePlayPosition call, or -1 if it has not been
     * called.
     */
    public int getPlayPosition(){
        return playPosition;
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // A code outside the listed cases, including TYPE_DEFAULT, is rendered as a single-image
        // news row.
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
            case TYPE_BBS:
                return new NewsBbsHolder(parent);
            case TYPE_NEWS_NONE:
                return new NewsNoneHolder(parent);
            case TYPE_MARK_SINGLE:
                return new NewsMarkSingleHolder(parent);
            case TYPE_MARK_MULTI:
                return new NewsMarkMultiHolder(parent);
            case TYPE_MARK_VIDEO:
                return new NewsMarkVideoHolder(parent);
            case TYPE_CAR_MARK_MULTI:
                return new CarMarkMultiHolder(parent);
            case TYPE_CAR_MARK_SINGLE:
                return new CarMarkSingleHolder(parent);
            case TYPE_NEWS_MARK_NEWS_VIDEO:
                return new NewsMarkNewsVideoHolder(parent);
            case TYPE_SMALL_VIDEO:
                return new NewsSmallVideoHolder(parent);
            default:
                return new NewsSingleHolder(parent);
        }
    }

    /**
     * Takes an adapter position that includes headers and looks up the item at that position minus
     * the header count. With 2 headers and position 5, item 3 is read and playPosition becomes 3.
     * playPosition is updated even when the row is not a video, or when the network is not wifi
     * and no rebind happens.
     */
    public void updatePlayPosition(int position){
        String type = getItem(position -getHeaderCount()).getMedia_type();
        playPosition = position-getHeaderCount();
        // Only these two media types count as playable here. A "live" item, which getViewType also
        // maps to TYPE_VIDEO, takes the release branch.
        if (type.equals("video") || type.equals("cheshihao_video")) {
            if(NetWorkUtils.getNetworkType(getContext()).equals("wifi")){
                // notifyItemChanged takes the header-inclusive position, so the row is rebound and
                // its holder sees playPosition equal to its data position and starts playback.
                notifyItemChanged(position);
            }
        } else {
            // not a video item: stop the player and detach it from its container
            HomeListPlayer.getInstance().player.release();
            // The player is shared by every row, so it is removed from whichever container last
            // held it. When it is not attached, getParent gives null and nothing is removed.
            ViewGroup playerParent = (ViewGroup) HomeListPlayer.getInstance().player.getParent();
            if (playerParent != null) playerParent.removeView(HomeListPlayer.getInstance().player);
        }
    }
    @Override
    public int getViewType(int position) {
        // Checks run in order and the first match wins. For "cheshihao_news" with image type
        // "single", a view type of "news" gives TYPE_CAR_MARK_SINGLE (14) and any other view type
        // gives TYPE_MARK_SINGLE (10). A "news" item with image type "big" matches none of its
        // three checks and gets TYPE_DEFAULT. Any media type not tested before the "big" image
        // check, such as "live", becomes TYPE_BIG when its image type is "big". Anything unmatched
        // ends as TYPE_DEFAULT.
        if(getItem(position).getMedia_type().equals("news")){
            if(getItem(position).getImageType().equals("none")) return TYPE_NONE;
            if(getItem(position).getImageType().equals("single")) return TYPE_SINGLE;
            if(getItem(position).getImageType().equals("multi")) return TYPE_MULTI;
        }else if(getItem(position).getMedia_type().equals("ad")){
            if(getItem(position).getImageType().equals("none")) return TYPE_NONE;
            if(getItem(position).getImageType().equals("single")) return TYPE_SINGLE;
            if(getItem(position).getImageType().equals("multi")) return TYPE_MULTI;
            if(getItem(position).getImageType().equals("big")) return TYPE_BIG;
        }else{
            if(getItem(position).getMedia_type().equals("pk")){
                return TYPE_PK;
            }else if(getItem(position).getMedia_type().equals("cheshihao_news")){
                if(getItem(position).getImageType().equals("none")) return TYPE_NEWS_NONE;
                if(getItem(position).getImageType().equals("single")) {
                    if(getItem(position).getView_type().equals("news"))
                        return TYPE_CAR_MARK_SINGLE;
                    return TYPE_MARK_SINGLE;
                }
                if(getItem(position).getImageType().equals("multi")) {
                    if(getItem(position).getView_type().equals("news"))
                        return TYPE_CAR_MARK_MULTI;
                    return TYPE_MARK_MULTI;
                }
            }else if(getItem(position).getMedia_type().equals("video")){
                return TYPE_VIDEO;
            }else if(getItem(position).getMedia_type().equals("cheshihao_video")){
                if (getItem(position).getView_type().equals("news"))
                    return TYPE_NEWS_MARK_NEWS_VIDEO;
                return TYPE_MARK_VIDEO;
            }else if(getItem(position).getMedia_type().equals("bbs")){
                return TYPE_BBS;
            }else if(getItem(position).getMedia_type().equals("recommend_car")){
                return TYPE_RECOMMEND_CAR;
            }else if(getItem(position).getImageType().equals("big")){
                return TYPE_BIG;
            }else if(getItem(position).getMedia_type().equals("live")){
                return TYPE_VIDEO;
            }else if(getItem(position).getMedia_type().equals("smallvideo")){
                return TYPE_SMALL_VIDEO;
            }
        }
        return TYPE_DEFAULT;
    }
    //视频、直播
    public class NewsVideoHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
        /**
         * Views are looked up once, when the holder is created, and are reused on every bind of a
         * recycled row.
         */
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
            // Visibility is reset first because holders are recycled, and the "live" branch below
            // hides the date. Without this reset, a reused row would keep the date hidden.
            pubDateView.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.VISIBLE);
            titleView.setText(entity.getTitle());
            // Reads the first detail entry without a check, so video items must carry at least one
            // detail.
            durationView.setText(entity.getDetail().get(0).getTime());
            pubDateView.setText(entity.getDetail().get(0).getCategoryName());
            // The count text is always built, but it is shown with its separator only at 5 or more
            // comments. With plnum 3, both views are hidden.
            commentView.setText(entity.getPlnum() + getContext().getString(R.string.comment));
            // The placeholder cover goes in before any image load, so a recycled row does not show
            // the previous item's picture.
            coverImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));
            if (entity.getPlnum() >= 5) {
                commentView.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
            } else {
                commentView.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
            }
            // Plays only in the row marked by updatePlayPosition and only on wifi. With an empty
            // piclist no image url is set.
            if (playPosition == position && NetWorkUtils.getNetworkType(getContext()).equals("wifi")){
                NewsDetail newsDetail = new NewsDetail();
                newsDetail.setName(entity.getTitle());
                if (entity.getPiclist().size() > 0) newsDetail.setImgurl(entity.getPiclist().get(0));
                newsDetail.setSourceurl(entity.getDetail().get(0).getSourceurl());
                HomeListPlayer.getInstance().play(containerLayout,newsDetail,false);
            }
            // The image type picks the badge icon. Any other image type leaves whatever drawable
            // the recycled badge already held.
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
                // Cover loaded rounded through GlideUtils. The other two video holders use
                // Universal Image Loader instead.
                GlideUtils.loadRoundImage(entity.getPiclist().get(0),coverImage);
            }
        }
    }
    //车系号视频
    public class NewsMarkVideoHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
        private ImageView coverImage = (ImageView) findView(R.id.iv_bigimage);
        private TextView titleView = (TextView) findView(R.id.tv_bigname);
        private TextView durationView = (TextView) findView(R.id.tv_duration);
        public FrameLayout containerLayout = (FrameLayout) findView(R.id.layoutContainer);
        private TextView authorView = (TextView) findView(R.id.tv_author);
        private CircleImg headImage = (CircleImg) findView(R.id.iv_head);
        private TextView attentionView = (TextView) findView(R.id.tv_attention);
        private TextView dosView = (TextView) findView(R.id.tv_dos);
        public View markTitle = findView(R.id.mark_title);

        public NewsMarkVideoHolder(ViewGroup parent) {
            super(parent, R.layout.layout_news_mark_video_item);
        }

        @Override
        public void setData(final NewsItem.DataEntity.Data1Entity entity, final int position) {
            titleView.setText(entity.getTitle());
            // An empty time string hides the duration. Like the other holders, this reads detail
            // entry 0 without a check.
            if(entity.getDetail().get(0).getTime().equals("")){
                durationView.setVisibility(View.GONE);
            }else{
                durationView.setVisibility(View.VISIBLE);
            }
            durationView.setText(entity.getDetail().get(0).getTime());
            coverImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));
            // Same play rule as NewsVideoHolder. With an empty piclist no image url is set.
            if (playPosition == position && NetWorkUtils.getNetworkType(getContext()).equals("wifi")){
                NewsDetail newsDetail = new NewsDetail();
                newsDetail.setName(entity.getTitle());
                if (entity.getPiclist().size() > 0) newsDetail.setImgurl(entity.getPiclist().get(0));
                newsDetail.setSourceurl(entity.getDetail().get(0).getSourceurl());
                HomeListPlayer.getInstance().play(containerLayout,newsDetail,false);
            }
            if(entity.getPiclist().size()>0){
                ImageLoader.getInstance().displayImage(entity.getPiclist().get(0), coverImage);
            }
            // The avatar is loaded with the shared default display options from ImageLoaderUtils.
            ImageLoader.getInstance().displayImage(entity.getAuthor_img(), headImage, ImageLoaderUtils.buildDefaultOptions());
            authorView.setText(entity.getAuthor());
            // Listeners are set again on every bind so that they capture the current entity.
            // Otherwise a recycled row would open the previous author.
            authorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), CarMarkPersonalCenterActivity.class);
                    intent.putExtra("id", entity.getAuthor_id());
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            });
            dosView.setText(entity.getAuthor_detail());
            // Logged in with is_focus 0 gives an enabled blue "关注", and already followed gives a
            // disabled grey "已关注". When logged out, the button is always enabled and unfollowed,
            // whatever is_focus holds.
            if (LoginUtils.isLogin()) {
                if (entity.getIs_focus() == 0) {
                    attentionView.setEnabled(true);
                    attentionView.setText("关注");
                    attentionView.setTextColor(getContext().getResources().getColor(R.color.color_0096FF));
                } else {
                    attentionView.setEnabled(false);
                    attentionView.setText("已关注");
                    attentionView.setTextColor(getContext().getResources().getColor(R.color.color_c7c7cc));
                }
            } else {
                attentionView.setEnabled(true);
                attentionView.setText("关注");
                attentionView.setTextColor(getContext().getResources().getColor(R.color.color_0096FF));
            }
            attentionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The context is cast to MainActivity, so a tap throws ClassCastException if
                    // this adapter was created with any other context.
                    CarMarkAttentionUtil.followCarMark((MainActivity)getContext(),entity.getAuthor_id(),"1",position,CarMarkAttentionUtil.sortTypeFirst);
                }
            });
            markTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the same personal center as tapping the author name, but also passes
                    // the channel extra.
                    Intent intent = new Intent(getContext(), CarMarkPersonalCenterActivity.class);
                    intent.putExtra("id", entity.getAuthor_id());
                    intent.putExtra("channel", CarMarkAttentionUtil.sortTypeFirst);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            });
        }
    }
    //车系号视频新闻
    public class NewsMarkNewsVideoHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
        private ImageView coverImage = (ImageView) findView(R.id.iv_bigimage);
        private TextView titleView = (TextView) findView(R.id.tv_bigname);
        private TextView durationView = (TextView) findView(R.id.tv_duration);
        public FrameLayout containerLayout = (FrameLayout) findView(R.id.layoutContainer);
        private TextView authorView = (TextView) findView(R.id.tv_author);
        private LinearLayout seriesLayout = (LinearLayout) findView(R.id.ll_series);
        private TextView seriesView = (TextView) findView(R.id.tv_series);
        private TextView pubDateView = (TextView) findView(R.id.tv_pub_date);

        public NewsMarkNewsVideoHolder(ViewGroup parent) {
            super(parent, R.layout.layout_car_mark_video_item);
        }

        @Override
        public void setData(final NewsItem.DataEntity.Data1Entity entity, final int position) {
            titleView.setText(entity.getTitle());
            // A missing detail entry or an empty time hides the duration and leaves its old text.
            if (entity.getDetail() == null || entity.getDetail().isEmpty()
                    || entity.getDetail().get(0).getTime().equals("")) {
                durationView.setVisibility(View.GONE);
            } else {
                durationView.setVisibility(View.VISIBLE);
                durationView.setText(entity.getDetail().get(0).getTime());
            }
            // Placeholder cover set before loading, for the same recycling reason as in
            // NewsVideoHolder.
            coverImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));
            // Same play rule as the other video holders, and only with a detail entry to take the
            // source from. With an empty piclist no image url is set.
            if (playPosition == position && NetWorkUtils.getNetworkType(getContext()).equals("wifi")
                    && entity.getDetail() != null && !entity.getDetail().isEmpty()){
                NewsDetail newsDetail = new NewsDetail();
                newsDetail.setName(entity.getTitle());
                if (entity.getPiclist().size() > 0) newsDetail.setImgurl(entity.getPiclist().get(0));
                newsDetail.setSourceurl(entity.getDetail().get(0).getSourceurl());
                HomeListPlayer.getInstance().play(containerLayout,newsDetail,false);
            }
            if (entity.getPiclist().size() > 0) {
                ImageLoader.getInstance().displayImage(entity.getPiclist().get(0), coverImage);
            }
            // Author and publish time are plain text here, with no click handling.
            authorView.setText(entity.getAuthor());
            pubDateView.setText(entity.getPublish_time());
            // The series link comes from the first detail entry. With no detail entries, the
            // series view is hidden.
            if (entity.getDetail() != null && entity.getDetail().size() > 0) {
                final NewsDetail newsDetail = entity.getDetail().get(0);
                // A null series id or "0" means no linked series. A hidden view keeps its old
                // listener but cannot be tapped.
                if (newsDetail.getBseries_id() != null && !newsDetail.getBseries_id().equals("0")) {
                    seriesView.setVisibility(View.VISIBLE);
                    seriesView.setText(newsDetail.getBseries_name());
                    // The captured detail supplies the name and id that CarSpecificsActivity
                    // receives.
                    seriesView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), CarSpecificsActivity.class);
                            intent.putExtra("name", newsDetail.getBseries_name());
                            intent.putExtra("id", newsDetail.getBseries_id());
                            getContext().startActivity(intent);
                            ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    });
                } else {
                    seriesView.setVisibility(View.GONE);
                }
            } else {
                seriesView.setVisibility(View.GONE);
            }
        }
    }
}
