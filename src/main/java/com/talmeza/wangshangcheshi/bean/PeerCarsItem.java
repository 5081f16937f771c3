/*
 * Plain data holder for a status envelope with an Object debug and a list of DataBean entries
 * whose six fields are all Strings. The entry exposes its jiangjia field only through
 * getReduce_price and setReduce_price, so code using accessors and code using field names see
 * different names for the same value.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class PeerCarsItem extends RBResponse {

    private int code;
    private String message;
    private double runtime;
    private boolean callback;
    private boolean status;
    private Object debug;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public double getRuntime() {
        return runtime;
    }

    public boolean isCallback() {
        return callback;
    }

    public boolean isStatus() {
        return status;
    }

    public Object getDebug() {
        return debug;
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

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * bseries_id and prdid are both Strings, so compare them with equals, not ==.
         */
        private String bseries_id;
        private String prdid;
        private String name;
        private String msrp;
        private String imgurl;
        /**
         * No getJiangjia or setJiangjia exists; a JavaBeans property scan finds reduce_price,
         * while anything mapping by field name sees jiangjia.
         */
        private String jiangjia;

        public String getBseries_id() {
            return bseries_id;
        }

        public String getPrdid() {
            return prdid;
        }

        public String getName() {
            return name;
        }

        public String getMsrp() {
            return msrp;
        }

        public String getImgurl() {
            return imgurl;
        }

        /**
         * Returns jiangjia unchanged, with no arithmetic; null if setReduce_price was never
         * called.
         */
        public String getReduce_price() {
            return jiangjia;
        }

        public void setBseries_id(String bseries_id) {
            this.bseries_id = bseries_id;
        }

        public void setPrdid(String prdid) {
            this.prdid = prdid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setMsrp(String msrp) {
            this.msrp = msrp;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setReduce_price(String jiangjia) {
            this.jiangjia = jiangjia;
        }
    }


}
