/*
 * Binds a three-picture feed row that is either an advert or an ordinary article. The pictures
 * load the same way in both cases: first and third through Glide with rounded-corner transforms,
 * the middle one through Universal Image Loader. Adverts (type 1) hide the author, date, series
 * and comment views, may show an icon, and report an exposure. Articles show author and date, an
 * optional clickable series label taken from the first detail entry, and one of three comment
 * displays chosen from the comment count and hot flag. Every branch sets each view's visibility,
 * because holders are reused across both kinds.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.RoundedCornersTransform;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsMultiHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {
    private ImageView image1 = findView(R.id.iv_img1);
    private ImageView image2 = findView(R.id.iv_img2);
    private ImageView image3 = findView(R.id.iv_img3);
    private TextView multiNameView = findView(R.id.tv_multiname);
    private TextView authorView = findView(R.id.tv_author);
    private ImageView readCountIcon = findView(R.id.tv_read_count);
    private TextView pubDateView = findView(R.id.tv_pub_date);
    private TextView commentView = findView(R.id.tv_comment);
    private TextView hotCommentView = findView(R.id.tv_hot_comment);
    private LinearLayout commentLayout = findView(R.id.ll_comment);
    private TextView seriesView = findView(R.id.tv_series);
    private TextView lineView = findView(R.id.tv_line);

    public NewsMultiHolder(ViewGroup parent) {
        super(parent, R.layout.layout_news_multi_item);
    }

    @Override
    public void setData(final NewsItem.DataEntity.Data1Entity entity, final int position) {
        multiNameView.setText(entity.getTitle());
        // The reset stops a recycled row from keeping pictures from an earlier item when this item
        // has fewer than three.
        image1.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        image2.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        image3.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        if (entity.getPiclist().size() > 0) {

            RoundedCornersTransform transform = new RoundedCornersTransform(getContext(), 4);
            transform.setSquareCorners(true, false, true, false);
            Glide.with(getContext()).asBitmap().load(entity.getPiclist().get(0)).transform(transform).placeholder(R.drawable.one).error(R.drawable.one).into(image1);
            if (entity.getPiclist().size() > 1) {
                ImageLoader.getInstance().displayImage(entity.getPiclist().get(1), image2, ImageLoaderUtils.buildDefaultOptions());
            }

            if (entity.getPiclist().size() > 2) {
                RoundedCornersTransform transform1 = new RoundedCornersTransform(getContext(), 4);
                transform1.setSquareCorners(false, true, false, true);
                Glide.with(getContext()).asBitmap().load(entity.getPiclist().get(2)).transform(transform1).placeholder(R.drawable.one).error(R.drawable.one).into(image3);
            }
        }


        // Both texts are set before the type check; the advert branch then hides these two views
        // rather than clearing them.
        pubDateView.setText(entity.getPublish_time());
        authorView.setText(entity.getAuthor());


        // readCountIcon serves here as the advert icon slot: it is shown only when is_show_icon is
        // 1.
        if (entity.getType() == 1) {
            //广告
            if(entity.getIs_show_icon()==1){
                readCountIcon.setVisibility(View.VISIBLE);
            }else{
                readCountIcon.setVisibility(View.GONE);
            }
            // Hiding each article-only view explicitly matters because the same holder may have
            // been bound to an article before.
            authorView.setVisibility(View.GONE);
            pubDateView.setVisibility(View.GONE);
            seriesView.setVisibility(View.GONE);
            commentLayout.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
            hotCommentView.setVisibility(View.GONE);
            //调用广告曝光请求接口
            if (entity.isIs_exposure()) {
                ADExposureUrlUtils.reportExposure(getContext(), entity.getPvurl());
            }
        } else {
            // Article branch: the icon is hidden and author and date become visible again after
            // any earlier advert binding.
            readCountIcon.setVisibility(View.GONE);
            authorView.setVisibility(View.VISIBLE);
            pubDateView.setVisibility(View.VISIBLE);
            //系列
            if (entity.getDetail() != null && entity.getDetail().size() > 0) {
                // Only the first detail entry decides the series label. A null or empty detail
                // list hides the label.
                final NewsDetail detail = entity.getDetail().get(0);
                // A series id of "0" hides the label. getBseries_id must not return null here, or
                // equals throws a NullPointerException.
                if (!detail.getBseries_id().equals("0")) {
                    seriesView.setVisibility(View.VISIBLE);
                    seriesView.setText(detail.getBseries_name());
                    // The listener is set only when the label is shown. A hidden label may keep an
                    // earlier listener, but a GONE view receives no clicks.
                    seriesView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转系列详情
                            Intent intent = new Intent(getContext(), CarSpecificsActivity.class);
                            // CarSpecificsActivity receives the series name and id under the
                            // extras "name" and "id", then the open_in/open_out transition is
                            // applied through an Activity cast.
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
            //评论
            if (entity.getPlnum() == 0) {
                commentLayout.setVisibility(View.GONE);
                lineView.setVisibility(View.VISIBLE);
                hotCommentView.setVisibility(View.GONE);
            } else {
                if (entity.getIs_hot() == 1) {
                    commentLayout.setVisibility(View.GONE);
                    lineView.setVisibility(View.GONE);
                    hotCommentView.setVisibility(View.VISIBLE);
                    hotCommentView.setText(entity.getPlnum() + "条评论");
                } else {
                    commentLayout.setVisibility(View.VISIBLE);
                    lineView.setVisibility(View.VISIBLE);
                    hotCommentView.setVisibility(View.GONE);
                    commentView.setText(entity.getPlnum() + "条评论");
                }
            }
        }
    }


}
