/*
 * Models a response listing DataEntity pairs of an imgurl and a txt string, both read-only; data
 * is null when absent.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class PhotoData extends RBResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String imgurl;
        private String txt;

        public String getImgurl() {
            return imgurl;
        }

        public String getTxt() {
            return txt;
        }
    }
}
