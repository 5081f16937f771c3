/*
 * Lists video items in a RecyclerArrayAdapter, showing each item's title, category and duration
 * from its first detail entry, plus a cover image. One row, autoPlayPosition, also gets the
 * ListPlayer singleton placed in its layoutContainer. setAutoPlayPosition stores a new position
 * and rebinds only that row, and only when the network is wifi, a player exists and it is not
 * already on that row's source url. The rebind then calls ListPlayer.play from
 * VideoItemHolder.setData, which reads the adapter's autoPlayPosition and activity.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.VideoItem;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.ListPlayer;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public  class VideoListAdapter extends RecyclerArrayAdapter<VideoItem.DataBean> {

    /**
     * A value of -1 matches no row, so nothing auto-plays until setAutoPlayPosition succeeds.
     */
    private int autoPlayPosition = -1;

    private Activity activity;

    public VideoListAdapter(Activity context) {
        super(context);
        this.activity = context;
    }

    /**
     * The position is passed along so the holder can compare it with autoPlayPosition.
     */
    @Override
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position), position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoItemHolder(parent);
    }

    public int getAutoPlayPosition() {
        return autoPlayPosition;
    }


    // Only switches auto play on wifi and when the player shows a different video
    public void setAutoPlayPosition(int autoPlayPosition) {
        // If any check fails, autoPlayPosition stays unchanged and no row is rebound; the item at
        // that position must have at least one detail entry.
        if (NetWorkUtils.getNetworkType(activity).equals("wifi")) {
            if(ListPlayer.getInstance().player!=null) {
                if (!ListPlayer.getInstance().player.getUrl()
                        .equals(getItem(autoPlayPosition).getDetail().get(0).getSourceurl())) {
                    this.autoPlayPosition = autoPlayPosition;
                    // Only this row is rebound, which triggers the play call in setData.
                    notifyItemChanged(autoPlayPosition);
                }
            }

        }
    }

    /**
     * An inner class, so setData can read the adapter's autoPlayPosition and activity.
     */
    public class VideoItemHolder extends BaseViewHolder<VideoItem.DataBean> {
        View cardView;
        public FrameLayout layoutContainer;
        public RelativeLayout layBox;
        View albumLayout;
        ImageView albumImage, playIcon;
        TextView titleView;
        TextView authorView;
        TextView dateView;
        TextView commentView;
        LinearLayout commentLayout;
        LinearLayout dateLayout;
        TextView durationView;

        public VideoItemHolder(ViewGroup parent) {
            super(parent, R.layout.layout_specifics_video_item);

            cardView = findView(R.id.card);

            layoutContainer = (FrameLayout) findView(R.id.layoutContainer);

            layBox = findView(R.id.layBox);

            albumLayout = findView(R.id.album_layout);
            albumImage = (ImageView) findView(R.id.albumImage);
            playIcon = (ImageView) findView(R.id.playIcon);
            titleView = (TextView) findView(R.id.tv_title);
            authorView = (TextView) findView(R.id.tv_author);
            dateView = (TextView) findView(R.id.tv_date);
            commentView = (TextView) findView(R.id.tv_comment);
            commentLayout = (LinearLayout) findView(R.id.ll_comment);
            dateLayout = (LinearLayout) findView(R.id.ll_date);
            durationView = (TextView) findView(R.id.tv_duration);
        }

        @Override
        public void setData(VideoItem.DataBean object, int position) {
            titleView.setText(object.getTitle());
            // Category and duration come from detail.get(0), so each item needs a non-empty detail
            // list.
            authorView.setText(object.getDetail().get(0).getCategoryName());
            durationView.setText(object.getDetail().get(0).getTime());

            // A reused holder may still hold the player view from its last binding, and clearing
            // it keeps the player on the auto-play row alone.
            layoutContainer.removeAllViews();

            if (autoPlayPosition == position) {
                // Wifi is checked again at bind time, so a row rebound after leaving wifi does not
                // start playback.
                if (NetWorkUtils.getNetworkType(activity).equals("wifi")) {
                    NewsDetail mediaBean = new NewsDetail();
                    mediaBean.setName(object.getTitle());
                    // With an empty piclist the auto-play row is played without a picture.
                    if (object.getPiclist().size() > 0) {
                        mediaBean.setImgurl(object.getPiclist().get(0));
                    }
                    mediaBean.setSourceurl(object.getDetail().get(0).getSourceurl());
                    ListPlayer.getInstance().play(layoutContainer, mediaBean,false);
                }
            }
            // The placeholder is set first so a reused row does not show the previous item's cover
            // while ImageLoader loads, and it stays when piclist is empty.
            albumImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));
            if(object.getPiclist().size() > 0) {
                ImageLoader.getInstance().displayImage(object.getPiclist().get(0), albumImage);
            }
        }

    }

}
