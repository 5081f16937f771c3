/*
 * Models a response listing items, each with an id, a title, an image type, a list of picture
 * strings and a list of details. Each detail has a category name and a time. All values are read
 * through getters, and piclist holds plain strings rather than objects.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class VideoAboutItem extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<DetailBean> detail;
        private String id;
        private String imageType;
        private List<String> piclist;
        private String title;

        public List<DetailBean> getDetail() {
            return detail;
        }

        public String getId() {
            return id;
        }

        public String getImageType() {
            return imageType;
        }

        public List<String> getPiclist() {
            return piclist;
        }

        public String getTitle() {
            return title;
        }

        public static class DetailBean {
            private String categoryName;
            private String time;

            public String getCategoryName() {
                return categoryName;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
