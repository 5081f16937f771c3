/*
 * Wraps an update flag as an int, a version string and a download link string in one nested
 * DataBean.
 */
package com.talmeza.wangshangcheshi.bean;

public class TinkerInfo extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * update is an int, not a boolean, so unset it reads 0.
         */
        private int update;
        private String version;
        private String wgtUrl;

        public int getUpdate() {
            return update;
        }

        public String getVersion() {
            return version;
        }

        public String getWgtUrl() {
            return wgtUrl;
        }
    }
}
