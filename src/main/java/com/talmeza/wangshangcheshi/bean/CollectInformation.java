/*
 * Holds an int code beside a list of DataEntity entries. Each entry has display Strings plus two
 * boolean flags, alter and select, which callers change through setters.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class CollectInformation extends RBResponse {
    /**
     * code is declared in this class and read through getCode(); it is 0 when never set.
     */
    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * date is kept as a String and never parsed here, so ordering by it compares text unless
         * the caller parses it.
         */
        private String date;
        private String id;
        private String imgurl;
        private String queryUrl;
        private String sharetitle;
        private String title;
        private String url;
        /**
         * alter and select start false and are the only DataEntity fields with setters, so they
         * carry per-entry state set after filling; changing one entry leaves the others as they
         * were.
         */
        private boolean alter;
        private boolean select;

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getQueryUrl() {
            return queryUrl;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isAlter() {
            return alter;
        }

        public void setAlter(boolean alter) {
            this.alter = alter;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
