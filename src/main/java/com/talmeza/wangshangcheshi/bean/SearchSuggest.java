/*
 * Holds a list of suggestion entries, each with an id, a name, a price string and a separate
 * price-title string kept as received.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SearchSuggest extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String msrp;
        private String name;
        /**
         * price_title sits beside msrp, and neither is derived from the other here.
         */
        private String price_title;

        public String getId() {
            return id;
        }

        public String getMsrp() {
            return msrp;
        }

        public String getName() {
            return name;
        }

        public String getPrice_title() {
            return price_title;
        }
    }
}
