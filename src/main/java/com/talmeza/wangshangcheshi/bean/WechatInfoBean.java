/*
 * Holds a list of entries, each a link and a title string, read through getters only.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class WechatInfoBean extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String link;
        private String title;

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
