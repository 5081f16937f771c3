/*
 * Models a list response grouped by month: each DataBean holds a month string, a status flag and a
 * list of ListBean rows. status is the only field with a setter, so callers can change it per
 * month group after the data exists. All other values are read-only through getters.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class NewVehicle extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String month;
        /**
         * Defaults to false; setStatus changes this group only and leaves the others as they are.
         */
        private boolean status;

        public List<ListBean> getList() {
            return list;
        }

        public String getMonth() {
            return month;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public static class ListBean {
            /**
             * auto_status is an int, while every other row field, including price and day, is a
             * string that needs parsing for numeric use.
             */
            private int auto_status;
            private String auto_type;
            private String cate_name;
            private String catesubclass;
            private String day;
            private String img;
            private String name;
            private String price;
            private String tag_name;

            public int getAuto_status() {
                return auto_status;
            }

            public String getAuto_type() {
                return auto_type;
            }

            public String getCate_name() {
                return cate_name;
            }

            public String getCatesubclass() {
                return catesubclass;
            }

            public String getDay() {
                return day;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getTag_name() {
                return tag_name;
            }
        }
    }
}
