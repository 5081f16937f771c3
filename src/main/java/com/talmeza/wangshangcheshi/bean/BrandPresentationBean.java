/*
 * Response model for a brand, holding its id, image, name, signdesp text and a list of groups.
 * Each group has a brandname, an image, a totalNum text and a series list. Each series has an
 * image URL, msrp text, an id, a name and a show_3d flag. show_3d is the only field with a setter,
 * so it is the one value callers can change on a received object.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class BrandPresentationBean extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String img;
        private List<ListBean> list;
        private String name;
        private String signdesp;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public List<ListBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public String getSigndesp() {
            return signdesp;
        }

        public static class ListBean {
            private String brandname;
            private String img;
            private List<SerieslistBean> serieslist;
            /**
             * totalNum is a String, so any count in it must be parsed before doing arithmetic with
             * it.
             */
            private String totalNum;

            public String getBrandname() {
                return brandname;
            }

            public String getImg() {
                return img;
            }

            public List<SerieslistBean> getSerieslist() {
                return serieslist;
            }

            public String getTotalNum() {
                return totalNum;
            }

            public static class SerieslistBean {
                private String imgurl;
                private String msrp;
                private String seriesId;
                private String seriesName;
                /**
                 * Reads false until set; setShow_3d changes it on this one series object only, and
                 * the other series keep their own values.
                 */
                private boolean show_3d;

                public String getImgurl() {
                    return imgurl;
                }

                public String getMsrp() {
                    return msrp;
                }

                public String getSeriesId() {
                    return seriesId;
                }

                public String getSeriesName() {
                    return seriesName;
                }

                public boolean isShow_3d() {
                    return show_3d;
                }

                public void setShow_3d(boolean show_3d) {
                    this.show_3d = show_3d;
                }
            }
        }
    }
}
