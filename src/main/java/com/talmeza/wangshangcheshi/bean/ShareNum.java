/*
 * Wraps a single int count in a nested DataBean; unset, it reads 0.
 */
package com.talmeza.wangshangcheshi.bean;

public class ShareNum extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int num;

        public int getNum() {
            return num;
        }
    }
}
