/*
 * Binds a live-stream list row: title, pv text, a comment count, a rounded thumbnail loaded
 * through GlideUtils, and a status icon chosen from the item's image type.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

public class NewsLiveListHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {

    private ImageView videoImage; // 缩略图
    private TextView videoTitleText; // 标题 文本
    private TextView videoTypeText; // 标签text
    private TextView videoCommentText; // 评论text

    private ImageView typeIcon;

    public NewsLiveListHolder(ViewGroup parent) {
        super(parent, R.layout.news_live_item);
        videoImage = (ImageView) findView(R.id.iv_video);
        videoTitleText = (TextView) findView(R.id.tv_video_title);
        videoTypeText = (TextView) findView(R.id.tv_video_type);
        videoCommentText = (TextView) findView(R.id.tv_video_comment);
        typeIcon = (ImageView) findView(R.id.iv_type);
    }

    @Override
    public void setData(NewsItem.DataEntity.Data1Entity data1Entity) {
        videoTitleText.setText(data1Entity.getTitle());
        // The pv value goes into the label text view.
        videoTypeText.setText(data1Entity.getPv());
        videoCommentText.setText(data1Entity.getPlnum() + "条评论" + "  ");
        // The placeholder is set first, so an empty piclist or a recycled row shows the banner
        // rather than an old thumbnail.
        videoImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));
        // The count text is always set but shown only above five: 6 comments shows it, 5 hides it.
        if (data1Entity.getPlnum() > 5) {
            videoCommentText.setVisibility(View.VISIBLE);
        } else {
            videoCommentText.setVisibility(View.GONE);
        }
        if (data1Entity.getPiclist().size()>0) {
            GlideUtils.loadRoundImage(data1Entity.getPiclist().get(0), videoImage);
        }
        // start_live, ready_live and back_live each pick their own icon; any other value leaves
        // typeIcon as it was. getImageType() must be non-null.
        if (data1Entity.getImageType().equals("start_live")) {
            typeIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.start_live));
        } else if (data1Entity.getImageType().equals("ready_live")) {
            typeIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ready_live));
        } else if (data1Entity.getImageType().equals("back_live")) {
            typeIcon.setImageDrawable(getContext().getResources().getDrawable(R.drawable.back_live));
        }
    }
}
