/*
 * Binds a text-only feed row that is either an advert or an ordinary article. The title always
 * shows. Adverts hide the second text line, may show an icon, and report an exposure when flagged.
 * The comment count appears only when there are at least five comments, as a hot label or as a
 * plain label with a divider.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;

public class NewsNoneHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
    private TextView pkNameView = findView(R.id.tv_pk_name);
    private ImageView adImage = findView(R.id.ad_image);

    private TextView pubDateView = findView(R.id.tv_pub_date);
    private TextView commentView = findView(R.id.tv_comment);
    private TextView hotCommentView = findView(R.id.tv_hot_comment);
    private TextView lineView = findView(R.id.tv_line);

    public NewsNoneHolder(ViewGroup parent) {
        super(parent, R.layout.layout_news_none_item);
    }

    @Override
    public void setData(NewsItem.DataEntity.Data1Entity entity, int position) {
        pkNameView.setText(entity.getTitle());
        // pubDateView is filled with the author name, not a date.
        pubDateView.setText(entity.getAuthor());
        // For type 1 adverts, the author line is hidden and adImage follows is_show_icon. Every
        // other type hides the icon and shows the author line, so a recycled row never keeps the
        // other kind's state.
        if (entity.getType() == 1) {
            if (entity.getIs_show_icon() == 1) {
                adImage.setVisibility(View.VISIBLE);
            } else {
                adImage.setVisibility(View.GONE);
            }
            pubDateView.setVisibility(View.GONE);
            //调用广告曝光请求接口
            if(entity.isIs_exposure()){
                ADExposureUrlUtils.reportExposure(getContext(),entity.getPvurl());
            }
        }else{
            adImage.setVisibility(View.GONE);
            pubDateView.setVisibility(View.VISIBLE);
        }


        // Counts below 5 hide all three comment views. For example, plnum 4 shows nothing, while
        // plnum 5 with is_hot 0 shows "5条评论" beside the divider.
        if (entity.getPlnum() >= 5) {
            if (entity.getIs_hot() == 1) {
                lineView.setVisibility(View.GONE);
                commentView.setVisibility(View.GONE);
                hotCommentView.setVisibility(View.VISIBLE);
                hotCommentView.setText(entity.getPlnum() + "条评论");
            } else {
                lineView.setVisibility(View.VISIBLE);
                commentView.setVisibility(View.VISIBLE);
                hotCommentView.setVisibility(View.GONE);
                commentView.setText(entity.getPlnum() + "条评论");
            }
        } else {
            commentView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            hotCommentView.setVisibility(View.GONE);
        }
    }
}
