/*
 * Binds one news search result row. It picks one of two bottom bars from the bean's sign, tints
 * the first match of the search keyword in the title red, and fills the author, date, series link
 * and comment count before loading the cover image. The keyword comes in through the constructor
 * and stays fixed for the holder, so every row it binds highlights the same term. Each optional
 * view is set to shown or hidden in both branches, because a recycled holder keeps whatever
 * visibility its last row left. The series click handlers cast the context to Activity, so the
 * holder must be created from an Activity context.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchCompositeMore;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class SearchNewsHolder1 extends BaseViewHolder<SearchCompositeMore.DataBean> {
    private ImageView image;
    private TextView name;
    private TextView author;
    private TextView date;
    private TextView comment;
    private LinearLayout commentLayout;
    private String keyword;
    /**
     * Position of the keyword's first match in the current title, or -1 when there is none; it is
     * recomputed on every bind and only read inside setData.
     */
    private int highlightIndex;
    private TextView series;
    private TextView markAuthor;
    private TextView markSeries;
    private View line;
    private View markBottomLayout;
    private View bottomLayout;
    private ImageView vIcon;
    public SearchNewsHolder1(ViewGroup parent, String keyword) {
        super(parent,R.layout.layout_search_news_single_item);
        this.keyword = keyword;
        this.image = (ImageView)findView(R.id.iv_img);
        this.name = (TextView)findView(R.id.tv_sing_name);
        this.author = (TextView)findView(R.id.tv_author);
        this.date = (TextView)findView(R.id.tv_pub_date);
        this.comment = (TextView)findView(R.id.tv_comment);
        this.commentLayout = (LinearLayout)findView(R.id.ll_comment);
        this.series = (TextView)findView(R.id.tv_series);
        markBottomLayout = findView(R.id.ll_mark_bottom);
        bottomLayout = findView(R.id.ll_bottom);
        markAuthor = (TextView)findView(R.id.tv_mark_author);
        markSeries = (TextView)findView(R.id.tv_mark_series);
        line = findView(R.id.tv_line1);
        vIcon = (ImageView)findView(R.id.iv_v);
    }

    @Override
    public void setData(final SearchCompositeMore.DataBean bean) {
        // Rows signed exactly "cheshihao_news" use the marked bottom bar, with its own author
        // label and a verified icon shown only when getAuthor_is_v() is 1. All other rows use the
        // plain bar, and the author text below is filled for both kinds.
        if (bean.getSign().equals("cheshihao_news")){
            bottomLayout.setVisibility(View.GONE);
            markBottomLayout.setVisibility(View.VISIBLE);
            markAuthor.setText(bean.getAuthor());
            if (bean.getAuthor_is_v() == 1){
                vIcon.setVisibility(View.VISIBLE);
            }else {
                vIcon.setVisibility(View.GONE);
            }

        }else {
            bottomLayout.setVisibility(View.VISIBLE);
            markBottomLayout.setVisibility(View.GONE);
        }
        // The placeholder is set synchronously before the asynchronous ImageLoader request, so a
        // recycled row does not keep showing the previous row's picture while the new one loads.
        image.setImageDrawable(getContext().getResources().getDrawable(R.drawable.one));
        ImageLoader.getInstance().displayImage(bean.getImg(),image);
        author.setText(bean.getAuthor());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getContext().getResources().getColor(R.color.color_ff3b30));
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(bean.getName());
        // The match is case-sensitive and only the first occurrence is tinted. For example, title
        // "New SUV test" with keyword "SUV" gives index 4, and the span covers 4 to 7; with no
        // match the title is set as plain text.
        highlightIndex = bean.getName().indexOf(keyword);
        if(highlightIndex != -1 ) {
            ssBuilder.setSpan(redSpan, highlightIndex, highlightIndex +keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            name.setText(ssBuilder);
        }else{
            name.setText(bean.getName());
        }
        date.setText(bean.getDate());
        // A missing detail, or a detail whose id is the string "0", means the row has no series
        // link. In that case the series text, its marked twin and the separator line are all
        // hidden.
        if (bean.getDetail()!=null){
            if (bean.getDetail().getId().equals("0")){
                series.setVisibility(View.GONE);
                markSeries.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }else {
                markSeries.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                series.setVisibility(View.VISIBLE);
                // Both the plain and the marked series labels get the same name and the same click
                // target, so the hidden bottom bar decides which one the user actually sees.
                series.setText(bean.getDetail().getName());
                series.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The series page receives the series name and the string id as "name" and
                        // "id" extras. The open_in/open_out pair then replaces the default
                        // activity transition.
                        Intent intent = new Intent(getContext(), CarSpecificsActivity.class);
                        intent.putExtra("name",bean.getDetail().getName());
                        intent.putExtra("id", bean.getDetail().getId());
                        getContext().startActivity(intent);
                        ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });

                markSeries.setText(bean.getDetail().getName());
                markSeries.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), CarSpecificsActivity.class);
                        intent.putExtra("name",bean.getDetail().getName());
                        intent.putExtra("id", bean.getDetail().getId());
                        getContext().startActivity(intent);
                        ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
            }
        }else {
            series.setVisibility(View.GONE);
            markSeries.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // The count is compared as a string, so only exactly "0" hides the comment badge; a value
        // of "12" shows "12条评论".
        if (bean.getPlnum().equals("0")) {
            commentLayout.setVisibility(View.GONE);
        } else {
            commentLayout.setVisibility(View.VISIBLE);
            comment.setText(bean.getPlnum() + "条评论");
        }
    }
}
