/*
 * Holds six top-level fields and one DataBean, which pairs an int total with a list of ListBean
 * items, each carrying an int id, a name, an image string, a price string and an int
 * minprice/maxprice pair. Every member is a plain getter/setter pair with no validation or
 * derivation, so unset numbers read 0 and unset references read null. Unlike EnquiryRecommend1,
 * the data here is a single object wrapping the list, and the prices are ints.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class EnquiryRecommend extends RBResponse {

    private int code;
    private DataBean data;
    private boolean callback;
    /**
     * Typed Object, so any value or null may be stored here and must be type-checked before use.
     */
    private Object debug;
    private String message;
    private double runtime;
    private boolean status;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public boolean isCallback() {
        return callback;
    }

    public Object getDebug() {
        return debug;
    }

    public String getMessage() {
        return message;
    }

    public double getRuntime() {
        return runtime;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * total is set independently of list, so nothing keeps it equal to list.size(); a reader
         * must not assume the two match.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private int id;
            private String imgurl;
            /**
             * minprice and maxprice are separate ints with no check that minprice is at most
             * maxprice, and priceString is stored apart from them, so the text and the numbers can
             * disagree.
             */
            private int maxprice;
            private int minprice;
            private String name;
            private String priceString;

            public int getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public int getMaxprice() {
                return maxprice;
            }

            public int getMinprice() {
                return minprice;
            }

            public String getName() {
                return name;
            }

            public String getPriceString() {
                return priceString;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setMaxprice(int maxprice) {
                this.maxprice = maxprice;
            }

            public void setMinprice(int minprice) {
                this.minprice = minprice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPriceString(String priceString) {
                this.priceString = priceString;
            }
        }
    }
}
