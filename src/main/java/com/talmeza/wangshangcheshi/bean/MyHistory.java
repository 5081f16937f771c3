/*
 * Response with an int code and a list of DataBean entries. Each entry holds app_url, url, author,
 * date, id, image URL and title strings plus an int comments count. Every field has a getter only.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class MyHistory extends RBResponse {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Two link fields, app_url and url, sit side by side; the class itself does not choose
         * between them.
         */
        private String app_url;
        private String author;
        /**
         * An int count, defaulting to 0 when absent, while every other field in the entry is a
         * string.
         */
        private int comments;
        private String date;
        private String id;
        private String imgurl;
        private String title;
        private String url;

        public String getApp_url() {
            return app_url;
        }

        public String getAuthor() {
            return author;
        }

        public int getComments() {
            return comments;
        }

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }
}
