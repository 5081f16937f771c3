package com.talmeza.wangshangcheshi.ui.eventbus;

import com.talmeza.wangshangcheshi.bean.NewsDetail;

import java.util.List;

/**
 * The small-video list as the vertical player left it: the videos, the one shown and the last
 * page loaded.
 */
public class HisSmallVideoRefreshEvent {

    private List<NewsDetail> list;
    private int position;
    private int page;

    public HisSmallVideoRefreshEvent(List<NewsDetail> list, int position, int page) {
        this.list = list;
        this.position = position;
        this.page = page;
    }

    public List<NewsDetail> getList() {
        return list;
    }

    public int getPosition() {
        return position;
    }

    public int getPage() {
        return page;
    }
}
