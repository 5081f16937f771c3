/*
 * Feeds a mixed list of ad rows and video rows, and marks one video row to autoplay. getViewType
 * maps each item's media_type and imageType to one of five types, and OnCreateViewHolder builds
 * the matching holder. OnBindViewHolder hands the item and its position to that holder.
 * playingPosition names the row that should play. playAt changes it and asks for that row to be
 * rebound, and the video holder's setData then starts the ListPlayer singleton inside the row when
 * the device is on wifi.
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
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.NewsSingleHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.ListPlayer;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;

public class NewsVideoListAdapter
    extends RecyclerArrayAdapter<NewsItem.DataEntity.Data1Entity> {
  public static final int TYPE_NONE = 0;
  public static final int TYPE_SINGLE = 1;
  public static final int TYPE_MULTI = 2;
  public static final int TYPE_BIG = 3;
  public static final int TYPE_VIDEO = 4;

  /**
   * This is kept in adapter coordinates, headers included; setData adds getHeaderCount() before
   * comparing. It starts at 1, so before any playAt call the row at adapter position 1 is the one
   * that plays.
   */
  private int playingPosition = 1;

  public NewsVideoListAdapter(Context context) {
    super(context);
  }

  @Override
  public void OnBindViewHolder(BaseViewHolder holder, int position) {
    // Every holder type receives its item through setData, together with the position it is bound
    // at.
    holder.setData(getItem(position), position);
  }

  public int getPlayingPosition() {
    return playingPosition;
  }

  /**
   * The holder is an inner class so setData can read playingPosition and getHeaderCount() from the
   * adapter.
   */
  public class NewsVideoListHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
    private ImageView cover;
    private TextView title;
    private TextView duration;
    private TextView videoType;

    public FrameLayout container;

    public NewsVideoListHolder(ViewGroup parent) {
      super(parent, R.layout.news_video_item);
      cover     = (ImageView) findView(R.id.iv_video);
      title     = (TextView) findView(R.id.tv_video_title);
      duration  = (TextView) findView(R.id.tv_duration);
      videoType = (TextView) findView(R.id.tv_video_type);
      container = (FrameLayout) findView(R.id.layoutContainer);
    }

    @Override
    public void setData(NewsItem.DataEntity.Data1Entity data, int position) {
      title.setText(data.getTitle());
      // Each item needs at least one detail entry, because get(0) is read here and below. An empty
      // time string hides the duration label.
      if(data.getDetail().get(0).getTime().equals("")){
        duration.setVisibility(View.GONE);
      }else{
        duration.setVisibility(View.VISIBLE);
      }

      // The container is emptied on every bind, so a recycled row drops any player view it held;
      // only the playing row gets a player attached again.
      container.removeAllViews();
      // Example: with one header and playingPosition 3, only the item bound at position 2 plays,
      // and only while getNetworkType reports "wifi".
      if(playingPosition == position + getHeaderCount() && NetWorkUtils.getNetworkType(getContext()).equals("wifi")){
        NewsDetail videoDetail = new NewsDetail();
        videoDetail.setName(data.getTitle());
        // With an empty piclist no image url is set.
        if (data.getPiclist().size() > 0) {
          videoDetail.setImgurl(data.getPiclist().get(0));
        }
        videoDetail.setSourceurl(data.getDetail().get(0).getSourceurl());
        ListPlayer.getInstance().play(container, videoDetail,false);
      }

      duration.setText(data.getDetail().get(0).getTime());
      videoType.setText(data.getDetail().get(0).getCategoryName());
      // The placeholder is set first so a recycled row never shows an earlier cover; Glide
      // replaces it only when the item has a picture.
      cover.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));
      if(data.getPiclist().size()>0){
        GlideUtils.loadRoundImage(data.getPiclist().get(0) ,cover);
      }
    }
  }

  public void playAt(int position) {
    // Position 0 is treated as 1, so the request moves to the next row.
    if (position == 0) {
      position = 1;
    }

    // The item index is the adapter position minus the header count. A row whose media_type is not
    // "video" leaves the current playback alone.
    if(!getItem(position - getHeaderCount()).getMedia_type().equals("video")){
      return;
    }

    if(!NetWorkUtils.getNetworkType(getContext()).equals("wifi")){
      return;
    }else{
      // Nothing changes if ListPlayer has no player yet, or if its URL already equals this item's
      // first sourceurl. The same row is not restarted.
      if (ListPlayer.getInstance().player == null || ListPlayer.getInstance().player.getUrl()
              .equals(getItem(position - getHeaderCount()).getDetail().get(0).getSourceurl())) {
        return;
      }
    }
    playingPosition = position;
    // Rebinding this row makes setData see the new playingPosition and start the player in its
    // container.
    notifyItemChanged(position);

  }

  @Override
  public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
    switch (viewType) {
      case TYPE_NONE:
        return new NewsNoneHolder(parent);
      case TYPE_SINGLE:
        return new NewsSingleHolder(parent);
      case TYPE_MULTI:
        return new NewsMultiHolder(parent);
      case TYPE_BIG:
        return new NewsBigHolder(parent);
      case TYPE_VIDEO:
        return new NewsVideoListHolder(parent);
      default:
        break;
    }
    // A view type outside the five constants also gets a video holder.
    return new NewsVideoListHolder(parent);
  }

  @Override
  public int getViewType(int position) {
    // Only "ad" items use an ad holder chosen by imageType ("none", "single", "multi" or "big").
    // Any other media_type, and an ad with any other imageType, becomes TYPE_VIDEO.
    if(getItem(position).getMedia_type().equals("ad")){
      if (getItem(position).getImageType().equals("none")) {
        return TYPE_NONE;
      } else if (getItem(position).getImageType().equals("single")) {
        return TYPE_SINGLE;
      } else if (getItem(position).getImageType().equals("multi")) {
        return TYPE_MULTI;
      } else if (getItem(position).getImageType().equals("big")) {
        return TYPE_BIG;
      }
    }else{
      return TYPE_VIDEO;
    }
    return TYPE_VIDEO;
  }
}
