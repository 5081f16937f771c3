/*
 * Binds one news article from the search results. Articles whose media type is cheshihao_news use
 * an alternate footer with its own author label and a verified badge; all others use the regular
 * footer. The first occurrence of the keyword in the title is colored, and the keyword is fixed
 * per holder by the constructor. A linked car series appears in both footers and opens the series
 * screen, unless the detail is missing or its id is "0". The comment count shows only when it is
 * not "0". Each visibility is set on every branch, so a reused view does not keep a previous
 * article's layout.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchNews1;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchNewsHolder extends BaseViewHolder<SearchNews1.DataBeanX.DataBean> {
    private ImageView image, vIcon;
    private TextView title, author, pubDate, commentCount, series, markAuthor, markSeries;
    private View bottom, markBottom, divider;
    private LinearLayout commentLayout;
    private int matchIndex;
    /**
     * Search term given at construction and highlighted in every title this holder binds.
     */
    private String keyword;

    public SearchNewsHolder(ViewGroup parent, String keyword) {
        super(parent, R.layout.layout_search_news_single_item);
        this.keyword = keyword;
        image = findView(R.id.iv_img);
        title = findView(R.id.tv_sing_name);
        author = findView(R.id.tv_author);
        pubDate = findView(R.id.tv_pub_date);
        commentCount = findView(R.id.tv_comment);
        commentLayout = findView(R.id.ll_comment);
        series = findView(R.id.tv_series);
        markBottom = findView(R.id.ll_mark_bottom);
        bottom = findView(R.id.ll_bottom);
        markAuthor = findView(R.id.tv_mark_author);
        markSeries = findView(R.id.tv_mark_series);
        divider = findView(R.id.tv_line1);
        vIcon = findView(R.id.iv_v);
    }

    @Override
    public void setData(final SearchNews1.DataBeanX.DataBean item) {
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ImageLoader.getInstance().displayImage(item.getTitle_pic1(), image);
        // Filled in both modes, so the regular footer's author label is set even when that footer
        // is hidden.
        author.setText(item.getAuthor());
        // getMedia_type must not be null, or equals throws.
        if (item.getMedia_type().equals("cheshihao_news")) {
            bottom.setVisibility(View.GONE);
            markBottom.setVisibility(View.VISIBLE);
            markAuthor.setText(item.getAuthor());
            // The badge shows only for an author_is_v of exactly 1; any other value hides it.
            if (item.getAuthor_is_v() == 1) {
                vIcon.setVisibility(View.VISIBLE);
            } else {
                vIcon.setVisibility(View.GONE);
            }
        } else {
            bottom.setVisibility(View.VISIBLE);
            markBottom.setVisibility(View.GONE);
        }
        ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_ff3b30));
        SpannableStringBuilder builder = new SpannableStringBuilder(item.getTitle());
        // Same highlighting as the forum results: only the first, case-sensitive match, e.g. title
        // "SUV test" with keyword "SUV" colors characters 0 to 2.
        matchIndex = item.getTitle().indexOf(keyword);
        if (matchIndex != -1) {
            builder.setSpan(span, matchIndex, matchIndex + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            title.setText(builder);
        } else {
            title.setText(item.getTitle());
        }
        pubDate.setText(item.getStory_date());
        // A missing detail and a detail id of "0" are handled alike: both series labels and the
        // divider are hidden.
        if (item.getDetail() != null) {
            if (item.getDetail().getId().equals("0")) {
                series.setVisibility(View.GONE);
                markSeries.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            } else {
                markSeries.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
                series.setVisibility(View.VISIBLE);
                series.setText(item.getDetail().getName());
                // Both series labels open the same screen with the same name and id, so the label
                // in whichever footer is visible behaves the same way.
                series.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), CarSpecificsActivity.class);
                        intent.putExtra("name", item.getDetail().getName());
                        intent.putExtra("id", item.getDetail().getId());
                        // The cast that follows requires the context to be an Activity; any other
                        // context throws ClassCastException after the screen has been started.
                        getContext().startActivity(intent);
                        ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
                markSeries.setText(item.getDetail().getName());
                markSeries.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), CarSpecificsActivity.class);
                        intent.putExtra("name", item.getDetail().getName());
                        intent.putExtra("id", item.getDetail().getId());
                        getContext().startActivity(intent);
                        ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
            }
        } else {
            series.setVisibility(View.GONE);
            markSeries.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // The count is compared as text, so only the exact string "0" hides it; e.g. "12" shows
        // 12条评论.
        if (item.getPlnum().equals("0")) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            commentCount.setText(item.getPlnum() + "条评论");
        }
    }
}
