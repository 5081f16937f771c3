/*
 * Binds forum post search results: a thumbnail loaded through UniversalImageLoad over a
 * placeholder, the post's name and dateline, and the subject with the first keyword occurrence
 * colored in color_ff3b30.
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

public class SearchCompPostAdapter extends CommonAdapter<SearchComposite.DataBeanX.PostInfoBean> {
    /**
     * Scratch value that onUpdate overwrites for every item.
     */
    private int matchIndex;
    /**
     * Set once at construction; it must not be null, because indexOf(null) throws
     * NullPointerException.
     */
    private String keyword;

    public SearchCompPostAdapter(Context context, int layoutId, String keyword,
                                 List<SearchComposite.DataBeanX.PostInfoBean> data) {
        super(context, layoutId, data);
        this.keyword = keyword;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final SearchComposite.DataBeanX.PostInfoBean item, int position) {
        // The placeholder is set first, so a reused row drops the previous thumbnail before the
        // new URL is applied.
        helper.setImageDrawable(R.id.iv_img, mContext.getResources().getDrawable(R.drawable.one));
        // The name goes into tv_pub_date and the dateline into tv, which is set visible on every
        // bind.
        helper.setText(R.id.tv_pub_date, item.getName())
                .setText(R.id.tv, item.getDateline())
                .setVisible(R.id.tv,true)
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.iv_img,item.getThumb());

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff3b30));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(item.getSubject());
        // Example: subject "Tire review" with keyword "Tire" gives 0, coloring characters 0 to 3;
        // later matches stay plain.
        matchIndex = item.getSubject().indexOf(keyword);
        if (matchIndex != -1) {
            spannableString.setSpan(colorSpan, matchIndex,
                    matchIndex + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_sing_name, spannableString);
        }else {
            helper.setText(R.id.tv_sing_name,item.getSubject());
        }
    }
}
