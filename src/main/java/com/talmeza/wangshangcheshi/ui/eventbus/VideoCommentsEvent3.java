package com.talmeza.wangshangcheshi.ui.eventbus;

/**
 * A reply request from the video comment lists; posted, but no class subscribes to it.
 */
public class VideoCommentsEvent3 {

    private String replyUserName;
    private int parentId;
    private int level;

    public VideoCommentsEvent3(String replyUserName, int parentId, int level) {
        this.replyUserName = replyUserName;
        this.parentId = parentId;
        this.level = level;
    }
}
