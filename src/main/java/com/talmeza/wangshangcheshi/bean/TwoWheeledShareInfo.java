/*
 * Holds the share data from a response: a logo image URL, a share URL and a title, each a string
 * read through getters only.
 */
package com.talmeza.wangshangcheshi.bean;

public class TwoWheeledShareInfo extends RBResponse {
    private DataData data;

    public DataData getData() {
        return data;
    }

    public static class DataData {
        private String share_logo;
        private String share_url;
        private String title;

        public String getShare_logo() {
            return share_logo;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getTitle() {
            return title;
        }
    }
}
