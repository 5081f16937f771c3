/*
 * Carries a list of entries, each pairing a String id with a jiangjia String; neither is parsed,
 * and the list may be null.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class CarSpecificsJiangjia extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String jiangjia;

        public String getId() {
            return id;
        }

        public String getJiangjia() {
            return jiangjia;
        }
    }
}
