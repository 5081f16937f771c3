/*
 * Binds a single-image news item and switches its layout by the item's type. Type 1 hides the
 * author, date, series link, comment area and divider, shows the icon only when is_show_icon is 1,
 * and reports an exposure when flagged. Every other type shows author and date, a tappable series
 * link when the first detail names a series, and one of three comment layouts picked from the
 * comment count and the hot flag. Because holders are recycled, each branch sets every view's
 * visibility explicitly so nothing carries over from the previous item.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsSingleHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {

    private ImageView coverImage;
    private TextView titleView;
    private TextView authorView;
    private ImageView readCountIcon;
    private TextView pubDateView;
    private TextView commentView;
    private TextView hotCommentView;
    private LinearLayout commentLayout;
    private TextView seriesView;
    private TextView lineView;

    public NewsSingleHolder(ViewGroup itemView) {
        super(itemView, R.layout.layout_news_single_item1);
        coverImage = (ImageView) findView(R.id.iv_img);
        titleView = (TextView) findView(R.id.tv_sing_name);
        authorView = (TextView) findView(R.id.tv_author);
        readCountIcon = (ImageView) findView(R.id.tv_read_count);
        pubDateView = (TextView) findView(R.id.tv_pub_date);
        commentView = (TextView) findView(R.id.tv_comment);
        hotCommentView = (TextView) findView(R.id.tv_hot_comment);
        commentLayout = (LinearLayout) findView(R.id.ll_comment);
        seriesView = (TextView) findView(R.id.tv_series);
        lineView = (TextView) findView(R.id.tv_line);
    }

    @Override
    public void setData(final NewsItem.DataEntity.Data1Entity singleNewsEntity, int pos) {
        titleView.setText(singleNewsEntity.getTitle());
        // The placeholder is set before loading, so a recycled row never shows the previous item's
        // cover while the new one loads. It stays in place when piclist is empty.
        coverImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        if (singleNewsEntity.getPiclist().size() > 0) {
            ImageLoader.getInstance().displayImage(singleNewsEntity.getPiclist().get(0), coverImage);
        }
        pubDateView.setText(singleNewsEntity.getPublish_time());
        authorView.setText(singleNewsEntity.getAuthor());
        if (singleNewsEntity.getType() == 1) {
            if (singleNewsEntity.getIs_show_icon() == 1) {
                readCountIcon.setVisibility(View.VISIBLE);
            } else {
                readCountIcon.setVisibility(View.GONE);
            }
            authorView.setVisibility(View.GONE);
            pubDateView.setVisibility(View.GONE);
            seriesView.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            hotCommentView.setVisibility(View.GONE);
            // This runs each time the item is bound while is_exposure is true, including when it
            // is bound again after scrolling back into view.
            if (singleNewsEntity.isIs_exposure()) {
                ADExposureUrlUtils.reportExposure(getContext(), singleNewsEntity.getPvurl());
            }
        } else {
            readCountIcon.setVisibility(View.GONE);
            authorView.setVisibility(View.VISIBLE);
            pubDateView.setVisibility(View.VISIBLE);
            if (singleNewsEntity.getDetail() != null && singleNewsEntity.getDetail().size() > 0) {
                final NewsDetail detail = singleNewsEntity.getDetail().get(0);
                // Only a series id other than "0" gets a visible, clickable link. The listener
                // captures this item's detail, so a tap opens the series whose name is shown.
                if (!detail.getBseries_id().equals("0")) {
                    seriesView.setVisibility(View.VISIBLE);
                    seriesView.setText(detail.getBseries_name());
                    seriesView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getContext(), CarSpecificsActivity.class);
                            intent.putExtra("name", detail.getBseries_name());
                            intent.putExtra("id", detail.getBseries_id());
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
            // The comment area is chosen by count and hot flag. With 0 comments only the divider
            // shows. With 12 comments and is_hot 1, only hotCommentView shows "12条评论". With 12
            // comments on an item that is not hot, the normal comment row and the divider show the
            // same text.
            if (singleNewsEntity.getPlnum() == 0) {
                commentLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
                hotCommentView.setVisibility(View.GONE);
            } else if (singleNewsEntity.getIs_hot() == 1) {
                commentLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.GONE);
                hotCommentView.setVisibility(View.VISIBLE);
                hotCommentView.setText(singleNewsEntity.getPlnum() + "条评论");
            } else {
                commentLayout.setVisibility(View.VISIBLE);
                lineView.setVisibility(View.VISIBLE);
                hotCommentView.setVisibility(View.GONE);
                commentView.setText(singleNewsEntity.getPlnum() + "条评论");
            }
        }
    }
}
