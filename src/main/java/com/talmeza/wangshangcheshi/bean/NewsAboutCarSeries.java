/*
 * Groups nested types only. The outer class and JiangjiaBean declare no fields, and ListBean
 * carries six string fields for one seller row. Unlike the response beans in this package, it does
 * not extend RBResponse.
 */
package com.talmeza.wangshangcheshi.bean;

public class NewsAboutCarSeries {

    public static class JiangjiaBean {

        public static class ListBean {
            private String addr;
            private String msrp;
            private String phone;
            private String queryUrl;
            /**
             * saleprice and msrp are both text, so any difference between them has to be computed
             * after parsing, with a guard for null.
             */
            private String saleprice;
            private String sellerName;

            public String getAddr() {
                return addr;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getPhone() {
                return phone;
            }

            public String getQueryUrl() {
                return queryUrl;
            }

            public String getSaleprice() {
                return saleprice;
            }

            public String getSellerName() {
                return sellerName;
            }
        }
    }
}
