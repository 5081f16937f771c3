/*
 * Wraps one DataBeanX holding three lists: categories and time filters as id/name pairs, and news
 * items. Each news item carries an author, a verified flag, a media type, comment count and date
 * strings, a title with a picture link, share fields and a DetailBean of id and name. The outer
 * field and the item list inside are both named data, so items are reached as getData().getData().
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SearchNews1 extends RBResponse {
    /**
     * Named data, like the list inside DataBeanX; the two levels differ only by type.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private List<CategoryBean> category;
        private List<DataBean> data;
        private List<TimeArrayBean> time_array;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public List<DataBean> getData() {
            return data;
        }

        public List<TimeArrayBean> getTime_array() {
            return time_array;
        }

        /**
         * CategoryBean and TimeArrayBean have the same two fields but are separate types, so one
         * cannot stand in for the other.
         */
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

        public static class DataBean {
            private String author;
            /**
             * An int used as a flag, so unset it reads 0.
             */
            private int author_is_v;
            private DetailBean detail;
            private String id;
            /**
             * media_type is a plain string with no fixed set of values in this class.
             */
            private String media_type;
            private String plnum;
            private String sharetitle;
            private String shareurl;
            /**
             * story_date is a string, so ordering items by it needs parsing.
             */
            private String story_date;
            private String title;
            private String title_pic1;

            public String getAuthor() {
                return author;
            }

            public int getAuthor_is_v() {
                return author_is_v;
            }

            public DetailBean getDetail() {
                return detail;
            }

            public String getId() {
                return id;
            }

            public String getMedia_type() {
                return media_type;
            }

            public String getPlnum() {
                return plnum;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public String getShareurl() {
                return shareurl;
            }

            public String getStory_date() {
                return story_date;
            }

            public String getTitle() {
                return title;
            }

            public String getTitle_pic1() {
                return title_pic1;
            }

            public static class DetailBean {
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
