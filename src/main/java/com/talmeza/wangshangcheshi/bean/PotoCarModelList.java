/*
 * Plain data holder for a status envelope with a boolean debug and one DataBean holding two lists,
 * prdlist and prdlist_stop, both typed to PrdlistStopBean. Each PrdlistStopBean pairs a prdstyle
 * String with a list of ListBeanX rows, so data is reached outer object, then data, then either
 * list, then a group, then a row. PrdlistBean and its ListBean mirror that group and row shape
 * field for field, but DataBean's fields and accessors name only PrdlistStopBean. All values are
 * stored as assigned; nothing is sorted, filtered or validated.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class PotoCarModelList extends RBResponse {

    private int code;
    private String message;
    private double runtime;
    private boolean callback;
    private boolean status;
    private boolean debug;
    /**
     * A single object, null until setData runs, so getData().getPrdlist() on an unfilled instance
     * throws NullPointerException.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public double getRuntime() {
        return runtime;
    }

    public boolean isCallback() {
        return callback;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isDebug() {
        return debug;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declared with PrdlistStopBean, not PrdlistBean; changing this type changes the element
         * type of getPrdlist and setPrdlist and breaks callers that read its rows as ListBeanX.
         */
        private List<PrdlistStopBean> prdlist;
        /**
         * Independent of prdlist: either may be null or empty while the other holds groups, so
         * check each list on its own.
         */
        private List<PrdlistStopBean> prdlist_stop;

        public List<PrdlistStopBean> getPrdlist() {
            return prdlist;
        }

        public List<PrdlistStopBean> getPrdlist_stop() {
            return prdlist_stop;
        }

        public void setPrdlist(List<PrdlistStopBean> prdlist) {
            this.prdlist = prdlist;
        }

        public void setPrdlist_stop(List<PrdlistStopBean> prdlist_stop) {
            this.prdlist_stop = prdlist_stop;
        }

        /**
         * Same shape as PrdlistStopBean, a prdstyle plus a row list, but a distinct type, so a
         * List<PrdlistBean> cannot be passed to setPrdlist or setPrdlist_stop.
         */
        public static class PrdlistBean {
            private String prdstyle;
            private List<ListBean> list;

            public String getPrdstyle() {
                return prdstyle;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setPrdstyle(String prdstyle) {
                this.prdstyle = prdstyle;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Ten fields, two ints (auto_status and id) and eight Strings, matching ListBeanX one
             * for one.
             */
            public static class ListBean {
                /**
                 * Defaults to 0, so a row that never had it set reads the same as one given 0.
                 */
                private int auto_status;
                /**
                 * The three URL fields are plain Strings with no format check; a null or malformed
                 * value reaches whatever code uses it unchanged.
                 */
                private String queryUrl;
                private String targetUrl;
                private String calculateUrl;
                /**
                 * price and msrp are both Strings and neither is parsed here, so comparing them
                 * numerically needs a parse that fails on non-numeric text.
                 */
                private String price;
                private int id;
                private String gearbox;
                private String title;
                private String msrp;
                private String dangwei;

                public int getAuto_status() {
                    return auto_status;
                }

                public String getQueryUrl() {
                    return queryUrl;
                }

                public String getTargetUrl() {
                    return targetUrl;
                }

                public String getCalculateUrl() {
                    return calculateUrl;
                }

                public String getPrice() {
                    return price;
                }

                public int getId() {
                    return id;
                }

                public String getGearbox() {
                    return gearbox;
                }

                public String getTitle() {
                    return title;
                }

                public String getMsrp() {
                    return msrp;
                }

                public String getDangwei() {
                    return dangwei;
                }

                public void setAuto_status(int auto_status) {
                    this.auto_status = auto_status;
                }

                public void setQueryUrl(String queryUrl) {
                    this.queryUrl = queryUrl;
                }

                public void setTargetUrl(String targetUrl) {
                    this.targetUrl = targetUrl;
                }

                public void setCalculateUrl(String calculateUrl) {
                    this.calculateUrl = calculateUrl;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setGearbox(String gearbox) {
                    this.gearbox = gearbox;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setMsrp(String msrp) {
                    this.msrp = msrp;
                }

                public void setDangwei(String dangwei) {
                    this.dangwei = dangwei;
                }
            }
        }

        /**
         * The one group type DataBean's lists use: prdstyle labels the group and list holds its
         * rows; a null list means none was assigned, which differs from an empty one.
         */
        public static class PrdlistStopBean {
            private String prdstyle;
            /**
             * Rows are ListBeanX, not ListBean, so a row built as ListBean must be copied field by
             * field before it can go in here.
             */
            private List<ListBeanX> list;

            public String getPrdstyle() {
                return prdstyle;
            }

            public List<ListBeanX> getList() {
                return list;
            }

            public void setPrdstyle(String prdstyle) {
                this.prdstyle = prdstyle;
            }

            public void setList(List<ListBeanX> list) {
                this.list = list;
            }

            /**
             * Has the same fields as ListBean, yet neither type can stand in for the other, so
             * prdlist is read into this type too and one path handles both lists. A field added to
             * one class must also be added to the other to keep them alike.
             */
            public static class ListBeanX {
                private int auto_status;
                private String queryUrl;
                private String targetUrl;
                private String calculateUrl;
                private String price;
                private int id;
                private String gearbox;
                private String title;
                private String msrp;
                private String dangwei;

                public int getAuto_status() {
                    return auto_status;
                }

                public String getQueryUrl() {
                    return queryUrl;
                }

                public String getTargetUrl() {
                    return targetUrl;
                }

                public String getCalculateUrl() {
                    return calculateUrl;
                }

                public String getPrice() {
                    return price;
                }

                /**
                 * An int, unlike the String ids in PKRecommendBean.ListBean or
                 * OwnersCommentsDetails, so converting between them needs String.valueOf or
                 * Integer.parseInt.
                 */
                public int getId() {
                    return id;
                }

                public String getGearbox() {
                    return gearbox;
                }

                public String getTitle() {
                    return title;
                }

                public String getMsrp() {
                    return msrp;
                }

                public String getDangwei() {
                    return dangwei;
                }

                public void setAuto_status(int auto_status) {
                    this.auto_status = auto_status;
                }

                public void setQueryUrl(String queryUrl) {
                    this.queryUrl = queryUrl;
                }

                public void setTargetUrl(String targetUrl) {
                    this.targetUrl = targetUrl;
                }

                public void setCalculateUrl(String calculateUrl) {
                    this.calculateUrl = calculateUrl;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setGearbox(String gearbox) {
                    this.gearbox = gearbox;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setMsrp(String msrp) {
                    this.msrp = msrp;
                }

                /**
                 * Like every setter here it stores the value unchecked, so a null passes straight
                 * through to getDangwei.
                 */
                public void setDangwei(String dangwei) {
                    this.dangwei = dangwei;
                }
            }
        }
    }


}
