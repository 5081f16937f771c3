/*
 * Binds one short video as a tile in a two-column grid and sizes its cover to half the usable
 * width while keeping the source image's aspect ratio. displayMode, fixed at construction, chooses
 * between two tiles. Mode 1 is a compact tile: the title is gone and the avatar and author are
 * invisible. Any other value gives a full tile with all three shown. The cover gets a placeholder
 * first and is replaced by the first piclist image when one exists.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsDetail;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class NewsSmallVideoListHolder extends BaseViewHolder<NewsDetail> {

    private LinearLayout contentLayout;
    private ImageView videoImage;
    private TextView titleView;
    private TextView pvView;
    private TextView authorView;
    private CircleImg headImage;
    /**
     * Read from the base47dp dimension when the holder is created. It is subtracted from the
     * screen width before the width is halved into two columns.
     */
    private final int imageMargin = (int) getContext().getResources().getDimension(R.dimen.base47dp);
    private int displayMode;

    public NewsSmallVideoListHolder(ViewGroup itemView, int displayMode) {
        super(itemView, R.layout.news_small_video_item);
        this.displayMode = displayMode;
        videoImage = (ImageView) findView(R.id.iv_video);
        titleView = (TextView) findView(R.id.tv_video_title);
        pvView = (TextView) findView(R.id.tv_pv);
        authorView = (TextView) findView(R.id.tv_author);
        headImage = (CircleImg) findView(R.id.iv_head);
        contentLayout = (LinearLayout) findView(R.id.ll);
    }

    @Override
    public void setData(NewsDetail smallVideoEntity) {
        if (displayMode == 1) {
            titleView.setVisibility(View.GONE);
            // INVISIBLE keeps the avatar's and author's space in the layout, while the title is
            // set to GONE and collapses.
            headImage.setVisibility(View.INVISIBLE);
            authorView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            headImage.setVisibility(View.VISIBLE);
            authorView.setVisibility(View.VISIBLE);
        }
        titleView.setText(smallVideoEntity.getTitle());
        ImageLoader.getInstance().displayImage(smallVideoEntity.getAuthor_img(), headImage, ImageLoaderUtils.buildDefaultOptions());
        pvView.setText(smallVideoEntity.getPv());
        authorView.setText(smallVideoEntity.getAuthor());
        ViewGroup.LayoutParams params = videoImage.getLayoutParams();
        ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
        // two columns share the screen width minus the margin
        int widthContent = (AppInfoUtil.getScreenWidth((Activity)getContext())-imageMargin)/ 2;
        params.width = widthContent;
        contentParams.width = widthContent;
        // The float casts keep the ratio from being cut short by integer division. For example, a
        // 1080 px screen with a 94 px margin gives a width of 493, and a 720×1280 source then
        // gives a ratio of about 0.685 and a cover height of 876.
        float imageBL = (float) widthContent / (float) (smallVideoEntity.getImageW());
        params.height = (int) (smallVideoEntity.getImageH() * imageBL);
        videoImage.setLayoutParams(params);
        contentLayout.setLayoutParams(contentParams);
        // The placeholder is set first, so a recycled tile drops its previous cover and keeps the
        // placeholder when piclist is empty.
        videoImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.placeholder_img));
        if (smallVideoEntity.getPiclist().size() > 0) {
            ImageLoader.getInstance().displayImage(smallVideoEntity.getPiclist().get(0), videoImage);
        }
    }
}
