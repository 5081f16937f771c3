/*
 * Holds a hot-brand response: the shared status envelope wrapping a flat list of brands, each with
 * an int id, an image link and a name. Plain setters store the values and getters return them
 * unchanged.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SelectHotBrand extends RBResponse{

    private int code;
    private String message;
    private double runtime;
    private boolean status;
    private boolean debug;
    private boolean callback;
    /**
     * A flat list with no letter grouping, unlike SelectBrand's grouped data; getData returns this
     * same reference.
     */
    private List<DataBean> data;

    public void setCode(int code) {
        this.code = code;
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

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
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

    public boolean isDebug() {
        return debug;
    }

    public boolean isCallback() {
        return callback;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One brand; its id is an int, like SelectBrand's SignListEntity signid, while SelectHead's
     * brand entries keep their ids as strings.
     */
    public static class DataBean {

        /**
         * Reads 0 when never set, so 0 cannot be told apart from a missing id through getId alone.
         */
        private int id;
        private String imgurl;
        private String signname;

        public void setId(int id) {
            this.id = id;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setSignname(String signname) {
            this.signname = signname;
        }

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getSignname() {
            return signname;
        }
    }
}
