/*
 * Models a picture library response: a list of picture categories, each with a name, a count and a
 * class id, plus a picture list with a totalnum. Both lists are declared as ArrayList, so the
 * getters hand back the concrete type.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.ArrayList;

public class TwoWheeledPotoDepot extends RBResponse {
    private DataData data;

    public DataData getData() {
        return data;
    }

    public static class DataData {
        private ArrayList<CateData> cate;
        private Pic_ListData pic_list;

        public ArrayList<CateData> getCate() {
            return cate;
        }

        public Pic_ListData getPic_list() {
            return pic_list;
        }

        public static class CateData {
            private String name;
            /**
             * Kept as an int, so a count that is missing reads as 0.
             */
            private int num;
            private String pic_class_id;

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public String getPic_class_id() {
                return pic_class_id;
            }
        }

        public static class Pic_ListData {
            private ArrayList<PicListData> picList;
            private int totalnum;

            public ArrayList<PicListData> getPicList() {
                return picList;
            }

            public int getTotalnum() {
                return totalnum;
            }

            public static class PicListData {
                private String imgurl;
                private String name;
                private String prd_id;
                /**
                 * sort is an int carried from the response. Nothing here orders picList by this
                 * value.
                 */
                private int sort;

                public String getImgurl() {
                    return imgurl;
                }

                public String getName() {
                    return name;
                }

                public String getPrd_id() {
                    return prd_id;
                }

                public int getSort() {
                    return sort;
                }
            }
        }
    }
}
