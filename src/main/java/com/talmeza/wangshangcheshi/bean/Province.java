/*
 * Holds a list of text/value pairs, each pairing a display text with its value. getData returns
 * the stored list itself, so a caller's changes show up in the bean.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class Province extends RBResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String txt;
        private String value;

        public String getTxt() {
            return txt;
        }

        public String getValue() {
            return value;
        }
    }
}
