/*
 * Models a response that extends RBResponse with an integer code and one DataBean holding three
 * parts: a loan price triple, a list of key/value parameter rows, and a product record with a list
 * of ReduceMoneyBean entries. Every field is exposed through a getter only, except
 * PrdinfoBean.select, which also has a setter. Read-only fields keep Java defaults (null, 0,
 * false) unless they are populated from outside the class, for example by reflection. select is
 * the one value callers can change on an instance once it exists.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class NewCarModelSpecifis extends RBResponse {
    /**
     * Stays 0 when not populated, so a code of 0 cannot be told apart from a missing one.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * quankuan, shoufu and yuegong are all kept as text, so any arithmetic on them needs
         * parsing first and a guard for null or non-numeric values.
         */
        private LoanPriceBean loan_price;
        /**
         * Ordered key/value rows; null rather than empty when not populated, so check before
         * iterating.
         */
        private List<ParamInfoBean> param_info;
        private PrdinfoBean prdinfo;

        public LoanPriceBean getLoan_price() {
            return loan_price;
        }

        public List<ParamInfoBean> getParam_info() {
            return param_info;
        }

        public PrdinfoBean getPrdinfo() {
            return prdinfo;
        }

        public static class LoanPriceBean {
            private String quankuan;
            private String shoufu;
            private String yuegong;

            public String getQuankuan() {
                return quankuan;
            }

            public String getShoufu() {
                return shoufu;
            }

            public String getYuegong() {
                return yuegong;
            }
        }

        public static class ParamInfoBean {
            private String key;
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }

        public static class PrdinfoBean {
            /**
             * auto_status and is_focus are ints rather than booleans, so callers test their
             * numeric value; both read 0 when absent.
             */
            private int auto_status;
            private String catesubclass;
            private String catesubclass_name;
            private int id;
            private int is_focus;
            /**
             * minprice and msrp stay strings here; parse them before comparing or summing.
             */
            private String minprice;
            private String msrp;
            private String paramurl;
            private String queryurl;
            private List<ReduceMoneyBean> reduce_money;
            private String sharePic;
            private String shareUrl;
            private String title;
            /**
             * Defaults to false; changes made through setSelect live only on this instance and
             * reach nothing else.
             */
            private boolean select;

            public int getAuto_status() {
                return auto_status;
            }

            public String getCatesubclass() {
                return catesubclass;
            }

            public String getCatesubclass_name() {
                return catesubclass_name;
            }

            public int getId() {
                return id;
            }

            public int getIs_focus() {
                return is_focus;
            }

            public String getMinprice() {
                return minprice;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getParamurl() {
                return paramurl;
            }

            public String getQueryurl() {
                return queryurl;
            }

            public List<ReduceMoneyBean> getReduce_money() {
                return reduce_money;
            }

            public String getSharePic() {
                return sharePic;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getTitle() {
                return title;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            /**
             * One reduce_money entry with money, rate and time all held as strings; the enclosing
             * list is null when not populated.
             */
            public static class ReduceMoneyBean {
                private String money;
                private String rate;
                private String time;

                public String getMoney() {
                    return money;
                }

                public String getRate() {
                    return rate;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
