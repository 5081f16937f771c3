/*
 * Holds six top-level fields and a DataBean pairing a target string with an int version, all
 * through plain getter/setter pairs with no checks.
 */
package com.talmeza.wangshangcheshi.bean;

public class HotFix extends RBResponse{

    private int code;
    private DataBean data;
    private boolean callback;
    /**
     * debug is a boolean here, where the other beans type it as Object, so its getter is isDebug
     * rather than getDebug.
     */
    private boolean debug;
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

    public boolean isDebug() {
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

    public void setDebug(boolean debug) {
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

        private String target;
        /**
         * version is an int defaulting to 0 when unset, so a missing value compares as 0; numeric
         * comparison works directly, so 10 > 9 holds with no string parsing.
         */
        private int version;

        public String getTarget() {
            return target;
        }

        public int getVersion() {
            return version;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
