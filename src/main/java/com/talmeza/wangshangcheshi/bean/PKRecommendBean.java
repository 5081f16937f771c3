/*
 * Plain data holder whose envelope has only code, message and status, with a single DataBean
 * object rather than a list. That DataBean carries an int id, name, compare_url and a list of
 * ListBean entries, so data is reached outer object, then data, then list, then each entry. Every
 * getter returns the stored reference, so a null data or list must be checked before walking down.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class PKRecommendBean extends RBResponse {

    private int code;
    private String message;
    private boolean status;
    /**
     * One object, not a list as in PK; null until setData runs, so getData().getList() on an
     * unfilled instance throws NullPointerException.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int here while ListBean.id is a String, so matching them needs a conversion, e.g.
         * String.valueOf(5) equals "5".
         */
        private int id;
        private String name;
        private String compare_url;
        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCompare_url() {
            return compare_url;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCompare_url(String compare_url) {
            this.compare_url = compare_url;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * All five fields are Strings, including id and msrp; none is parsed or checked in this
         * class.
         */
        public static class ListBean {
            private String id;
            private String name;
            private String msrp;
            private String img;
            private String catesubclass;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getImg() {
                return img;
            }

            public String getCatesubclass() {
                return catesubclass;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setMsrp(String msrp) {
                this.msrp = msrp;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setCatesubclass(String catesubclass) {
                this.catesubclass = catesubclass;
            }
        }
    }


}
