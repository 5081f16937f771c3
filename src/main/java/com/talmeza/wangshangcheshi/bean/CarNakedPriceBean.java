/*
 * Holds a list of groups; each DataBean pairs a prdstyle string with a list of ListBean entries
 * whose fields are all strings. Every member is a plain getter and setter pair with no checks or
 * copies, and fields never set keep Java defaults.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

/**
 * 裸车价格
 */
public class CarNakedPriceBean extends RBResponse {

    private int code;
    private String message;
    /**
     * status is an int here, unlike the boolean status of the sibling beans in this package, so
     * code shared across them cannot test it as a boolean.
     */
    private int status;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group of entries; prdstyle and list are set independently, so either can be null while
     * the other holds data.
     */
    public static class DataBean {

        private String prdstyle;
        /**
         * Stored by reference, so the list passed to setList and this bean share the same
         * contents.
         */
        private List<ListBean> list;

        public String getPrdstyle() {
            return prdstyle;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setPrdstyle(String prdstyle) {
            this.prdstyle = prdstyle;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * All nine fields are strings, including all_lowest_price, this_lowest_price and msrp, so
         * any numeric comparison needs parsing first. As text, "100000" sorts before "99000".
         */
        public static class ListBean {

            private String all_lowest_price;
            private String auto_status;
            private String auto_type;
            private String id;
            private String imgurl;
            private String msrp;
            private String name;
            private String seriesname;
            private String this_lowest_price;

            public String getAll_lowest_price() {
                return all_lowest_price;
            }

            public String getAuto_status() {
                return auto_status;
            }

            public String getAuto_type() {
                return auto_type;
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

            public String getName() {
                return name;
            }

            public String getSeriesname() {
                return seriesname;
            }

            public String getThis_lowest_price() {
                return this_lowest_price;
            }

            public void setAll_lowest_price(String all_lowest_price) {
                this.all_lowest_price = all_lowest_price;
            }

            public void setAuto_status(String auto_status) {
                this.auto_status = auto_status;
            }

            public void setAuto_type(String auto_type) {
                this.auto_type = auto_type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setMsrp(String msrp) {
                this.msrp = msrp;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSeriesname(String seriesname) {
                this.seriesname = seriesname;
            }

            public void setThis_lowest_price(String this_lowest_price) {
                this.this_lowest_price = this_lowest_price;
            }
        }
    }
}
