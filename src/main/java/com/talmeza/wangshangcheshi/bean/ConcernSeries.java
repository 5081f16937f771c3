/*
 * Response holding an int code and a list of DataEntity items with the same fields as
 * ConcernModel. It is still a separate type, so its items cannot be passed where ConcernModel
 * items are expected. Only the alter and select flags have setters.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class ConcernSeries extends RBResponse {
    private int code;
    private List<DataEntity> data;

    public int getCode() {
        return code;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String imgurl;
        private String msrp;
        private String title;
        /**
         * Both flags default to false and change only through setAlter and setSelect.
         */
        private boolean alter;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getMsrp() {
            return msrp;
        }

        public String getTitle() {
            return title;
        }

        public boolean isAlter() {
            return alter;
        }

        public void setAlter(boolean alter) {
            this.alter = alter;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
