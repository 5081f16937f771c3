/*
 * Holds one video's figures: comments, pv and time as strings, zan as an int, and is_collect and
 * is_zan as int flags rather than booleans, so callers must compare them against numbers.
 */
package com.talmeza.wangshangcheshi.bean;

public class VideoInfoBean extends RBResponse {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String comments;
        private int is_collect;
        private int is_zan;
        private String pv;
        private String time;
        private int zan;

        public String getComments() {
            return comments;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public String getPv() {
            return pv;
        }

        public String getTime() {
            return time;
        }

        public int getZan() {
            return zan;
        }
    }
}
