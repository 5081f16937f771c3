/*
 * Response whose data describes one item with author, content, title and two picture URL strings,
 * plus an int comment_count. All fields have getters only, so none are assigned by the shown code.
 */
package com.talmeza.wangshangcheshi.bean;

public class Info extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String author;
        /**
         * An int, so it reads 0 when nothing fills it, rather than null like the string fields.
         */
        private int comment_count;
        private String content;
        private String share_pic_url;
        private String title;
        private String title_pic1;

        public String getAuthor() {
            return author;
        }

        public int getComment_count() {
            return comment_count;
        }

        public String getContent() {
            return content;
        }

        public String getShare_pic_url() {
            return share_pic_url;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_pic1() {
            return title_pic1;
        }
    }
}
