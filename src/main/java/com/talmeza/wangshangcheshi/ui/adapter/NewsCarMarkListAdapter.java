/*
 * Feeds a mixed car-site list: getViewType maps each item's media_type, and for news its
 * imageType, to a TYPE_ constant, and OnCreateViewHolder turns that constant into a holder class.
 * OnBindViewHolder hands the item and its position to the holder's setData. Video playback is
 * coordinated through playPosition. updatePlayingItem records the chosen row and, on wifi, rebinds
 * it so the inner NewsMarkVideoHolder starts the shared HomeListPlayer in its container. For a
 * non-video row it stops that player and detaches it. The holder is an inner class so it reads
 * playPosition directly.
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
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CarMarkMultiHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CarMarkRecommendAuthorHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CarMarkSingleHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsNoneHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HomeListPlayer;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;

public class NewsCarMarkListAdapter extends RecyclerArrayAdapter<NewsItem.DataEntity.Data1Entity> {

    public static final int TYPE_UNKNOWN = -1;
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SINGLE = 1;
    public static final int TYPE_MULTI = 2;
    public static final int TYPE_RECOMMEND_AUTHOR = 3;
    public static final int TYPE_VIDEO = 4;
    /**
     * Index into the data list, with headers already subtracted; -1 means no row has been chosen,
     * so no holder matches it.
     */
    private int playPosition = -1;

    public NewsCarMarkListAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        // The position is passed on so the video holder can compare it with playPosition.
        holder.setData(getItem(position), position);
    }

    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_UNKNOWN (-1) and any other unmatched value fall to the default, so such items
        // render with the single-image holder.
        switch (viewType) {
            case TYPE_NONE:
                return new NewsNoneHolder(parent);
            case TYPE_SINGLE:
                return new CarMarkSingleHolder(parent);
            case TYPE_MULTI:
                return new CarMarkMultiHolder(parent);
            case TYPE_RECOMMEND_AUTHOR:
                return new CarMarkRecommendAuthorHolder(parent);
            case TYPE_VIDEO:
                return new NewsMarkVideoHolder(parent);
            default:
                return new CarMarkSingleHolder(parent);
        }
    }


    /**
     * 播放器对应的坐标
     *
     * @param position
     */
    public void updatePlayingItem(int position) {
        // The incoming position counts header rows, so it is shifted before indexing; with one
        // header, position 3 selects item 2 and playPosition becomes 2.
        String mediaType = getItem(position - getHeaderCount()).getMedia_type();
        playPosition = position - getHeaderCount();
        // Both "video" and "cheshihao_video" count here, although getViewType gives a video holder
        // only to "cheshihao_video".
        if (mediaType.equals("video") || mediaType.equals("cheshihao_video")) {

            // Off wifi, playPosition is still recorded but the row is not rebound, and setData
            // checks wifi again before playing.
            if (NetWorkUtils.getNetworkType(getContext()).equals("wifi")) {
                // notifyItemChanged takes the adapter position, so the unshifted value is used
                // here.
                notifyItemChanged(position);
            }
        } else {
            // The player is a single shared instance. Stopping it and removing it from its parent
            // keeps it from playing on inside a row that no longer owns playback.
            HomeListPlayer.getInstance().player.stopPlayback();
            ViewGroup parent = (ViewGroup) HomeListPlayer.getInstance().player.getParent();
            // The player may not be attached to any view yet, so the removal only runs when it has
            // a parent.
            if (parent != null) {
                parent.removeView(HomeListPlayer.getInstance().player);
            }
        }
    }


    @Override
    public int getViewType(int position) {
        String type = getItem(position).getMedia_type();
        // For news items an imageType other than none, single or multi falls through to
        // TYPE_UNKNOWN.
        if (type.equals("cheshihao_news")) {
            if (getItem(position).getImageType().equals("none")) {
                return TYPE_NONE;
            } else if (getItem(position).getImageType().equals("single")) {
                return TYPE_SINGLE;
            } else if (getItem(position).getImageType().equals("multi")) {
                return TYPE_MULTI;
            }
        } else if (type.equals("cheshihao_video")) {
            return TYPE_VIDEO;
        } else if (type.equals("recommend_author")) {
            return TYPE_RECOMMEND_AUTHOR;
        }
        // Any unmatched media type ends here, which OnCreateViewHolder maps to the single-image
        // holder.
        return TYPE_UNKNOWN;
    }




    /**
     * Holder for TYPE_VIDEO rows: it fills the title, duration, cover, author, date and series
     * link, and starts inline playback when its row is the chosen one.
     */
    public class NewsMarkVideoHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {

        private ImageView bigImage;
        private TextView bigName;
        private TextView duration;
        /**
         * Public so the shared player can be attached into it; HomeListPlayer.play receives this
         * container.
         */
        public FrameLayout layoutContainer;
        private TextView author;
        private LinearLayout seriesLayout;
        private TextView series;
        private TextView pubDate;
        private ImageView verifiedIcon;

        public NewsMarkVideoHolder(ViewGroup parent) {
            super(parent, R.layout.layout_car_mark_video_item);
            bigImage = (ImageView) findView(R.id.iv_bigimage);
            bigName = (TextView) findView(R.id.tv_bigname);
            duration = (TextView) findView(R.id.tv_duration);
            layoutContainer = (FrameLayout) findView(R.id.layoutContainer);
            author = (TextView) findView(R.id.tv_author);
            seriesLayout = (LinearLayout) findView(R.id.ll_series);
            series = (TextView) findView(R.id.tv_series);
            pubDate = (TextView) findView(R.id.tv_pub_date);
            verifiedIcon = (ImageView) findView(R.id.iv_v);
        }

        @Override
        public void setData(final NewsItem.DataEntity.Data1Entity data, int position) {
            //大V标识
            verifiedIcon.setVisibility(data.getAuthor_is_v() == 1 ? View.VISIBLE : View.GONE);

            //资讯标题
            bigName.setText(data.getTitle());
            // A missing detail entry or an empty time hides the duration label.
            if (data.getDetail() == null || data.getDetail().isEmpty()
                    || data.getDetail().get(0).getTime().equals("")) {
                duration.setVisibility(View.GONE);
            } else {
                duration.setVisibility(View.VISIBLE);
                duration.setText(data.getDetail().get(0).getTime());
            }
            // The placeholder is set first so a recycled row never shows the previous item's
            // cover. It stays in place when piclist is empty.
            bigImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));

            // Plays only in the row chosen by updatePlayingItem, only on wifi and only with a
            // detail entry to take the source from; the first picture is used when there is one.
            if ((playPosition == position) && NetWorkUtils.getNetworkType(getContext()).equals("wifi")
                    && data.getDetail() != null && !data.getDetail().isEmpty()) {
                NewsDetail newsDetail = new NewsDetail();
                newsDetail.setName(data.getTitle());
                // With an empty piclist the detail gets no image URL and only the name and source
                // go to the player.
                if (data.getPiclist().size() > 0) {
                    newsDetail.setImgurl(data.getPiclist().get(0));
                }
                newsDetail.setSourceurl(data.getDetail().get(0).getSourceurl());
                HomeListPlayer.getInstance().play(layoutContainer, newsDetail, false);
            }
            // The cover comes from the first picture, loaded rounded through Glide over the
            // placeholder.
            if (data.getPiclist().size() > 0) {
                GlideUtils.loadRoundImage(data.getPiclist().get(0), bigImage);
            }

            author.setText(data.getAuthor());
            // A new listener is set on every bind so a reused row opens the current item's author.
            author.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the author's personal center with author_id as "id". The context is
                    // cast to Activity for the transition, so the holder must live in an activity.
                    Intent intent = new Intent(getContext(), CarMarkPersonalCenterActivity.class);
                    intent.putExtra("id", data.getAuthor_id());
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.open_in,
                            R.anim.open_out);
                }
            });

            // The publish time is shown as delivered, without formatting.
            pubDate.setText(data.getPublish_time());

            if (data.getDetail() != null && data.getDetail().size() > 0) {
                final NewsDetail detail = data.getDetail().get(0);
                // A null series id or "0" hides the series link; both else branches reset
                // visibility for reused rows.
                if (detail.getBseries_id() != null && !detail.getBseries_id().equals("0")) {
                    series.setVisibility(View.VISIBLE);
                    series.setText(detail.getBseries_name());
                    // Opens the series page with its name and id, using the same transition as the
                    // author link.
                    series.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getContext(), CarSpecificsActivity.class);
                            intent.putExtra("name", detail.getBseries_name());
                            intent.putExtra("id", detail.getBseries_id());
                            getContext().startActivity(intent);
                            ((Activity) getContext()).overridePendingTransition(R.anim.open_in,
                                    R.anim.open_out);
                        }
                    });
                } else {
                    series.setVisibility(View.GONE);
                }
            } else {
                series.setVisibility(View.GONE);
            }
        }
    }
}
