/*
 * Holds an app info response: code, message, status, a single DataEntity, and callback, runtime
 * and debug values. All accessors are plain reads and writes with no checks; object fields stay
 * null until set, numeric ones 0 and booleans false. It extends RBResponse while declaring its own
 * fields under these names.
 */
package com.talmeza.wangshangcheshi.bean;

public class AppInfo extends RBResponse {


    private int code;
    private String message;
    private boolean status;
    private DataEntity data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }


    public boolean isStatus() {
        return status;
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

    /**
     * Returns one DataEntity object, not a list as in Ad and AdPager; null until setData runs.
     */
    public DataEntity getData() {
        return data;
    }

    /**
     * Stores the reference as given, including null.
     */
    public void setData(DataEntity data) {
        this.data = data;
    }

    private boolean callback;
    /**
     * A double, so a value that was never set reads as 0.0.
     */
    private double runtime;
    private boolean debug;

    public boolean isCallback() {
        return callback;
    }

    public double getRuntime() {
        return runtime;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Seven String fields with no parsing: version, icon_version and update_type are kept as text,
     * so any comparison or numeric use is left to callers.
     */
    public static class DataEntity {
        private String appurl;
        /**
         * icon_url and icon_version are separate fields; setting one leaves the other unchanged.
         */
        private String icon_url;
        private String version;
        private String icon_version;
        private String update_type;
        private String title;
        private String desc;

        public String getAppurl() {
            return appurl;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getVersion() {
            return version;
        }

        public String getIcon_version() {
            return icon_version;
        }

        public String getUpdate_type() {
            return update_type;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public void setAppurl(String appurl) {
            this.appurl = appurl;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setIcon_version(String icon_version) {
            this.icon_version = icon_version;
        }

        public void setUpdate_type(String update_type) {
            this.update_type = update_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
