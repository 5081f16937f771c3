/*
 * Response model whose data is a list of authors with an id, summary, image, username and an int
 * is_focus. is_focus is the only field with a setter, so callers can update it on a received
 * object.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class CarMarkAuthor extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * is_focus is an int, so it reads 0 when never filled.
         */
        private int is_focus;
        private String summary;
        private String user_img;
        private String username;

        public String getId() {
            return id;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }

        public String getSummary() {
            return summary;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUsername() {
            return username;
        }
    }
}
