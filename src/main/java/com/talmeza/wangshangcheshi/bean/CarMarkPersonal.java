/*
 * Response model for one person's page, holding a description, note, image, username, work_count
 * text, an int is_focus and a list of name and type pairs. No field has a setter, so unlike in
 * CarMarkAuthor, is_focus cannot be changed through this class.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class CarMarkPersonal extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String desc;
        private int is_focus;
        /**
         * Null until filled, since nothing here initialises it.
         */
        private List<ListBean> list;
        private String note;
        private String user_img;
        private String username;
        /**
         * work_count is text, so it must be parsed before being used as a number.
         */
        private String work_count;

        public String getDesc() {
            return desc;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getNote() {
            return note;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getUsername() {
            return username;
        }

        public String getWork_count() {
            return work_count;
        }

        public static class ListBean {
            private String name;
            private String type;

            public String getName() {
                return name;
            }

            public String getType() {
                return type;
            }
        }
    }
}
