/*
 * Holds one URL string set at construction and returned unchanged.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class VideoRefreshEvent {

    private String url;

    public VideoRefreshEvent(String url) {

        this.url = url;

    }

    public String getUrl() {
        return url;
    }
}
