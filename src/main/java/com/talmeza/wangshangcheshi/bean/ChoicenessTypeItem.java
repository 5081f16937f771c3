/*
 * Holds a list of DataDTO entries in which status is the only value that can change after filling.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class ChoicenessTypeItem extends RBResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String columns;
        private String id;
        private String pic1;
        private boolean status;

        public String getColumns() {
            return columns;
        }

        public String getId() {
            return id;
        }

        public String getPic1() {
            return pic1;
        }

        public boolean isStatus() {
            return status;
        }

        /**
         * Sets status on this entry only. If just one entry at a time should be marked, the caller
         * must clear status on the others.
         */
        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
