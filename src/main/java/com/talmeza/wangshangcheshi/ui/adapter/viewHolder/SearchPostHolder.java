/*
 * Binds one post search result into the shared news item layout: a placeholder that is replaced by
 * the loaded image, the name with the keyword's first match tinted red, a type label and a date.
 * The view with id tv is made visible once in the constructor. Because setData never hides it, it
 * stays visible for every row this holder binds.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchCompositeMore;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchPostHolder extends BaseViewHolder<SearchCompositeMore.DataBean> {
    private ImageView image;
    private TextView name;
    private TextView type;
    private TextView date;
    private String keyword;
    private int highlightIndex;
    public SearchPostHolder(ViewGroup parent,String keyword) {
        super(parent,R.layout.layout_news_single_item);
        this.keyword = keyword ;
        this.image = (ImageView)findView(R.id.iv_img);
        this.name = (TextView)findView(R.id.tv_sing_name);
        // The post type goes into the view with id tv_pub_date and the date into the view with id
        // tv. Swapping these ids swaps which label shows which value.
        this.type = (TextView)findView(R.id.tv_pub_date);
        this.date = (TextView)findView(R.id.tv);
        date.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(SearchCompositeMore.DataBean bean) {
        // Placeholder first, then the asynchronous load further down, so a recycled row never
        // shows the previous post's image.
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_ff3b30));
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(bean.getName());
        // Only the first case-sensitive occurrence is highlighted; when there is no match, the
        // name is set as plain text.
        highlightIndex = bean.getName().indexOf(keyword);
        if(highlightIndex != -1 ) {
            ssBuilder.setSpan(redSpan, highlightIndex, highlightIndex +keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(ssBuilder);
        }else{
            name.setText(bean.getName());
        }
        type.setText(bean.getType());
        ImageLoader.getInstance().displayImage(bean.getImg(),image);
        date.setText(bean.getDate());
    }
}
