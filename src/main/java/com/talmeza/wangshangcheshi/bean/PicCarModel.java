/*
 * Models a response listing DataEntity rows with a long id, a title and an ischecx flag, each of
 * which has a setter.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class PicCarModel extends RBResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * id is a long, unlike the int ids in other beans here, so pass it on without narrowing it
         * to int.
         */
        private long id;
        private String title;
        /**
         * Defaults to false. Its getter is named ischecx() rather than following the isX pattern,
         * so it must be called by that exact name.
         */
        private boolean ischecx;

        public DataEntity() {
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean ischecx() {
            return ischecx;
        }

        public void setIschecx(boolean ischecx) {
            this.ischecx = ischecx;
        }
    }
}
