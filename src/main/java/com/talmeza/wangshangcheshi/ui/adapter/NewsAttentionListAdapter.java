/*
 * Lists followed-author feed items in three layouts chosen from media type and image type, and
 * drives one shared HomeListPlayer across video rows. getViewType maps each item to a type
 * constant and OnCreateViewHolder builds the matching holder. OnBindViewHolder passes every holder
 * its item, position and focusState. updatePlayer, given an adapter position that counts headers,
 * records the data index in playPosition and rebinds that row on wifi, or stops and detaches the
 * player for non-video items. NewsMarkVideoHolder.setData starts playback only in the row whose
 * position equals playPosition, and casts its context to MainActivity for follow and praise, so
 * the adapter must live in that activity.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AttentionBean;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsAttentionMultiHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsAttentionSingleHolder;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HomeListPlayer;
import com.talmeza.wangshangcheshi.utils.AuthorAttentionUtil;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.LoginUtils;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

public class NewsAttentionListAdapter extends RecyclerArrayAdapter<AttentionBean.DataDTO.Data> {

    /**
     * View-type ids. Because OnCreateViewHolder's default builds the single holder, any id other
     * than TYPE_MULTI or TYPE_VIDEO also gets the single layout.
     */
    public static final int TYPE_SINGLE = 4;
    public static final int TYPE_MULTI = 0;
    public static final int TYPE_VIDEO = 1;

    /**
     * Passed as the third argument to every setData. In the video holder, 0 shows followed authors
     * a grey "followed" button, and any other value hides the button for them.
     */
    private int focusState;


    public NewsAttentionListAdapter(Context context) {
        super(context);
    }

    @Override
    public void OnBindViewHolder(final BaseViewHolder holder, final int position) {
        holder.setData(getItem(position), position, focusState);
    }

    /**
     * -1 matches no row position, so nothing plays until updatePlayer is called. It holds a
     * header-less data index.
     */
    private int playPosition = -1;

    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_MULTI:
                return new NewsAttentionMultiHolder(parent);
            case TYPE_VIDEO:
                return new NewsMarkVideoHolder(parent);
            default:
                return new NewsAttentionSingleHolder(parent);
        }

    }

    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    public void updatePlayer(int position) {
        // Converts the adapter position to a data index. With one header and position 5, item 4 is
        // read and playPosition becomes 4, while notifyItemChanged below uses the raw 5 to address
        // the adapter row.
        String type = getItem(position - getHeaderCount()).getMedia_type();
        playPosition = position - getHeaderCount();
        if (type.equals("video") || type.equals("cheshihao_video")) {
            // Off wifi, playPosition still changes but the row is not rebound. setData also checks
            // wifi, so playback only starts on wifi.
            if (NetWorkUtils.getNetworkType(getContext()).equals("wifi")) {
                notifyItemChanged(position);
            }

        } else {
            // Not a video item: stop the shared player and detach it from its container
            HomeListPlayer.getInstance().player.stopPlayback();
            ViewGroup vp = (ViewGroup) (HomeListPlayer.getInstance().player.getParent());
            if (vp != null) {
                vp.removeView(HomeListPlayer.getInstance().player);
            }
        }
    }

    @Override
    public int getViewType(int position) {
        // Both "video" and "cheshihao_video" rows get NewsMarkVideoHolder. News rows need a
        // non-null imageType.
        if (getItem(position).getMedia_type().equals("news") || getItem(position).getMedia_type().equals("cheshihao_news")) {
            // Any imageType other than "single", including an empty one, gives the multi-image
            // layout.
            if (getItem(position).getImageType().equals("single")) {
                return TYPE_SINGLE;
            } else {
                return TYPE_MULTI;
            }
        } else if (getItem(position).getMedia_type().equals("video") || getItem(position).getMedia_type().equals("cheshihao_video")) {
            return TYPE_VIDEO;
        } else {
            // Unknown media types fall back to the single layout.
            return TYPE_SINGLE;
        }
    }

    /**
     * Holder for video items. It shows the cover, duration and author, and hosts the shared player
     * when its row is the current play position.
     */
    public class NewsMarkVideoHolder extends BaseViewHolder<AttentionBean.DataDTO.Data> {

        private ImageView coverImage;
        private TextView titleView, dateView, durationView, commentsView, shareView, zanView;
        private CircleImg headImage;
        private TextView authorName, attentionButton;
        public FrameLayout videoContainer;
        public View markTitleView;

        public NewsMarkVideoHolder(ViewGroup parent) {
            super(parent, R.layout.layout_attention_video_item);
            coverImage = (ImageView) findView(R.id.iv_bigimage);
            durationView = (TextView) findView(R.id.tv_duration);
            videoContainer = (FrameLayout) findView(R.id.layoutContainer);
            headImage = (CircleImg) findView(R.id.iv_head);
            authorName = (TextView) findView(R.id.tv_author);
            attentionButton = (TextView) findView(R.id.tv_attention);
            titleView = (TextView) findView(R.id.tv_title);
            dateView = (TextView) findView(R.id.tv_date);
            markTitleView = findView(R.id.mark_title);
            commentsView = (TextView) findView(R.id.tv_comments);
            shareView = (TextView) findView(R.id.tv_share);
            zanView = (TextView) findView(R.id.tv_zan);
        }

        @Override
        public void setData(AttentionBean.DataDTO.Data data, int position, int type) {
            titleView.setText(data.getTitle());
            // The first detail entry must exist. An empty time string hides the duration badge.
            if (data.getDetail().get(0).getTime().equals("")) {
                durationView.setVisibility(View.GONE);
            } else {
                durationView.setVisibility(View.VISIBLE);
            }
            durationView.setText(data.getDetail().get(0).getTime());
            // The cover is reset to the placeholder first, so a recycled holder with an empty
            // piclist does not keep the previous row's picture.
            coverImage.setImageDrawable(getContext().getResources().getDrawable(
                    R.drawable.banner2x));
            // Only the row matching playPosition, on wifi, starts the shared player in its
            // container; an empty piclist gives an empty image url.
            if (playPosition == position) {
                if (NetWorkUtils.getNetworkType(getContext()).equals("wifi")) {
                    // The title, first picture and source URL are copied into a NewsDetail, which
                    // is what the shared player takes as input.
                    NewsDetail newsDetail1 = new NewsDetail();
                    newsDetail1.setName(data.getTitle());
                    newsDetail1.setImgurl(data.getPiclist().size() > 0 ? data.getPiclist().get(0) : "");
                    newsDetail1.setSourceurl(data.getDetail().get(0).getSourceurl());
                    HomeListPlayer.getInstance().play(videoContainer, newsDetail1, false);
                }
            }

            if (data.getPiclist().size() > 0) {
                GlideUtils.loadRoundImage(data.getPiclist().get(0), coverImage);
            }
            ImageLoader.getInstance().displayImage(data.getAuthor_img(), headImage, ImageLoaderUtils.buildDefaultOptions());
            authorName.setText(data.getAuthor());
            dateView.setText(data.getStory_date());
            attentionButton.setVisibility(View.VISIBLE);
            // Logged-out users always see the blue "+follow" button. Logged-in users see it only
            // when is_focus is 0.
            if (LoginUtils.isLogin()) {
                if (data.getIs_focus() == 0) {
                    attentionButton.setText("+关注");
                    attentionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                    attentionButton.setBackgroundResource(R.drawable.background_0096ff_4);
                } else {
                    // type is focusState: 0 shows the grey followed state, and any other value
                    // hides the button.
                    if (type == 0) {
                        attentionButton.setVisibility(View.VISIBLE);
                        attentionButton.setText("已关注");
                        attentionButton.setTextColor(getContext().getResources().getColor(R.color.color_8E8E93));
                        attentionButton.setBackgroundResource(R.drawable.background_efeff4_4);
                    } else {
                        attentionButton.setVisibility(View.GONE);
                    }
                }
            } else {
                attentionButton.setText("+关注");
                attentionButton.setTextColor(getContext().getResources().getColor(R.color.white));
                attentionButton.setBackgroundResource(R.drawable.background_0096ff_4);
            }

            attentionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plain video uses sortTypeFirst and cheshihao_video uses sortTypeSecond.
                    // Other media types do nothing, though only video types reach this holder
                    // through getViewType.
                    if (data.getMedia_type().equals("video")) {
                        AuthorAttentionUtil.toggleFollow((MainActivity) getContext(), data.getAuthor_id(), CarMarkAttentionUtil.sortTypeFirst, attentionButton);
                    } else if (data.getMedia_type().equals("cheshihao_video")) {
                        AuthorAttentionUtil.toggleFollow((MainActivity) getContext(), data.getAuthor_id(), CarMarkAttentionUtil.sortTypeSecond, attentionButton);
                    }

                }
            });


            markTitleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Always passes sortTypeFirst as the channel, including for cheshihao_video
                    // rows.
                    Intent intent = new Intent(getContext(), CarMarkPersonalCenterActivity.class);
                    intent.putExtra("id", data.getAuthor_id());
                    intent.putExtra("channel", CarMarkAttentionUtil.sortTypeFirst);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            });

            shareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sharing is left to whichever subscriber handles HomeRefreshEvent. The event
                    // carries the code 1 and the row's data.
                    EventBus.getDefault().post(new HomeRefreshEvent(1, data));
                }
            });
            zanView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the id as a String together with the media type and the zanView
                    // itself.
                    AuthorAttentionUtil.praise((MainActivity) getContext(), data.getId() + "", data.getMedia_type(), zanView);
                }
            });
        }
    }
}
