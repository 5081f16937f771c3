/*
 * Models a response with one DataBean that bundles four related lists (continueview, relatechexi,
 * relatechexi_new, relatenews), an int isfavorite value and a YuYueBean holding a count and a list
 * of entries. relatechexi and relatechexi_new share RelatechexiBean, so a change to that class
 * affects both lists. The only writable value is YuYueBean.ListBean.state. Everything else is
 * exposed through getters alone and keeps its Java default when not populated.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class NewsAboutInfo extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ContinueviewBean> continueview;
        /**
         * Held as an int rather than a boolean, so callers test its numeric value; it reads 0 when
         * absent.
         */
        private int isfavorite;
        private List<RelatechexiBean> relatechexi;
        /**
         * Same element type as relatechexi, but the two lists are separate and either may be null.
         */
        private List<RelatechexiBean> relatechexi_new;
        private List<RelatenewsBean> relatenews;
        private YuYueBean yuyue;

        public List<ContinueviewBean> getContinueview() {
            return continueview;
        }

        public int getIsfavorite() {
            return isfavorite;
        }

        public List<RelatechexiBean> getRelatechexi() {
            return relatechexi;
        }

        public List<RelatechexiBean> getRelatechexi_new() {
            return relatechexi_new;
        }

        public List<RelatenewsBean> getRelatenews() {
            return relatenews;
        }

        public YuYueBean getYuyue() {
            return yuyue;
        }

        public static class ContinueviewBean {
            /**
             * Lighter record than RelatechexiBean: it holds only id, imgurl, msrp and name.
             */
            private String id;
            private String imgurl;
            private String msrp;
            private String name;

            public String getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * All ten fields are strings, including msrp and reduce_price, so any numeric use requires
         * parsing first.
         */
        public static class RelatechexiBean {
            private String ailpay_query;
            private String gouche;
            private String id;
            private String imgurl;
            private String msrp;
            private String name;
            private String param;
            private String param_desp_url;
            private String queryUrl;
            private String reduce_price;

            public String getAilpay_query() {
                return ailpay_query;
            }

            public String getGouche() {
                return gouche;
            }

            public String getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getName() {
                return name;
            }

            public String getParam() {
                return param;
            }

            public String getParam_desp_url() {
                return param_desp_url;
            }

            public String getQueryUrl() {
                return queryUrl;
            }

            public String getReduce_price() {
                return reduce_price;
            }
        }

        public static class RelatenewsBean {
            private String author;
            private String id;
            private String imgurl;
            private String media_type;
            /**
             * plnum is the only int field in this record and reads 0 when absent; the rest are
             * strings.
             */
            private int plnum;
            private String title;
            private String url;

            public String getAuthor() {
                return author;
            }

            public String getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getMedia_type() {
                return media_type;
            }

            public int getPlnum() {
                return plnum;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }

        /**
         * count is a string kept alongside list. Nothing in this class keeps it equal to
         * list.size(), so code that needs the number of entries should size the list.
         */
        public static class YuYueBean {
            private String count;
            private List<ListBean> list;

            public String getCount() {
                return count;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String id;
                private String name;
                /**
                 * state starts false and is the one field in this response with a setter, so
                 * callers can flip it entry by entry.
                 */
                private boolean state;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public boolean isState() {
                    return state;
                }

                public void setState(boolean state) {
                    this.state = state;
                }
            }
        }
    }
}
