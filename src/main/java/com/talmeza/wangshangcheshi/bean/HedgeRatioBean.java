/*
 * Response whose data wraps a nested list, also named data, of CarHedgeRatioBean items, plus
 * number and year strings.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class HedgeRatioBean extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reached as getData().getData() from the response, because the inner field reuses the
         * name data.
         */
        private List<CarHedgeRatioBean> data;
        private String number;
        private String year;

        public List<CarHedgeRatioBean> getData() {
            return data;
        }

        public String getNumber() {
            return number;
        }

        public String getYear() {
            return year;
        }
    }
}
