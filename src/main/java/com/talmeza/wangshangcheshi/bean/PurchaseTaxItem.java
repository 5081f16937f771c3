/*
 * Holds a list of entries, each with an id, a product name, a price, and a current and an earlier
 * reduction amount, all kept as strings.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class PurchaseTaxItem extends RBResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String id;
        /**
         * The earlier reduction amount is a string beside reduce_money, so any arithmetic on
         * either must parse it first.
         */
        private String old_reduce_money;
        private String prdname;
        private String price;
        private String reduce_money;

        public String getId() {
            return id;
        }

        public String getOld_reduce_money() {
            return old_reduce_money;
        }

        public String getPrdname() {
            return prdname;
        }

        public String getPrice() {
            return price;
        }

        public String getReduce_money() {
            return reduce_money;
        }
    }
}
