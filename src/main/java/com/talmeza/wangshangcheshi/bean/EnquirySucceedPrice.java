/*
 * Holds code, message and status beside a list of DataData entries. Each entry keeps several
 * string fields and two int fields alongside a nested list of OtherCostData name/value pairs. The
 * classes only store and return what they are given, and no field is derived from another, so any
 * total across other_cost has to be computed by the caller.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class EnquirySucceedPrice extends RBResponse{

    private int code;
    private String message;
    private boolean status;
    /**
     * The nested entry type here is named DataData rather than the DataBean used in the sibling
     * classes, so code that moves between these beans must use the right nested name.
     */
    private List<DataData> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public List<DataData> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(List<DataData> data) {
        this.data = data;
    }

    public static class DataData {

        private String jiesheng_msrp;
        private String luodi_price;
        private String low_price;
        private int categorysubclass;
        private String show_name;
        private String img;
        private int prdid;
        private String msrp;
        /**
         * The reference is stored and returned as is, so it stays null until set, and edits
         * through the returned list change this entry.
         */
        private List<OtherCostData> other_cost;

        public String getJiesheng_msrp() {
            return jiesheng_msrp;
        }

        public String getLuodi_price() {
            return luodi_price;
        }

        public String getLow_price() {
            return low_price;
        }

        public int getCategorysubclass() {
            return categorysubclass;
        }

        public String getShow_name() {
            return show_name;
        }

        public String getImg() {
            return img;
        }

        public int getPrdid() {
            return prdid;
        }

        public String getMsrp() {
            return msrp;
        }

        public List<OtherCostData> getOther_cost() {
            return other_cost;
        }

        public void setJiesheng_msrp(String jiesheng_msrp) {
            this.jiesheng_msrp = jiesheng_msrp;
        }

        public void setLuodi_price(String luodi_price) {
            this.luodi_price = luodi_price;
        }

        public void setLow_price(String low_price) {
            this.low_price = low_price;
        }

        public void setCategorysubclass(int categorysubclass) {
            this.categorysubclass = categorysubclass;
        }

        public void setShow_name(String show_name) {
            this.show_name = show_name;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setPrdid(int prdid) {
            this.prdid = prdid;
        }

        public void setMsrp(String msrp) {
            this.msrp = msrp;
        }

        public void setOther_cost(List<OtherCostData> other_cost) {
            this.other_cost = other_cost;
        }

        /**
         * Both value and name are strings, so summing costs means parsing each value: "1200" and
         * "300" parsed give 1500, while string concatenation would give "1200300".
         * Double.parseDouble throws NumberFormatException on empty or non-numeric text.
         */
        public static class OtherCostData {

            private String value;
            private String name;

            public String getValue() {
                return value;
            }

            public String getName() {
                return name;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
