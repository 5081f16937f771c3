/*
 * Binds one forum post from the search results, showing its subject, poster name, thumbnail and
 * date. The first occurrence of the search keyword in the subject is colored. The keyword comes
 * from the constructor and is the same for every row.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchForum;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchForumHolder extends BaseViewHolder<SearchForum.DataBean.PostInfoBean> {
    private ImageView image;
    private TextView title, pubName, dateline;
    private int matchIndex;
    private String keyword;

    public SearchForumHolder(ViewGroup parent, String keyword) {
        super(parent, R.layout.layout_news_single_item);
        this.keyword = keyword;
        image = findView(R.id.iv_img);
        title = findView(R.id.tv_sing_name);
        pubName = findView(R.id.tv_pub_date);
        dateline = findView(R.id.tv);
        // Made visible once here; setData fills the field but never hides it.
        dateline.setVisibility(View.VISIBLE);
    }

    @Override
    public void setData(SearchForum.DataBean.PostInfoBean postInfoBean, int position) {
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_ff3b30));
        SpannableStringBuilder builder = new SpannableStringBuilder(postInfoBean.getSubject());
        // indexOf finds only the first, case-sensitive match; e.g. subject "new SUV review" with
        // keyword "SUV" gives 4, so characters 4 to 6 are colored (end index 7 is exclusive).
        matchIndex = postInfoBean.getSubject().indexOf(keyword);
        if (matchIndex != -1) {
            builder.setSpan(span, matchIndex, matchIndex + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(builder);
        } else {
            // With no match the plain subject is set, so no colored span from an earlier row
            // carries over.
            title.setText(postInfoBean.getSubject());
        }
        pubName.setText(postInfoBean.getName());
        // No display options are passed; the placeholder set at the top of setData stays until the
        // thumbnail loads.
        ImageLoader.getInstance().displayImage(postInfoBean.getThumb(), image);
        dateline.setText(postInfoBean.getDateline());
    }
}
