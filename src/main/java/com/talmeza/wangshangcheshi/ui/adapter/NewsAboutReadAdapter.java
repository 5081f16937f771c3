/*
 * Binds related-reading rows for a list-style adapter, where position decides the section header
 * and divider and the comment count decides whether the count label shows. The first row carries
 * the section title and the last row drops its divider.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsAboutInfo;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;

import java.util.List;

public class NewsAboutReadAdapter extends CommonAdapter<NewsAboutInfo.DataBean.RelatenewsBean> {

    /**
     * Kept for string lookups in onUpdate.
     */
    private Context context;

    public NewsAboutReadAdapter(Context context, int layoutId, List<NewsAboutInfo.DataBean.RelatenewsBean> data) {
        super(context, layoutId, data);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper baseHolder, NewsAboutInfo.DataBean.RelatenewsBean dataBean, int position) {
        // Only row 0 shows the header, so the list reads as one titled section.
        if (position == 0) {
            baseHolder.setVisible(R.id.tag_title, true);
        } else {
            baseHolder.setVisible(R.id.tag_title, false);

        }

        // The last row hides its divider. With a single item, row 0 both shows the header and
        // hides the divider.
        if (position == mData.size()-1) {
            baseHolder.setVisible(R.id.div, false);
        } else {
            baseHolder.setVisible(R.id.div, true);

        }
        // The header text is set on every row even when hidden, so a recycled view is ready if it
        // becomes row 0.
        baseHolder.setText(R.id.tv_tag_title, context.getResources().getString(R.string.about_read))
                .setText(R.id.tv_sing_name, dataBean.getTitle())
                .setImageLoad(new UniversalImageLoad()).setImageUrl(R.id.iv_img, dataBean.getImgurl()).setText(R.id.tv_pub_date, dataBean.getAuthor())
                .setText(R.id.tv_comment, dataBean.getPlnum() + context.getString(R.string.comment))
                .setVisible(R.id.tv_comment, true);
        // This overrides the visibility set just above. Counts below 5 hide both the count and
        // tv_line, and 5 or more show both.
        if (dataBean.getPlnum() >= 5) {
            baseHolder.setVisible(R.id.tv_comment, true);
            baseHolder.setVisible(R.id.tv_line,true);
        } else {
            baseHolder.setVisible(R.id.tv_comment, false);
            baseHolder.setVisible(R.id.tv_line,false);
        }
    }
}
