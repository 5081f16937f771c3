/*
 * Binds one video search result. It shows the title, with the first case-sensitive match of the
 * constructor's keyword tinted red, and a thumbnail that ImageLoader loads over the banner2x
 * placeholder.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.VidoInfoBean;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchVideoHolder extends BaseViewHolder<VidoInfoBean> {
    private ImageView image;
    private TextView name;
    private int highlightIndex;
    private String keyword;
    public SearchVideoHolder(ViewGroup parent,String keyword) {
        super(parent,R.layout.layout_search_video_item);
        this.keyword = keyword;
        this.image = (ImageView)findView(R.id.iv_img);
        this.name = (TextView)findView(R.id.tv_name);

    }

    @Override
    public void setData(VidoInfoBean bean, int position) {
        // Setting the placeholder before the asynchronous load keeps a recycled cell from showing
        // the previous video's thumbnail until the new one arrives.
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_ff3b30));
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(bean.getTitle());
        // The video bean supplies getTitle and getThumb_link instead of a name and image. For
        // example, title "Road trip vlog" with keyword "trip" gives index 5 and a red span over 5
        // to 9.
        highlightIndex = bean.getTitle().indexOf(keyword);
        if(highlightIndex != -1 ) {
            ssBuilder.setSpan(redSpan, highlightIndex, highlightIndex +keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(ssBuilder);
        }else{
            name.setText(bean.getTitle());
        }
        ImageLoader.getInstance().displayImage(bean.getThumb_link(),image);
    }
}
