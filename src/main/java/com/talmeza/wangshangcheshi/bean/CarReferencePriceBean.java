/*
 * Response model whose data is a list of groups, each with a prdstyle label and a list of price
 * entries. Each entry carries an id, name, msrp, seller_price, an overall all value, and totals
 * for biyao, baoxian and chepai. It also holds two ArrayLists of itemised title and value pairs,
 * one for biyao_price and one for baoxian_price. Both lists use the same BiyaoPriceBean item type.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.ArrayList;
import java.util.List;

public class CarReferencePriceBean extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;
        private String prdstyle;

        public List<ListBean> getList() {
            return list;
        }

        public String getPrdstyle() {
            return prdstyle;
        }

        public static class ListBean {
            private String all;
            /**
             * The itemised baoxian lines reuse BiyaoPriceBean, so both lists hold title and value
             * strings.
             */
            private ArrayList<BiyaoPriceBean> baoxian_price;
            private String baoxian_price_all;
            private ArrayList<BiyaoPriceBean> biyao_price;
            /**
             * The *_all totals are Strings kept as received; nothing here checks them against the
             * items in the matching list.
             */
            private String biyao_price_all;
            /**
             * chepai has only a total in this model, with no itemised list.
             */
            private String chepai_price_all;
            private String id;
            private String msrp;
            private String name;
            private String seller_price;

            public String getAll() {
                return all;
            }

            public ArrayList<BiyaoPriceBean> getBaoxian_price() {
                return baoxian_price;
            }

            public String getBaoxian_price_all() {
                return baoxian_price_all;
            }

            public ArrayList<BiyaoPriceBean> getBiyao_price() {
                return biyao_price;
            }

            public String getBiyao_price_all() {
                return biyao_price_all;
            }

            public String getChepai_price_all() {
                return chepai_price_all;
            }

            public String getId() {
                return id;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getName() {
                return name;
            }

            public String getSeller_price() {
                return seller_price;
            }

            public static class BiyaoPriceBean {
                private String title;
                private String value;

                public String getTitle() {
                    return title;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
