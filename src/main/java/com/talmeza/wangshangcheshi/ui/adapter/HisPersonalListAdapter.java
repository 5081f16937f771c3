/*
 * Shows a user's activity feed in one list with three row kinds. getViewType maps each item's type
 * string to a TYPE constant for posts, comments or comment replies, and OnCreateViewHolder turns
 * that constant into the matching holder. Unknown type strings and unknown view types both end up
 * with a HisStoryHolder.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.talmeza.wangshangcheshi.bean.HisPersonalList;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.HisCommentHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.HisCommentReplyHolder;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.HisStoryHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

public class HisPersonalListAdapter extends RecyclerArrayAdapter<HisPersonalList.DataBean> {

    public static final int TYPE_STORY = 0;
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_COMMENT_REPLY = 2;


    public HisPersonalListAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_STORY:
                return new HisStoryHolder(parent);
            case TYPE_COMMENT:
                return new HisCommentHolder(parent);
            case TYPE_COMMENT_REPLY:
                return new HisCommentReplyHolder(parent);
        }
        // Reached for any viewType outside 0 to 2, so a story holder is the fallback.
        return new HisStoryHolder(parent);
    }

    @Override
    public int getViewType(int position) {

        // The non-short-circuit | runs every equals call. For example, "bbs_comment" sets only
        // isComment and yields TYPE_COMMENT, while "video" matches nothing and falls back to
        // TYPE_STORY. A null type throws NullPointerException.
        boolean isStory = getItem(position).getType().equals("story")|getItem(position).getType().equals("bbs");
        boolean isComment = getItem(position).getType().equals("story_comment")|getItem(position).getType().equals("bbs_comment")|
                getItem(position).getType().equals("video_comment");
        boolean isCommentReply = getItem(position).getType().equals("story_comment_reply")|getItem(position).getType().equals("bbs_comment_reply")|
                getItem(position).getType().equals("video_comment_reply");

        if (isStory) {
            return TYPE_STORY;
        } else if (isComment) {
            return TYPE_COMMENT;
        } else if (isCommentReply) {
            return TYPE_COMMENT_REPLY;
        } else {
            return TYPE_STORY;

        }

    }

}
