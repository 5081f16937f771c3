/*
 * Binds one comment the user published, along with its nested list of replies, which the user can
 * fold and unfold. The fold state lives in the bean's unfold flag, so the toggle listener and the
 * end of setData agree and a recycled row shows each item's own state. A mode string passed to the
 * constructor picks one of two layouts: a reply header with name and date, or a single date line.
 * Tapping the news title opens its detail screen.
 */
package com.talmeza.wangshangcheshi.ui.adapter.viewHolder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.MyComments1;
import com.talmeza.wangshangcheshi.ui.activity.MyCommentActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CommentsReplyAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.NestListView;

public class MyPublishCommentsHolder extends BaseViewHolder<MyComments1.DataBean> {
    private TextView commentDateText;
    private NestListView replyList;
    private RelativeLayout replyLayout;
    private TextView newsNameText;
    private TextView commentNameText;
    private TextView replyDateText;
    private TextView contentText;
    /**
     * Fixed for the holder's lifetime; only the exact value "reply" turns on the reply header.
     */
    private String replyType;
    private TextView foldText;

    public MyPublishCommentsHolder(ViewGroup itemView, String replyType) {
        super(itemView, R.layout.layout_my_p_comments_item);
        commentDateText = (TextView) findView(R.id.tv_c_date);
        replyList = (NestListView) findView(R.id.lv_reply);
        replyLayout = (RelativeLayout) findView(R.id.rl_reply);
        newsNameText = (TextView) findView(R.id.news_name);
        commentNameText = (TextView) findView(R.id.tv_c_name);
        replyDateText = (TextView) findView(R.id.tv_cr_date);
        contentText = (TextView) findView(R.id.tv_content);
        foldText = (TextView) findView(R.id.tv_check);
        this.replyType = replyType;
    }


    /**
     * Sets the expand prompt with the xiala icon on the right, then hides the reply list.
     * setBounds is needed because setCompoundDrawables draws a drawable at its current bounds and
     * does not size it.
     */
    private void collapse() {
        foldText.setText("展开评论");
        Drawable Drawable = getContext().getResources().getDrawable(R.drawable.xiala);
        Drawable.setBounds(0, 0, Drawable.getMinimumWidth(), Drawable.getMinimumHeight());
        foldText.setCompoundDrawables(null, null, Drawable, null);
        replyList.setVisibility(View.GONE);
    }

    /**
     * The mirror of collapse: sets the collapse prompt, uses the shouqi icon and shows the reply
     * list.
     */
    private void expand() {
        foldText.setText("收起评论");
        Drawable Drawable = getContext().getResources().getDrawable(R.drawable.shouqi);
        Drawable.setBounds(0, 0, Drawable.getMinimumWidth(), Drawable.getMinimumHeight());
        foldText.setCompoundDrawables(null, null, Drawable, null);
        replyList.setVisibility(View.VISIBLE);
    }

    /**
     * This is the overload that also receives the position, although the body does not read it.
     */
    @Override
    public void setData(final MyComments1.DataBean data, final int position) {
        contentText.setText(data.getComments());
        newsNameText.setText(data.getStory_info().getTitle());
        // The list starts hidden here; its final visibility is set by the expand or collapse call
        // at the end.
        replyList.setVisibility(View.GONE);
        // A new CommentsReplyAdapter is built on each bind from this bean's replies.
        replyList.setAdapter(new CommentsReplyAdapter(getContext(), R.layout.comment_reply_item, data.getReplys()));
        // The fold toggle appears only when there is at least one reply; with zero replies it is
        // GONE, so there is nothing to tap.
        if (data.getReplys().size() > 0) {
            foldText.setVisibility(View.VISIBLE);
        } else
            foldText.setVisibility(View.GONE);
        // In "reply" mode the header shows the username and date, and the plain date line is
        // hidden. In any other mode the date moves to commentDateText.
        if (replyType.equals("reply")) {
            replyLayout.setVisibility(View.VISIBLE);
            commentNameText.setText(data.getUsername());
            replyDateText.setText(data.getDt());
            commentDateText.setVisibility(View.GONE);
        } else {
            replyLayout.setVisibility(View.GONE);
            commentDateText.setVisibility(View.VISIBLE);
            commentDateText.setText(data.getDt());
        }
        // Opens NewDetaActivity with the story's url, id, share title and query url, and an empty
        // imgurl. The cast means this path expects to be hosted in MyCommentActivity.
        newsNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), NewDetaActivity.class);
                intent.putExtra("url", data.getStory_info().getUrl());
                intent.putExtra("id", data.getStory_info().getId() + "");
                intent.putExtra("imgurl", "");
                intent.putExtra("title", data.getStory_info().getSharetitle());
                intent.putExtra("queryUrl", data.getStory_info().getQueryUrl());
                getContext().startActivity(intent);
                ((MyCommentActivity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });

        foldText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the view and records the new state in the bean, so the next bind
                // restores it.
                if (!data.isUnfold()) {
                    expand();
                    data.setUnfold(true);
                } else {
                    collapse();
                    data.setUnfold(false);
                }

            }
        });
        // Applying the stored flag last overrides the earlier hide. This keeps an expanded item
        // expanded after it scrolls away and back.
        if (data.isUnfold())
            expand();
        else
            collapse();
    }

}
