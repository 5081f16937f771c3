/*
 * Binds one news-history entry: author, title, and a rounded-corner thumbnail with a fallback
 * drawable. It also adds a comment-count label, which is shown only for entries with at least five
 * comments.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.MyHistory;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.utils.GlideRoundTransUtils;

public class MyNewsHistoryHolder extends BaseViewHolder<MyHistory.DataBean> {
    private TextView authorText;
    private ImageView iconImage;
    private TextView titleText;
    private TextView commentNumText;

    public MyNewsHistoryHolder(ViewGroup itemView) {
        super(itemView, R.layout.layout_my_news_h_item);
        authorText = (TextView) findView(R.id.tv_author);
        iconImage = (ImageView) findView(R.id.iv_icon);
        titleText = (TextView) findView(R.id.tv_title);
        commentNumText = (TextView) findView(R.id.tv_pl_num);
    }

    @Override
    public void setData(MyHistory.DataBean data) {
        authorText.setText(data.getAuthor());
        titleText.setText(data.getTitle());
        // GlideRoundTransUtils gets an extra argument of 2 here; the drawable "one" is shown while
        // loading and also if loading fails.
        Glide.with(AutomakerApplication.getContext())
                .load(data.getImgurl())
                .transform(new GlideRoundTransUtils(getContext(),2))
                .placeholder(R.drawable.one)
                .error(R.drawable.one)
                .into(iconImage);
        commentNumText.setText(data.getTitle());
        // The label is the raw comment count followed by the comment string resource. For example,
        // 12 comments gives "12" plus that string.
        commentNumText.setText(data.getComments()+getContext().getString(R.string.comment));
        // Five is the cut-off: 5 comments shows the label, and 4 hides it entirely with GONE.
        if(data.getComments() >= 5){
            commentNumText.setVisibility(View.VISIBLE);
        }else {
            commentNumText.setVisibility(View.GONE);
        }
    }

}
