/*
 * Wraps a single data object whose list holds seller offers, each naming a product and a seller by
 * id, with a city, a phone number, price strings, an image and links. Callers reach the entries
 * through getData().getList(). Either step can return null, because no code here assigns those
 * fields.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class ReducePrice extends RBResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String amount;
            private String cityNameC;
            /**
             * msrp and saleprice are both strings, so comparing them or computing a discount needs
             * a null check and parsing first.
             */
            private String msrp;
            private String phone;
            private String picurl;
            private String prdid;
            /**
             * The two link fields, queryUrl and url, are kept apart, and nothing here relates one
             * to the other.
             */
            private String queryUrl;
            private String saleprice;
            private String sellerName;
            private String sellerid;
            private String title;
            private String url;

            public String getAmount() {
                return amount;
            }

            public String getCityNameC() {
                return cityNameC;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getPhone() {
                return phone;
            }

            public String getPicurl() {
                return picurl;
            }

            public String getPrdid() {
                return prdid;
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

            public String getSellerid() {
                return sellerid;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
