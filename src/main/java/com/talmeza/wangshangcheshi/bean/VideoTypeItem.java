/*
 * Holds a list of categories, each an id and a name string, read through getters only.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class VideoTypeItem extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
