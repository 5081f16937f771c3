/*
 * Binds a featured content card in a two-column layout: title, author avatar and name, comment
 * count, a thumbnail sized to keep its aspect ratio, and a video marker. The card width is half
 * the screen after subtracting a margin read once in the constructor. The height is scaled from
 * the item's own width and height. Images load through ImageLoader for the avatar and Glide with a
 * rounded transformation for the thumbnail.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ChoicenessItem;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ChoicenessDataListHolder extends BaseViewHolder<ChoicenessItem.DataDTO> {
    private ImageView image,videoIcon;
    private TextView title, viewCount,author;
    private CircleImg head;
    /**
     * Horizontal space taken from the screen before halving, read from the base29dp dimension.
     */
    private int margin;
    private LinearLayout layout;

    public ChoicenessDataListHolder(ViewGroup itemView) {
        super(itemView, R.layout.layout_choiceness_data_item);
        image = (ImageView) findView(R.id.iv);
        videoIcon = (ImageView) findView(R.id.iv_video);
        title = (TextView) findView(R.id.tv_title);
        viewCount = (TextView) findView(R.id.tv_pv);
        author = (TextView) findView(R.id.tv_author);
        head = (CircleImg) findView(R.id.iv_head);
        layout = (LinearLayout) findView(R.id.ll);
        // This is read once here because the dimension does not change per item.
        margin = (int) getContext().getResources().getDimension(R.dimen.base29dp);
    }

    @Override
    public void setData(ChoicenessItem.DataDTO item) {
        title.setText(item.getTitle());
        ImageLoader.getInstance().displayImage(item.getAuthor_img(), head, ImageLoaderUtils.buildDefaultOptions());
        // A comment count of "0" hides the count. equals is called on the value, so it must be
        // non-null.
        if (item.getComment_num().equals("0")) {
            viewCount.setVisibility(View.GONE);
        } else {
            viewCount.setText(item.getComment_num());
            viewCount.setVisibility(View.VISIBLE);
        }
        author.setText(item.getAuthor());
        ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
        // For example, a 1080 px screen with an 87 px margin gives (1080 - 87) / 2 = 496 px, using
        // integer division.
        layoutParams.width = (AppInfoUtil.getScreenWidth((Activity) getContext()) - margin) / 2;
        // Adding 0f forces float division; integer division would give 0 for any image wider than
        // the card.
        float multiple = (layoutParams.width + 0f) / item.getW();
        // Continuing the example with a 600 x 400 image, the factor is 496 / 600 ≈ 0.827, so the
        // height is (int)(400 × 0.827) = 330 px.
        layoutParams.height = (int) (item.getH() * multiple);
        image.setLayoutParams(layoutParams);
        // The corner radius comes from the base2dp dimension.
        GlideUtils.loadImageTransformed(item.getThumb_link(), image,new GlideRoundTransUtils(getContext(),(int) getContext().getResources().getDimension(R.dimen.base2dp),0X085930));
        // Type 0 hides the video marker, and any other type shows it.
        if (item.getType() == 0) {
            videoIcon.setVisibility(View.GONE);
        } else {
            videoIcon.setVisibility(View.VISIBLE);
        }
    }
}
