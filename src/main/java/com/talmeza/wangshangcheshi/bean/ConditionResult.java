/*
 * Response whose data holds a result list and an int num that is stored separately from the list.
 * Each ListBean describes a car series: prices and counts as strings, flags as ints, a list of
 * RankInfoBean item/value pairs, and a show_3d boolean. All fields except show_3d have getters
 * only, so show_3d is the one value a caller can change on a loaded item.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class ConditionResult extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * Nothing here ties num to list.size(), so the two can differ; for example, the list can
         * hold 10 entries while num reads 250.
         */
        private int num;

        public List<ListBean> getList() {
            return list;
        }

        public int getNum() {
            return num;
        }

        public static class ListBean {
            private String attribute;
            private String auto_type;
            private String imgurl;
            /**
             * These three flags are plain ints rather than booleans, and the class enforces no
             * range on them.
             */
            private int isNew;
            private int isPreOnline;
            private int isSubsidy;
            /**
             * msrp, prd_count and reduce_price are kept as strings, so callers must parse them
             * before any arithmetic.
             */
            private String msrp;
            private String p_56;
            private String prd_count;
            /**
             * Null unless filled. Each entry pairs a rank_item label with its rank_value, both
             * strings.
             */
            private List<RankInfoBean> rank_info;
            private String reduce_price;
            private String seriesId;
            private String seriesName;
            private boolean show_3d;

            public String getAttribute() {
                return attribute;
            }

            public String getAuto_type() {
                return auto_type;
            }

            public String getImgurl() {
                return imgurl;
            }

            public int getIsNew() {
                return isNew;
            }

            public int getIsPreOnline() {
                return isPreOnline;
            }

            public int getIsSubsidy() {
                return isSubsidy;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getP_56() {
                return p_56;
            }

            public String getPrd_count() {
                return prd_count;
            }

            public List<RankInfoBean> getRank_info() {
                return rank_info;
            }

            public String getReduce_price() {
                return reduce_price;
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

            /**
             * The only setter in this response. It lets a caller change show_3d on an existing
             * item without rebuilding it.
             */
            public void setShow_3d(boolean show_3d) {
                this.show_3d = show_3d;
            }

            public static class RankInfoBean {
                private String rank_item;
                private String rank_value;

                public String getRank_item() {
                    return rank_item;
                }

                public String getRank_value() {
                    return rank_value;
                }
            }
        }
    }
}
