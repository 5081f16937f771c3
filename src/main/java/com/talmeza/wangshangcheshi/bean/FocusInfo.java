/*
 * Response whose data holds four status values: ding and is_focus as strings, and is_ding and
 * is_myself as ints, all with getters only.
 */
package com.talmeza.wangshangcheshi.bean;

public class FocusInfo extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String ding;
        private int is_ding;
        /**
         * is_focus is a String even though it sits beside int flags, so compare it as text rather
         * than as a number.
         */
        private String is_focus;
        private int is_myself;

        public String getDing() {
            return ding;
        }

        public int getIs_ding() {
            return is_ding;
        }

        public String getIs_focus() {
            return is_focus;
        }

        public int getIs_myself() {
            return is_myself;
        }
    }
}
