/*
 * Holds code, message and status beside a list of DataBean items whose fields are all strings
 * apart from the show_3d flag. Each member is a direct getter/setter pair with no parsing. Any
 * numeric comparison on the price fields therefore needs the caller to convert the strings first
 * and to handle null or non-numeric text.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class EnquiryRecommend1 extends RBResponse {

    private int code;
    private String message;
    private boolean status;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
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

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id is a String here, whereas the ListBean in EnquiryRecommend stores id as an int, so
         * code that reads id from both item types needs a conversion.
         */
        private String id;
        private String imgurl;
        private String jiangjia;
        private String maxmsrp;
        /**
         * The prices stay text: comparing "900" and "1000" as strings puts "1000" first because
         * '1' sorts before '9', so sort or compare only after parsing.
         */
        private String maxprice;
        private String minmsrp;
        private String minprice;
        private String name;
        private String priceString;
        /**
         * Under the JavaBeans naming rule, the boolean getter isShow_3d exposes this as a property
         * named show_3d.
         */
        private boolean show_3d;

        public String getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getJiangjia() {
            return jiangjia;
        }

        public String getMaxmsrp() {
            return maxmsrp;
        }

        public String getMaxprice() {
            return maxprice;
        }

        public String getMinmsrp() {
            return minmsrp;
        }

        public String getMinprice() {
            return minprice;
        }

        public String getName() {
            return name;
        }

        public String getPriceString() {
            return priceString;
        }

        public boolean isShow_3d() {
            return show_3d;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setJiangjia(String jiangjia) {
            this.jiangjia = jiangjia;
        }

        public void setMaxmsrp(String maxmsrp) {
            this.maxmsrp = maxmsrp;
        }

        public void setMaxprice(String maxprice) {
            this.maxprice = maxprice;
        }

        public void setMinmsrp(String minmsrp) {
            this.minmsrp = minmsrp;
        }

        public void setMinprice(String minprice) {
            this.minprice = minprice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPriceString(String priceString) {
            this.priceString = priceString;
        }

        public void setShow_3d(boolean show_3d) {
            this.show_3d = show_3d;
        }
    }
}
