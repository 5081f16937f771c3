/*
 * Carries a response whose data is a list of DataDTO records, each with thirteen String fields.
 * The top level holds only code, status, message and data, without the debug, callback and runtime
 * fields that other responses in this package declare. Every field is private and reached through
 * accessors that store or return it as is.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class MyGarage extends RBResponse {

    private int code;
    private boolean status;
    private String message;
    /**
     * Null until setData runs; setData stores the given list by reference, so later changes to
     * that list show through getData.
     */
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * card1 and card2 are independent Strings; neither setter checks or links the other.
         */
        private String card1;
        private String card2;
        /**
         * This status is a String inside each record and is separate from the outer boolean
         * status; getStatus on a DataDTO returns text, not a flag.
         */
        private String status;
        private String marp;
        /**
         * resale_vlaueshop, like every other DataDTO field, is a String, so any price or amount
         * held here must be parsed by the caller before arithmetic.
         */
        private String resale_vlaueshop;
        private String bseries_url;
        private String series_name;
        private String msg;
        private String product_name;
        private String go_url;
        private String id;
        /**
         * buy_time is stored as text with no format checked; comparing two values as Strings is
         * lexical, so "9" sorts after "10".
         */
        private String buy_time;
        private String address;

        public String getCard1() {
            return card1;
        }

        public String getCard2() {
            return card2;
        }

        public String getStatus() {
            return status;
        }

        public String getMarp() {
            return marp;
        }

        public String getResale_vlaueshop() {
            return resale_vlaueshop;
        }

        public String getBseries_url() {
            return bseries_url;
        }

        public String getSeries_name() {
            return series_name;
        }

        public String getMsg() {
            return msg;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getGo_url() {
            return go_url;
        }

        public String getId() {
            return id;
        }

        public String getBuy_time() {
            return buy_time;
        }

        public String getAddress() {
            return address;
        }

        public void setCard1(String card1) {
            this.card1 = card1;
        }

        public void setCard2(String card2) {
            this.card2 = card2;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setMarp(String marp) {
            this.marp = marp;
        }

        public void setResale_vlaueshop(String resale_vlaueshop) {
            this.resale_vlaueshop = resale_vlaueshop;
        }

        public void setBseries_url(String bseries_url) {
            this.bseries_url = bseries_url;
        }

        public void setSeries_name(String series_name) {
            this.series_name = series_name;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setProduct_name(String product_name) {
            this.product_name = product_name;
        }

        public void setGo_url(String go_url) {
            this.go_url = go_url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setBuy_time(String buy_time) {
            this.buy_time = buy_time;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
