/*
 * Plain data holder for a status envelope with a boolean debug and a list of DataBean entries,
 * each an int id with title, msrp and imgurl text and a select flag. Only DataBean overrides
 * toString, so logging an entry prints its five fields while logging the outer object uses the
 * inherited form.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class PK extends RBResponse {

    private int code;
    private String message;
    private double runtime;
    private boolean callback;
    private boolean status;
    /**
     * A boolean here, so unlike the Object debug in OwnersCommentsDetails it cannot hold any other
     * kind of value.
     */
    private boolean debug;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public double getRuntime() {
        return runtime;
    }

    public boolean isCallback() {
        return callback;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isDebug() {
        return debug;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String title;
        private String msrp;
        private String imgurl;
        /**
         * Starts false and changes only through setSelect; its current value is included in
         * toString.
         */
        private boolean select;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMsrp() {
            return msrp;
        }

        public String getImgurl() {
            return imgurl;
        }

        public boolean isSelect() {
            return select;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMsrp(String msrp) {
            this.msrp = msrp;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        /**
         * String fields are wrapped in single quotes and null prints as the word null, e.g. id 3,
         * title "A", null msrp and imgurl, select false gives DataBean{id=3, title='A',
         * msrp='null', imgurl='null', select=false}.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", msrp='" + msrp + '\'' +
                    ", imgurl='" + imgurl + '\'' +
                    ", select=" + select +
                    '}';
        }
    }


}
