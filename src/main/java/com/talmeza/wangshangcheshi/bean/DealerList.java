/*
 * Response carrying a list of DataEntity records. Each record has address, id, minimum price, name
 * and telephone strings plus an ischecx flag. id, name and ischecx have setters, and the public
 * no-argument constructor allows creating empty entries, so callers can build or edit records as
 * well as read them.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class DealerList extends RBResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String address;
        private String id;
        private String minprice;
        private String name;
        private String telephone;
        /**
         * Starts false. It changes only through setIschecx and is read through ischecx().
         */
        private boolean ischecx;

        public DataEntity() {
        }

        public String getAddress() {
            return address;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMinprice() {
            return minprice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTelephone() {
            return telephone;
        }

        public boolean ischecx() {
            return ischecx;
        }

        public void setIschecx(boolean ischecx) {
            this.ischecx = ischecx;
        }
    }
}
