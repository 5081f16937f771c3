/*
 * Models an enquiry response holding base information for one model and a recommendation block.
 * The base information has category and model ids as ints, the names and the price text. The
 * recommendation block has a list of candidate cars and a words string. Only the recommended cars'
 * is_select flag can be changed after the response is read, so picks are recorded on the items
 * themselves.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class TwoWheeledEnquiry1 extends RBResponse {
    private DataData data;

    public DataData getData() {
        return data;
    }

    public static class DataData {
        private BaseInfoData baseInfo;
        private RecommendData recommend;

        public BaseInfoData getBaseInfo() {
            return baseInfo;
        }

        public RecommendData getRecommend() {
            return recommend;
        }

        public static class BaseInfoData {
            /**
             * The int fields default to 0 when nothing assigns them, so a zero id cannot be told
             * apart from a missing one.
             */
            private int cateid;
            private int modelid;
            private String name;
            private String prd_name;
            private String price;

            public int getCateid() {
                return cateid;
            }

            public int getModelid() {
                return modelid;
            }

            public String getName() {
                return name;
            }

            public String getPrd_name() {
                return prd_name;
            }

            public String getPrice() {
                return price;
            }
        }

        public static class RecommendData {
            private List<RecommendCarData> recommendCar;
            private String words;

            public List<RecommendCarData> getRecommendCar() {
                return recommendCar;
            }

            public String getWords() {
                return words;
            }

            public static class RecommendCarData {
                private String id;
                private String imgurl;
                private String name;
                private String price;
                /**
                 * Starts false for every item until it is set, and setIs_select is its only
                 * writer. The flag lives on each item, so several items can be selected at once
                 * unless a caller clears the others.
                 */
                private boolean is_select;

                public String getId() {
                    return id;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public boolean isIs_select() {
                    return is_select;
                }

                public void setIs_select(boolean is_select) {
                    this.is_select = is_select;
                }
            }
        }
    }
}
