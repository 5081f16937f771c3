/*
 * Carries three int counters under data: is_zan, likes and views. Each defaults to 0, so a missing
 * count reads the same as zero.
 */
package com.talmeza.wangshangcheshi.bean;

public class CheShiHaoVideoInfoBean extends RBResponse {
    private DataData data;

    public DataData getData() {
        return data;
    }

    public static class DataData {
        private int is_zan;
        private int likes;
        private int views;

        public int getIs_zan() {
            return is_zan;
        }

        public int getLikes() {
            return likes;
        }

        public int getViews() {
            return views;
        }
    }
}
