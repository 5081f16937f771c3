/*
 * Carries a response whose data is a list of DataBean records, each with date, id, imgurl,
 * ischecked, title and url as Strings. The top level keeps code, status, message, callback and
 * runtime plus an Object-typed debug field, all private behind accessors that store and return
 * values unchanged.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class MyCommentOn extends RBResponse {

    private int code;
    private boolean status;
    private String message;
    /**
     * Typed as Object, so getDebug can return a value of any type or null; check its type before
     * use.
     */
    private Object debug;
    private boolean callback;
    private double runtime;
    /**
     * setData keeps the caller's list by reference and getData hands back that same list, so
     * changes made through either side show in both; it stays null until set.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Object getDebug() {
        return debug;
    }

    public boolean isCallback() {
        return callback;
    }

    public double getRuntime() {
        return runtime;
    }

    public List<DataBean> getData() {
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

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String date;
        private String id;
        private String imgurl;
        /**
         * Stored as a String, not a boolean, so callers compare text; an unset value is null.
         */
        private String ischecked;
        private String title;
        private String url;

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getIschecked() {
            return ischecked;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setIschecked(String ischecked) {
            this.ischecked = ischecked;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
