/*
 * Response holding a list of DataData entries, each a title string and a content string, both with
 * getters only.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class DiscountsBean extends RBResponse {
    private List<DataData> data;

    public List<DataData> getData() {
        return data;
    }

    public static class DataData {
        private String content;
        private String title;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
