/*
 * Holds a list of picture results. Each names a product by prdid and carries a name, a price
 * string, a picture link, a type and a subclass string. No code here assigns the fields, so each
 * getter returns null until the field is set from outside the class.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SearchPic extends RBResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String catesubclass;
        private String msrp;
        private String name;
        private String picurl;
        private String prdid;
        private String type;

        public String getCatesubclass() {
            return catesubclass;
        }

        public String getMsrp() {
            return msrp;
        }

        public String getName() {
            return name;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getPrdid() {
            return prdid;
        }

        public String getType() {
            return type;
        }
    }
}
