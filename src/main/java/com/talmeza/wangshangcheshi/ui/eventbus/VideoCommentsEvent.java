package com.talmeza.wangshangcheshi.ui.eventbus;

/**
 * A video comment action: a reply to a user under a parent comment (commentId 0), or a request
 * to open the reply thread of commentId.
 */
public class VideoCommentsEvent {

    private String replyUserName;
    private int parentId;
    private int replyUserId;
    private int position;
    private int commentId;

    public VideoCommentsEvent(String replyUserName, int parentId, int replyUserId, int position) {
        this.replyUserName = replyUserName;
        this.parentId = parentId;
        this.replyUserId = replyUserId;
        this.position = position;
    }

    public VideoCommentsEvent(int commentId) {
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

    public int getPosition() {
        return position;
    }

    public int getCommentId() {
        return commentId;
    }
}
