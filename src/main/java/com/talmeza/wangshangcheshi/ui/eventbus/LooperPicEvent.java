/*
 * Carries either an enabled flag, or an index with an image URL, optionally joined by a news list,
 * a count and a position. Each of the three constructors fills a different subset, and unset
 * fields stay null, 0 or false.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import com.talmeza.wangshangcheshi.bean.NewsDetail;

import java.util.List;

public class LooperPicEvent {


    private String imageUrl;
    private String title;
    private int index;
    private List<NewsDetail> newsList;
    private int count;
    private int position;
    private boolean enabled;

    /**
     * Only enabled is set here; imageUrl, title and newsList stay null and every int is 0.
     */
    public LooperPicEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<NewsDetail> getNewsList() {
        return newsList;
    }

    public int getPosition() {
        return position;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public int getIndex() {
        return index;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * enabled stays false with this constructor.
     */
    public LooperPicEvent(int index, String imageUrl) {
        this.imageUrl = imageUrl;
        this.index = index;

    }

    public LooperPicEvent(int index, String imageUrl, List<NewsDetail> newsList, int count, int position) {
        this.imageUrl = imageUrl;
        this.index = index;
        this.newsList = newsList;
        this.count = count;
        this.position = position;

    }

}
