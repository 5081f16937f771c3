/*
 * Response model whose data is a list of authors. Each author has a name, images, an id, a works
 * value and a nested list of articles with an id, a thumbnail and a title. All fields are private
 * and have getters only, so callers can read the object but cannot change it.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class AnchorListBean extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null until filled, as nothing here initialises it, so callers must check it before
         * iterating an author's articles.
         */
        private List<ArticleListBean> article_list;
        private String author_img;
        private String author_name;
        private String id;
        private String user_img;
        private String username;
        /**
         * works is kept as a String, so any count in it must be parsed by the caller.
         */
        private String works;

        public List<ArticleListBean> getArticle_list() {
            return article_list;
        }

        public String getAuthor_img() {
            return author_img;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getId() {
            return id;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUsername() {
            return username;
        }

        public String getWorks() {
            return works;
        }

        public static class ArticleListBean {
            private String article_id;
            private String thumb;
            private String title;

            public String getArticle_id() {
                return article_id;
            }

            public String getThumb() {
                return thumb;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
