/*
 * Wraps one data object with a list of matched models and a total count. Each model has an id, a
 * title, an image link, a price string and its own count.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SelectCarConditionResult extends RBResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ListEntity> list;
        /**
         * num is the total as a string, held apart from the list, so nothing here makes it equal
         * getList().size().
         */
        private String num;

        public List<ListEntity> getList() {
            return list;
        }

        public String getNum() {
            return num;
        }

        public static class ListEntity {
            private String id;
            private String imgurl;
            private String msrp;
            private String prd_num;
            private String title;

            public String getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getPrd_num() {
                return prd_num;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
