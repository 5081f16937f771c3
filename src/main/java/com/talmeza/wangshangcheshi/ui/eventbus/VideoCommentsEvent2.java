package com.talmeza.wangshangcheshi.ui.eventbus;

/**
 * A comment action on the video play pages: a reply to a user under a parent comment
 * (commentId 0), or a request to open the reply thread of commentId.
 */
public class VideoCommentsEvent2 {

    private String replyUserName;
    private int parentId;
    private int replyUserId;
    private int commentId;

    public VideoCommentsEvent2(String replyUserName, int parentId, int replyUserId) {
        this.replyUserName = replyUserName;
        this.parentId = parentId;
        this.replyUserId = replyUserId;
    }

    public VideoCommentsEvent2(int commentId) {
        this.commentId = commentId;
    }

    public String getReplyUserName() {
        return replyUserName;
    }

    public int getParentId() {
        return parentId;
    }

    public int getReplyUserId() {
        return replyUserId;
    }

    public int getCommentId() {
        return commentId;
    }
}
