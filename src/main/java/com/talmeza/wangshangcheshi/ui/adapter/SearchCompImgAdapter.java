/*
 * Binds image search results: the picture URL is loaded through UniversalImageLoad and the name is
 * shown with the first occurrence of the search keyword colored with color_ff3b30.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchComposite;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class SearchCompImgAdapter extends CommonAdapter<SearchComposite.DataBeanX.ImgInfoBean> {

    /**
     * Scratch value that onUpdate overwrites for every item.
     */
    private int matchIndex;
    /**
     * Set once at construction; it must not be null, because indexOf(null) throws
     * NullPointerException.
     */
    private String keyword;

    public SearchCompImgAdapter(Context context, int layoutId, String keyword,
                                List<SearchComposite.DataBeanX.ImgInfoBean> data) {
        super(context, layoutId, data);
        this.keyword = keyword;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final SearchComposite.DataBeanX.ImgInfoBean item, int position) {
        helper.setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.iv_img,item.getPicurl());

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff3b30));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(item.getName());
        // Example: name "Audi A4L" with keyword "A4" gives 5, so characters 5 and 6 are colored;
        // only the first match is highlighted.
        matchIndex = item.getName().indexOf(keyword);
        if (matchIndex != -1) {
            spannableString.setSpan(colorSpan, matchIndex,
                    matchIndex + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_title, spannableString);
        }else {
            helper.setText(R.id.tv_title,item.getName());
        }

    }
}
