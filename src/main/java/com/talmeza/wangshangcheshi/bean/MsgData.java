/*
 * Carries a response whose DataBean holds an unread_count and a url, next to the usual code,
 * status, message, debug, callback and runtime fields, all private behind plain accessors.
 */
package com.talmeza.wangshangcheshi.bean;

public class MsgData extends RBResponse{

    private int code;
    private boolean status;
    /**
     * Null until setData runs; check getData() for null before asking it for the count.
     */
    private DataBean data;
    private String message;
    private boolean debug;
    private boolean callback;
    private double runtime;

    public int getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isCallback() {
        return callback;
    }

    public double getRuntime() {
        return runtime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public static class DataBean {

        /**
         * An int that reads as 0 when never set, so a missing count and a real count of zero look
         * the same to callers.
         */
        private int unread_count;
        private String url;

        public int getUnread_count() {
            return unread_count;
        }

        public String getUrl() {
            return url;
        }

        public void setUnread_count(int unread_count) {
            this.unread_count = unread_count;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
