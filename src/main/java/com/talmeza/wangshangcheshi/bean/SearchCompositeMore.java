/*
 * Holds a list of mixed result items. Each item carries an author, a date, a name, an image, a
 * share title and link, a comment-count string, a sign and a type, plus a nested DetailBean with
 * its own id and name. Getters return the stored list and the nested bean, not copies.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SearchCompositeMore extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String author;
        /**
         * author_is_v is an int flag rather than a boolean, so an unset value reads 0.
         */
        private int author_is_v;
        private String date;
        private DetailBean detail;
        private String id;
        private String img;
        private String name;
        private String plnum;
        private String sharetitle;
        private String shareurl;
        private String sign;
        /**
         * type is a free string; nothing in this class restricts or checks its values.
         */
        private String type;

        public String getAuthor() {
            return author;
        }

        public int getAuthor_is_v() {
            return author_is_v;
        }

        public String getDate() {
            return date;
        }

        public DetailBean getDetail() {
            return detail;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getPlnum() {
            return plnum;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public String getShareurl() {
            return shareurl;
        }

        public String getSign() {
            return sign;
        }

        public String getType() {
            return type;
        }

        public static class DetailBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
