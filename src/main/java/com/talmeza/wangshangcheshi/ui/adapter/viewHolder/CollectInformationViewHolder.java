/*
 * Binds a saved article to a list row that reuses the single-news layout: title, date, image and a
 * selection checkbox. The read-count icon from that layout is always hidden. The alter flag shows
 * or hides the checkbox, and the select flag chooses its image.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CollectInformation;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row holder for CollectInformation.DataEntity items built from layout_news_single_item.
 */
public class CollectInformationViewHolder extends BaseViewHolder<CollectInformation.DataEntity> {
    private ImageView image, readCountIcon, checkBox;
    private TextView title, date, comment;

    public CollectInformationViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_news_single_item);
        image = (ImageView) findView(R.id.iv_img);
        title = (TextView) findView(R.id.tv_sing_name);
        readCountIcon = (ImageView) findView(R.id.tv_read_count);
        date = (TextView) findView(R.id.tv_pub_date);
        checkBox = (ImageView) findView(R.id.checkbox);
        comment = (TextView) findView(R.id.tv_comment);
    }

    @Override
    public void setData(CollectInformation.DataEntity item) {
        title.setText(item.getTitle());
        // Saved articles carry no read count, so this icon is hidden on every bind.
        readCountIcon.setVisibility(View.GONE);
        date.setText(item.getDate());
        // The placeholder replaces any picture left over from a reused row while the new one
        // loads.
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ImageLoader.getInstance().displayImage(item.getImgurl(), image);
        // Both branches set visibility so that edit mode never lingers on a reused row.
        if (item.isAlter()){
            checkBox.setVisibility(View.VISIBLE);
        }else{
            checkBox.setVisibility(View.GONE);
        }
        // The image is set even when the box is hidden, so it is correct when edit mode begins.
        if (item.isSelect()){
            checkBox.setImageResource(R.drawable.attention_check_bok_selected);
        }else{
            checkBox.setImageResource(R.drawable.attention_check_bok_normal);
        }
    }
}
