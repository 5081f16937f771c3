/*
 * Binds video search results: a thumbnail through UniversalImageLoad, the play icon made visible
 * on every bind, and the title with the first keyword match colored in color_ff3b30.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.VidoInfoBean;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class SearchCompVideoAdapter extends CommonAdapter<VidoInfoBean> {
    private int matchIndex;
    /**
     * Set once at construction; it must not be null, because indexOf(null) throws
     * NullPointerException.
     */
    private String keyword;

    public SearchCompVideoAdapter(Context context, int layoutId, String keyword,
                                  List<VidoInfoBean> data) {
        super(context, layoutId, data);
        this.keyword = keyword;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final VidoInfoBean item, int position) {
        helper.setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.iv_img,item.getThumb_link())
                .setVisible(R.id.iv_play,true)
        ;

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff3b30));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(item.getTitle());
        // Example: title "X5 road test" with keyword "road" gives 3, coloring characters 3 to 6.
        matchIndex = item.getTitle().indexOf(keyword);
        if (matchIndex != -1) {
            spannableString.setSpan(colorSpan, matchIndex,
                    matchIndex + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_title, spannableString);
        }else {
            helper.setText(R.id.tv_title,item.getTitle());
        }
    }
}
