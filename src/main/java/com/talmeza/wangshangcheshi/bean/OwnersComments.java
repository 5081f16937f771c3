/*
 * Holds a parsed response whose DataEntity payload carries score summaries plus a list of entries,
 * each with user name, avatar, good and bad text, price and a zan count. All classes are plain
 * getter/setter holders with no validation, so null lists and default values reach callers
 * unchanged. Counts, rank and score are Strings, so any numeric parsing is left to the caller,
 * while DetailListEntity.value is a double. The click flag on each entry changes only through its
 * setter and is false until set.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.ArrayList;
import java.util.List;

public class OwnersComments extends RBResponse{

    private int code;
    private boolean status;
    private String message;
    private boolean debug;
    /**
     * Null until set. Callers reaching detailList or dianping must check both this field and the
     * lists.
     */
    private DataEntity data;
    private boolean callback;
    private double runtime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public boolean isCallback() {
        return callback;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public double getRuntime() {
        return runtime;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public static class DataEntity {

        /**
         * Typed as ArrayList while dianping is a List, so setDetailList accepts only an ArrayList
         * or a subclass of it.
         */
        private ArrayList<DetailListEntity> detailList;
        /**
         * A count kept as a String. Compare or sum it only after parsing, and expect null when it
         * was never set.
         */
        private String dianp_count;
        private String rank;
        private List<DianpingEntity> dianping;
        private String rank_count;
        /**
         * Score as text, not a number. For example, 4.5 stays the string "4.5" until a caller
         * parses it.
         */
        private String score;

        public ArrayList<DetailListEntity> getDetailList() {
            return detailList;
        }

        public void setDetailList(ArrayList<DetailListEntity> detailList) {
            this.detailList = detailList;
        }

        public String getDianp_count() {
            return dianp_count;
        }

        public void setDianp_count(String dianp_count) {
            this.dianp_count = dianp_count;
        }

        public String getRank() {
            return rank;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public List<DianpingEntity> getDianping() {
            return dianping;
        }

        public void setDianping(List<DianpingEntity> dianping) {
            this.dianping = dianping;
        }

        public String getRank_count() {
            return rank_count;
        }

        public void setRank_count(String rank_count) {
            this.rank_count = rank_count;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        /**
         * One line of the score summary. value is a double, while rank and txt are free text.
         */
        public static class DetailListEntity {

            private double value;
            private String rank;
            private String txt;

            public double getValue() {
                return value;
            }

            public void setValue(double value) {
                this.value = value;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }
        }

        /**
         * One entry of the dianping list. Every field is a String except zan, which is an int, and
         * click, which is a boolean.
         */
        public static class DianpingEntity {

            private String date;
            private String id;
            private String actualoil;
            private String bad;
            private String good;
            private String buy_city;

            private String username;
            private String avatar;
            /**
             * An int, so it is 0 if never set. Changing it alters only this object.
             */
            private int zan;
            private String buycar;
            private String price;
            private String prdtitle;
            private String targetUrl;
            /**
             * False until set. It lives only on this object, so toggling it leaves zan unchanged
             * unless the caller also calls setZan.
             */
            private boolean click;//是否已点赞
            public boolean isClick() {
                return click;
            }

            public void setClick(boolean click) {
                this.click = click;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getActualoil() {
                return actualoil;
            }

            public void setActualoil(String actualoil) {
                this.actualoil = actualoil;
            }

            public String getBad() {
                return bad;
            }

            public void setBad(String bad) {
                this.bad = bad;
            }

            public String getGood() {
                return good;
            }

            public void setGood(String good) {
                this.good = good;
            }

            public String getBuy_city() {
                return buy_city;
            }

            public void setBuy_city(String buy_city) {
                this.buy_city = buy_city;
            }


            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getZan() {
                return zan;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }

            /**
             * The accessor is named buy_car while the field is buycar, so mapping by field name
             * and mapping by accessor name see different keys.
             */
            public String getBuy_car() {
                return buycar;
            }

            public void setBuy_car(String buycar) {
                this.buycar = buycar;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPrdtitle() {
                return prdtitle;
            }

            public void setPrdtitle(String prdtitle) {
                this.prdtitle = prdtitle;
            }

            public String getTargetUrl() {
                return targetUrl;
            }

            public void setTargetUrl(String targetUrl) {
                this.targetUrl = targetUrl;
            }
        }
    }
}
