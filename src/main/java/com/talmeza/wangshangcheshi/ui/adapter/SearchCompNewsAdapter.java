/*
 * Binds news story search results and picks which parts of each row show from the item's flags. Ad
 * state chooses between the read-count label and tv_line; media type cheshihao_news swaps
 * ll_bottom for ll_mark_bottom with the author and a badge; the title colors the first keyword
 * match. Series links show only when the story has a detail whose id is not "0", and the comment
 * count is hidden when it is "0".
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchComposite;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;

import java.util.List;

public class SearchCompNewsAdapter extends CommonAdapter<SearchComposite.DataBeanX.StoryInfoBean.DataBean> {
    /**
     * Scratch value that onUpdate overwrites for every item.
     */
    private int matchIndex;
    /**
     * Set once at construction; it must not be null, because indexOf(null) throws
     * NullPointerException.
     */
    private String keyword;

    public SearchCompNewsAdapter(Context context, int layoutId, String keyword,
                                 List<SearchComposite.DataBeanX.StoryInfoBean.DataBean> data) {
        super(context, layoutId, data);
        this.keyword = keyword;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final SearchComposite.DataBeanX.StoryInfoBean.DataBean item, int position) {
        // Non-ad rows never show the read count; ad rows show it only when is_show_icon is "1".
        if (!item.isAD()){
            helper.setVisible(R.id.tv_read_count,false);
            helper.setVisible(R.id.tv_line,true);
        }else {
            helper.setVisible(R.id.tv_line,false);
            if (item.getIs_show_icon().equals("1")){
                helper.setVisible(R.id.tv_read_count,true);
            }else {
                helper.setVisible(R.id.tv_read_count,false);
            }
        }
        // cheshihao_news rows use the mark bottom bar with the author and show iv_v when
        // author_is_v is 1; every other media type uses ll_bottom.
        if (item.getMedia_type().equals("cheshihao_news")){
            helper.setVisible(R.id.ll_bottom,false);
            helper.setVisible(R.id.ll_mark_bottom,true);
            helper.setText(R.id.tv_mark_author,item.getAuthor());
            if (item.getAuthor_is_v()==1){
                helper.setVisible(R.id.iv_v,true);
            }else {
                helper.setVisible(R.id.iv_v,false);
            }
        }else {
            helper.setVisible(R.id.ll_mark_bottom,false);
            helper.setVisible(R.id.ll_bottom,true);
        }
        // The drawable one is set first, so a reused row stops showing the previous story's
        // picture before setImageUrl runs.
        helper.setImageDrawable(R.id.iv_img, mContext.getResources().getDrawable(R.drawable.one));
        helper.setText(R.id.tv_author, item.getAuthor())
                .setImageLoad(new UniversalImageLoad())
                .setImageUrl(R.id.iv_img,item.getTitle_pic1());

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_ff3b30));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(item.getTitle());
        // Example: title "New A4 test" with keyword "A4" gives 4, coloring characters 4 and 5.
        matchIndex = item.getTitle().indexOf(keyword);
        if (matchIndex != -1) {
            spannableString.setSpan(colorSpan, matchIndex,
                    matchIndex + keyword.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_sing_name, spannableString);
        }else {
            helper.setText(R.id.tv_sing_name,item.getTitle());
        }

        helper.setText(R.id.tv_pub_date,item.getStory_date());


        // A null detail hides both series labels and tv_line1, the same as a detail id of "0".
        if (item.getDetail()!=null){
            //车系详情为0 不展示车系统名
            if (item.getDetail().getId().equals("0")){
                helper.setVisible(R.id.tv_series,false);
                helper.setVisible(R.id.tv_mark_series,false);
                helper.setVisible(R.id.tv_line1,false);
            }else {
                helper.setVisible(R.id.tv_mark_series,true);
                helper.setVisible(R.id.tv_line1,true);
                helper.setVisible(R.id.tv_series,true);
                // tv_series and tv_mark_series get the same text and target, so whichever bottom
                // bar is visible opens CarSpecificsActivity for the same series.
                helper.setText(R.id.tv_series,item.getDetail().getName())
                        .setOnClickListener(R.id.tv_series, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, CarSpecificsActivity.class);
                                intent.putExtra("name",item.getDetail().getName());
                                intent.putExtra("id",item.getDetail().getId());
                                mContext.startActivity(intent);
                                ((Activity)mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);//设置进入退出动画效果
                            }
                        });
                helper
                        .setText(R.id.tv_mark_series,item.getDetail().getName())
                        .setOnClickListener(R.id.tv_mark_series, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, CarSpecificsActivity.class);
                                intent.putExtra("name",item.getDetail().getName());
                                intent.putExtra("id",item.getDetail().getId());
                                mContext.startActivity(intent);
                                ((Activity)mContext).overridePendingTransition(R.anim.open_in, R.anim.open_out);//设置进入退出动画效果
                            }
                        });
            }

        }else {
            helper
                    .setVisible(R.id.tv_series,false)
                    .setVisible(R.id.tv_mark_series,false)
                    .setVisible(R.id.tv_line1,false);
        }
        //评论数为0 隐藏评论
        if (item.getPlnum().equals("0")){
            helper.setVisible(R.id.ll_comment,false);
        }else {
            helper.setVisible(R.id.ll_comment,true);
            // Appends 条评论 ("comments") to the count, so "12" shows as 12条评论.
            helper.setText(R.id.tv_comment,item.getPlnum()+"条评论");
        }
    }
}
