/*
 * Carries a type code plus whichever payload a refresh needs: a link, a page of news with paging
 * figures, an attention record, or a subtitle with a loading flag. Each constructor sets only its
 * own subset, so the other fields keep Java defaults of null, 0 or false. Type is the one field
 * every constructor sets, so readers must match getters to the constructor that built the
 * instance.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import com.talmeza.wangshangcheshi.bean.AttentionBean;
import com.talmeza.wangshangcheshi.bean.NewsDetail;

import java.util.List;

public class HomeRefreshEvent {


    private int type;
    private String title;
    private String subtitle;
    private boolean loading;


    private String link;
    private List<NewsDetail> newsList;
    /**
     * Page and total are only set by the paging constructors; for example an instance built with
     * (type, link) reports page 0 and total 0.
     */
    private int page;
    private int total;
    private AttentionBean.DataDTO.Data attentionData;

    public HomeRefreshEvent(int type, String link) {
        this.link = link;
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public AttentionBean.DataDTO.Data getAttentionData() {
        return attentionData;
    }

    public List<NewsDetail> getNewsList() {
        return newsList;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }


    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAttentionData(AttentionBean.DataDTO.Data attentionData) {
        this.attentionData = attentionData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Sets page, loading and subtitle, while link, newsList and attentionData stay null and total
     * stays 0.
     */
    public HomeRefreshEvent(int type, int page, boolean loading, String subtitle) {
        this.page = page;
        this.loading = loading;
        this.type = type;
        this.subtitle = subtitle;

    }

    public HomeRefreshEvent(int type, String link, List<NewsDetail> newsList, int page, int total) {

        this.link = link;
        this.type = type;
        this.newsList = newsList;
        this.page = page;
        this.total = total;

    }


    public HomeRefreshEvent(int type, AttentionBean.DataDTO.Data attentionData) {

        this.type = type;
        this.attentionData = attentionData;
    }

    /**
     * Like the four-argument form without a page, so getPage returns 0 here.
     */
    public HomeRefreshEvent(int type, String subtitle, boolean loading) {

        this.type = type;
        this.loading = loading;
        this.subtitle = subtitle;
    }
}
