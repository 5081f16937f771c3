/*
 * Holds a payload of six top-level fields plus a list of DataBean rows, each a flat record of
 * strings, two floats and a boolean flag; every field is private and reached only through its
 * getter and setter pair. Nothing is computed or checked: setters store what they are given and
 * getters hand back the same value or reference. Fields that are never set read as 0, 0.0, false
 * or null. The class is an RBResponse subtype, so it can be passed wherever that type is expected.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class EnquiryDealer extends RBResponse{

    private int code;
    private boolean callback;
    /**
     * Typed Object, so it can hold any value, including null; a caller must check its runtime type
     * before casting.
     */
    private Object debug;
    private String message;
    private double runtime;
    private boolean status;
    /**
     * The list reference is stored and returned as is, without a copy, so changes made through
     * getData() show up in this object; it reads null, not an empty list, until setData is called.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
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

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String address;
        private String brandshop;
        /**
         * diff and price are float, which keeps about seven significant digits: for example
         * 123456.78 is stored as 123456.78125, so exact sums or equality tests on these values can
         * drift.
         */
        private float diff;
        private String kind_str;
        private String name;
        private String prdName;
        private float price;
        private String sellerid;
        private String sellername;
        private boolean state;
        private String telephone;

        public String getAddress() {
            return address;
        }

        public String getBrandshop() {
            return brandshop;
        }

        public float getDiff() {
            return diff;
        }

        public String getKind_str() {
            return kind_str;
        }

        public String getName() {
            return name;
        }

        public String getPrdName() {
            return prdName;
        }

        public float getPrice() {
            return price;
        }

        public String getSellerid() {
            return sellerid;
        }

        public String getSellername() {
            return sellername;
        }

        public boolean isState() {
            return state;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBrandshop(String brandshop) {
            this.brandshop = brandshop;
        }

        public void setDiff(float diff) {
            this.diff = diff;
        }

        public void setKind_str(String kind_str) {
            this.kind_str = kind_str;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrdName(String prdName) {
            this.prdName = prdName;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public void setSellerid(String sellerid) {
            this.sellerid = sellerid;
        }

        public void setSellername(String sellername) {
            this.sellername = sellername;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
