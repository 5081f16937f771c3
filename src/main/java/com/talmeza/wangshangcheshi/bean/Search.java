/*
 * Search has no fields and does not extend RBResponse; the usable type is the nested bean, reached
 * as Search.DataBeanXX.PrdBean. Each PrdBean holds one product: ids, a title, type strings, an
 * image and a query link, and price, fuel and score strings, plus an int count.
 */
package com.talmeza.wangshangcheshi.bean;

public class Search {

    public static class DataBeanXX {

        public static class PrdBean {
            private String auto_type;
            /**
             * dpnum is the only int field, so unset it reads 0, while every other field here reads
             * null.
             */
            private int dpnum;
            private String id;
            private String imgurl;
            private String msrp;
            private String oil;
            private String queryUrl;
            private String score;
            private String signid;
            private String title;
            private String type;

            public String getAuto_type() {
                return auto_type;
            }

            public int getDpnum() {
                return dpnum;
            }

            public String getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getOil() {
                return oil;
            }

            public String getQueryUrl() {
                return queryUrl;
            }

            public String getScore() {
                return score;
            }

            public String getSignid() {
                return signid;
            }

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }
        }
    }
}
