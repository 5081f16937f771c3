/*
 * Response holding a list of DataBean cars, each with id, image URL, msrp and name strings
 * readable through getters only. The list itself stays null until something fills it.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class HomeRecommendCar extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String imgurl;
        private String msrp;
        private String name;

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getMsrp() {
            return msrp;
        }

        public String getName() {
            return name;
        }
    }
}
