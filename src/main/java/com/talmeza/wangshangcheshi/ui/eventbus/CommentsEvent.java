package com.talmeza.wangshangcheshi.ui.eventbus;

/**
 * A news comment action: either a reply to a user under a parent comment (commentId 0), or a
 * request to open the reply thread of commentId.
 */
public class CommentsEvent {

    private String replyUserName;
    private int parentCommentId;
    private int replyUserId;
    private int position;
    private int commentId;

    public CommentsEvent(String replyUserName, int parentCommentId, int replyUserId, int position) {
        this.replyUserName = replyUserName;
        this.parentCommentId = parentCommentId;
        this.replyUserId = replyUserId;
        this.position = position;
    }

    public CommentsEvent(int commentId) {
        this.commentId = commentId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public int getPosition() {
        return position;
    }

    public int getCommentId() {
        return commentId;
    }
}
