/*
 * Wraps one data object with three lists: categories and time filters as id/name pairs, and video
 * entries of type VidoInfoBean. Getters hand back the stored lists, not copies.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SearchVideo extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CategoryBean> category;
        private List<TimeArrayBean> time_array;
        /**
         * The field vidoInfo and its getter keep this spelling.
         */
        private List<VidoInfoBean> vidoInfo;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<TimeArrayBean> getTime_array() {
            return time_array;
        }

        public List<VidoInfoBean> getVidoInfo() {
            return vidoInfo;
        }

        public static class CategoryBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Same shape as CategoryBean, but a distinct type.
         */
        public static class TimeArrayBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
