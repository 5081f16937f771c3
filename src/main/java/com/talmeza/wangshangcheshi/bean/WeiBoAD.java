/*
 * Holds a list of entries, each with a bseriesId, an image URL and a name, all strings with
 * getters only.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class WeiBoAD extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String bseriesId;
        private String imgUrl;
        private String name;

        public String getBseriesId() {
            return bseriesId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getName() {
            return name;
        }
    }
}
