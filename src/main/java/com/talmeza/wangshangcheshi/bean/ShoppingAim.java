/*
 * Holds a list of id/name choices. Each choice has a checked flag that, unlike the other fields,
 * can be changed through setIschecx.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class ShoppingAim extends RBResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String name;
        /**
         * Starts false and changes only through the setter, so a caller tracks selection by
         * setting it.
         */
        private boolean ischecx;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean ischecx() {
            return ischecx;
        }

        public void setIschecx(boolean ischecx) {
            this.ischecx = ischecx;
        }
    }
}
