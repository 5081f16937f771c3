/*
 * Pairs a rank string with a tag string, both fixed at construction and read-only.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

public class TagRankFilterEvent {
    private String rank;
    private String tag;

    public TagRankFilterEvent(String rank, String tag) {

        this.rank = rank;
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public String getRank() {
        return rank;
    }
}
