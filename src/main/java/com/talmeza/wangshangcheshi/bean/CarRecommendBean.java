/*
 * Response model with a data block holding a list of recommended cars and a tag_info block. Each
 * car has an id, name, msrp text, an image URL list, a list of named int scores and a view_value
 * pair of name and value. tag_info carries desc, imgon, txt and a list of tags, each with an id
 * and a name. Every field can only be read through its getter.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class CarRecommendBean extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private TagInfoBean tag_info;

        public List<ListBean> getList() {
            return list;
        }

        public TagInfoBean getTag_info() {
            return tag_info;
        }

        public static class ListBean {
            private String id;
            /**
             * Null until filled, so check it before taking the first image.
             */
            private List<String> img_url_list;
            private String msrp;
            private String name;
            private List<ScoreBean> score;
            private ViewValueBean view_value;

            public String getId() {
                return id;
            }

            public List<String> getImg_url_list() {
                return img_url_list;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getName() {
                return name;
            }

            public List<ScoreBean> getScore() {
                return score;
            }

            public ViewValueBean getView_value() {
                return view_value;
            }

            public static class ScoreBean {
                /**
                 * fraction is an int, so a score that was never filled reads as 0.
                 */
                private int fraction;
                private String name;

                public int getFraction() {
                    return fraction;
                }

                public String getName() {
                    return name;
                }
            }

            /**
             * Each car has a single name and value pair here, not a list as with score.
             */
            public static class ViewValueBean {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }

        public static class TagInfoBean {
            private String desc;
            private String imgon;
            private List<TagsBean> tags;
            private String txt;

            public String getDesc() {
                return desc;
            }

            public String getImgon() {
                return imgon;
            }

            public List<TagsBean> getTags() {
                return tags;
            }

            public String getTxt() {
                return txt;
            }

            /**
             * Each tag pairs an id with a name; the id is a String, so compare it with equals.
             */
            public static class TagsBean {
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
}
