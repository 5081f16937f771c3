/*
 * Binds a large-image news row in one of three layouts chosen by the item's type: an ad image with
 * an optional ad badge, a big picture with a picture badge, or a plain big image. For ads it also
 * reports an exposure through ADExposureUrlUtils when the item's exposure flag is set. When
 * piclist has entries, its first picture is loaded by the shared ImageLoader into whichever image
 * view is shown.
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
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 显示大图的ViewHolder
 */
public class NewsBigHolder extends BaseViewHolder<NewsItem.DataEntity.Data1Entity> {

    private ImageView bigImage; // 大图
    private ImageView adImage; //  广告图

    private TextView bigNameText; // 大图文字
    private ImageView adTagImage; // 广告标签
    private TextView pubDateText;  // 发布的时间

    private TextView commentText;

    public NewsBigHolder(ViewGroup parent) {
        super(parent, R.layout.layout_news_big_item);
        bigImage = (ImageView) findView(R.id.iv_bigimage);
        adImage = (ImageView) findView(R.id.iv_adimage);
        bigNameText = (TextView) findView(R.id.tv_bigname);
        adTagImage = (ImageView) findView(R.id.ad_image);
        pubDateText = (TextView) findView(R.id.tv_pub_date);
        commentText = (TextView) findView(R.id.tv_comment);
    }

    @Override
    public void setData(NewsItem.DataEntity.Data1Entity data, int pos) {
        bigNameText.setText(data.getTitle());
        // bigImage gets the placeholder on each bind; in the final branch no picture is loaded, so
        // this placeholder is all it shows.
        bigImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));
        // Type 1 shows adImage and hides bigImage. Type 2 shows bigImage with the picture tag. Any
        // other type hides the tag and adImage and shows bigImage.
        if (data.getType() == 1) {
            // The report runs on every bind of an ad row whose exposure flag is set, so scrolling
            // the same row back into view reports again.
            if (data.isIs_exposure()) {
                ADExposureUrlUtils.reportExposure(getContext(),data.getPvurl());
            }
            // The ad badge appears only when is_show_icon is exactly 1; the badge drawable is set
            // below either way.
            if (data.getIs_show_icon() == 1) {
                adTagImage.setVisibility(View.VISIBLE);
            } else {
                adTagImage.setVisibility(View.GONE);
            }
            adImage.setVisibility(View.VISIBLE);
            bigImage.setVisibility(View.GONE);
            // The badge view is shared by both typed layouts, so its drawable is set in each
            // branch: ad_tag here, picture for type 2.
            adTagImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ad_tag));

            if (data.getPiclist().size()>0) {
                ImageLoader.getInstance().displayImage(data.getPiclist().get(0), adImage);
            }
        } else if (data.getType() == 2) {
            adTagImage.setVisibility(View.VISIBLE);
            bigImage.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.GONE);
            adTagImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.picture));

            // An empty piclist leaves the placeholder in bigImage.
            if (data.getPiclist().size()>0) {
                ImageLoader.getInstance().displayImage(data.getPiclist().get(0), bigImage);
            }
        } else {
            adTagImage.setVisibility(View.GONE);
            bigImage.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.GONE);
        }
    }
}
