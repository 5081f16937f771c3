/*
 * Models a response with a series_name and three levels of nested lists. prdlist holds PrdlistBean
 * groups, each with a title. Each group holds ListBeanX entries keyed by prdstyle, and each of
 * those holds ListBean rows. Walking every row takes three nested loops, and any level's list may
 * be null when absent, so each level needs a null check. All fields are read-only through getters.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class PotoCarModelList1 extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PrdlistBean> prdlist;
        private String series_name;

        public List<PrdlistBean> getPrdlist() {
            return prdlist;
        }

        public String getSeries_name() {
            return series_name;
        }

        public static class PrdlistBean {
            private List<ListBeanX> list;
            private String title;

            public List<ListBeanX> getList() {
                return list;
            }

            public String getTitle() {
                return title;
            }

            /**
             * The middle level of the nesting: one prdstyle string and its list of ListBean rows;
             * the X only keeps its name apart from the innermost ListBean.
             */
            public static class ListBeanX {
                private List<ListBean> list;
                private String prdstyle;

                public List<ListBean> getList() {
                    return list;
                }

                public String getPrdstyle() {
                    return prdstyle;
                }

                public static class ListBean {
                    private String dangwei;
                    private String gearbox;
                    /**
                     * id is an int, while the other fields, such as price and msrp, stay strings
                     * that need parsing for numeric use.
                     */
                    private int id;
                    private String msrp;
                    private String price;
                    private String title;

                    public String getDangwei() {
                        return dangwei;
                    }

                    public String getGearbox() {
                        return gearbox;
                    }

                    public int getId() {
                        return id;
                    }

                    public String getMsrp() {
                        return msrp;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public String getTitle() {
                        return title;
                    }
                }
            }
        }
    }
}
