/*
 * Binds one picture search result. It shows the banner2x placeholder, tints the first
 * case-sensitive match of the constructor's keyword in the name red, then asks ImageLoader to load
 * the picture URL into the same ImageView.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchPic;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchPicHolder extends BaseViewHolder<SearchPic.DataBean> {
    private ImageView image;
    private TextView name;
    private String keyword;
    private int highlightIndex;
    public SearchPicHolder(ViewGroup parent, String keyword) {
        super(parent,R.layout.layout_search_pic_item);
        this.keyword = keyword;
        this.image = (ImageView)findView(R.id.iv_bigimage);
        this.name = (TextView)findView(R.id.tv_bigname);
    }

    @Override
    public void setData(SearchPic.DataBean bean, int position) {
        // The placeholder goes in first because displayImage fills the view later; without it, a
        // reused cell could briefly show the previous result's picture.
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.banner2x));
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_ff3b30));
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(bean.getName());
        // indexOf returns -1 when the keyword is absent, and the plain name is shown. For example,
        // name "Red coupe" with keyword "coupe" gives index 4 and a red span from 4 to 9.
        highlightIndex = bean.getName().indexOf(keyword);
        if(highlightIndex != -1 ) {
            ssBuilder.setSpan(redSpan, highlightIndex, highlightIndex +keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(ssBuilder);
        }else{
            name.setText(bean.getName());
        }
        ImageLoader.getInstance().displayImage(bean.getPicurl(),image);

    }
}
