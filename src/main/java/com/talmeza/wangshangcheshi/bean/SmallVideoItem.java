/*
 * Wraps a page of NewsDetail items together with a data_last_id string, both returned as stored.
 * The outer and inner fields are both named data, so items are reached as getData().getData().
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SmallVideoItem extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<NewsDetail> data;
        private String data_last_id;

        public List<NewsDetail> getData() {
            return data;
        }

        public String getData_last_id() {
            return data_last_id;
        }
    }
}
