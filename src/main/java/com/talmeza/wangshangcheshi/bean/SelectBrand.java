/*
 * Holds a brand list response: a status envelope (code, message, runtime and three flags) wrapping
 * a list of letter groups, and each group holds its own list of brands with an image link, an int
 * id and a name. Every type is a plain holder whose setters store the given value and whose
 * getters return it unchanged, so groups and brands come back in the order they were set. The
 * group type extends BaseIndexBean and returns its letter from getSuspensionTag.
 */
package com.talmeza.wangshangcheshi.bean;

import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexBean;

import java.util.List;

public class SelectBrand extends RBResponse {

    private int code;
    private String message;
    private double runtime;
    private boolean status;
    private boolean debug;
    private boolean callback;
    /**
     * Stores the list reference as given, and getData returns that same list, so changes a caller
     * makes to it show up in this object.
     */
    private List<DataEntity> data;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public double getRuntime() {
        return runtime;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isCallback() {
        return callback;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * One letter group; letter is returned by both getLetter and getSuspensionTag, so a group
     * whose letter was never set gives null from both.
     */
    public static class DataEntity extends BaseIndexBean {
        private String letter;
        /**
         * Stored separately from signList, and nothing here keeps it equal to signList's size; a
         * group with three brands can still report any totalNum that was set.
         */
        private int totalNum;
        private List<SignListEntity> signList;

        public void setLetter(String letter) {
            this.letter = letter;
        }

        public void setTotalNum(int totalNum) {
            this.totalNum = totalNum;
        }

        public void setSignList(List<SignListEntity> signList) {
            this.signList = signList;
        }

        public String getLetter() {
            return letter;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public List<SignListEntity> getSignList() {
            return signList;
        }


        @Override
        public String getSuspensionTag() {
            return letter;
        }

        public static class SignListEntity {
            private String imgurl;
            private int signid;
            private String signname;

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setSignid(int signid) {
                this.signid = signid;
            }

            public void setSignname(String signname) {
                this.signname = signname;
            }

            public String getImgurl() {
                return imgurl;
            }

            public int getSignid() {
                return signid;
            }

            public String getSignname() {
                return signname;
            }
        }
    }

}
