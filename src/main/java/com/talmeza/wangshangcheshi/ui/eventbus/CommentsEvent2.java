package com.talmeza.wangshangcheshi.ui.eventbus;

/**
 * A comment action on the second news page: a reply to a user under a parent comment
 * (commentId 0), or a request to open the reply thread of commentId.
 */
public class CommentsEvent2 {

    private String parentCommentUserName;
    private int parentCommentId;
    private int parentCommentUserId;
    private int commentId;

    public CommentsEvent2(String parentCommentUserName, int parentCommentId, int parentCommentUserId) {
        this.parentCommentUserName = parentCommentUserName;
        this.parentCommentId = parentCommentId;
        this.parentCommentUserId = parentCommentUserId;
    }

    public CommentsEvent2(int commentId) {
        this.commentId = commentId;
    }

    public String getParentCommentUserName() {
        return parentCommentUserName;
    }

    public int getParentCommentId() {
        return parentCommentId;
    }

    public int getParentCommentUserId() {
        return parentCommentUserId;
    }

    public int getCommentId() {
        return commentId;
    }
}
