/*
 * Response carrying a list of DataBean entries with hot, url and word strings. Each entry has a
 * public no-argument constructor and setters for all three fields, so callers can build or edit
 * entries as well as read them.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class HotSearchBrand extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String hot;
        private String url;
        private String word;

        public DataBean() {
        }

        public String getHot() {
            return hot;
        }

        public void setHot(String hot) {
            this.hot = hot;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
