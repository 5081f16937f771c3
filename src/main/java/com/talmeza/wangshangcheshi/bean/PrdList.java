/*
 * Holds a list of product entries, each with an id, a price string and a title. No code here
 * assigns the fields, so every getter returns null until something outside the class fills them.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class PrdList extends RBResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String msrp;
        private String title;

        public String getId() {
            return id;
        }

        public String getMsrp() {
            return msrp;
        }

        public String getTitle() {
            return title;
        }
    }
}
