/*
 * Plain data holder for a reply made of a status envelope (code, message, runtime, callback,
 * status, debug) plus a list of DataBean records, each mixing identity strings, float scores and
 * text details. It extends RBResponse, so an instance can be passed wherever that base type is
 * expected. Nothing here is computed: each getter returns the field as last assigned, and fields
 * never assigned keep Java defaults (0, 0.0, false, null). Instances are mutable and
 * unsynchronized, so fill one on a single thread before sharing it.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class OwnersCommentsDetails extends RBResponse {

    /**
     * Stays 0 when never set, so this field alone cannot tell an absent code from a real 0.
     */
    private int code;
    private String message;
    private double runtime;
    private boolean callback;
    private boolean status;
    /**
     * Typed Object rather than boolean as in PK and PhotoData1, so it takes any value assigned;
     * check its runtime type before casting it.
     */
    private Object debug;
    /**
     * Null until setData is called; a null list and an empty list are different states, so guard
     * for null before iterating.
     */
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

    public Object getDebug() {
        return debug;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's data.
     */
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

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record with eight float scores (apperance through costefficient), while price,
     * actualoilconsumption, month and year stay Strings, so no numeric check is applied to those
     * here.
     */
    public static class DataBean {
        /**
         * Ids are Strings here, so compare them with equals rather than ==, and expect no numeric
         * ordering.
         */
        private String id;
        private String prdid;
        private String prdname;
        private String catesubclass;
        private String userid;
        private String username;
        /**
         * Each float score defaults to 0.0f when unset, so a real zero score and a missing one
         * read the same.
         */
        private float apperance;
        private float internal;
        private float comfortableness;
        private float space;
        private float power;
        private float oilconsumption;
        private float maneuverability;
        private float costefficient;
        private String buyArea;
        /**
         * Kept as text: any sum or comparison needs a parse by the caller, and Float.parseFloat
         * throws NumberFormatException on non-numeric text and NullPointerException on null.
         */
        private String price;
        private String actualoilconsumption;
        private String buycar;
        /**
         * month and year are separate Strings; sorting them as text puts "10" before "9", so parse
         * them before ordering or building a date.
         */
        private String month;
        private String year;
        private String dt;
        /**
         * The only int in the record, 0 until set; incrementing it past 2147483647 wraps to a
         * negative value with no error.
         */
        private int ding;
        private String avatar;
        private String city;
        private String province;
        /**
         * The eleven fell_ fields are independent Strings with no link enforced between them; each
         * is null until its own setter runs, so check each before display.
         */
        private String fell_qt;
        private String fell_dl;
        private String fell_kj;
        private String fell_xjb;
        private String fell_wg;
        private String fell_my;
        private String fell_bmy;
        private String fell_yh;
        private String fell_ssx;
        private String fell_ck;
        private String fell_ns;
        /**
         * Defaults to false and changes only through setClick; no other member touches it.
         */
        private boolean click;

        public String getId() {
            return id;
        }

        public String getPrdid() {
            return prdid;
        }

        public String getPrdname() {
            return prdname;
        }

        public String getCatesubclass() {
            return catesubclass;
        }

        public String getUserid() {
            return userid;
        }

        public String getUsername() {
            return username;
        }

        public float getApperance() {
            return apperance;
        }

        public float getInternal() {
            return internal;
        }

        public float getComfortableness() {
            return comfortableness;
        }

        public float getSpace() {
            return space;
        }

        public float getPower() {
            return power;
        }

        public float getOilconsumption() {
            return oilconsumption;
        }

        public float getManeuverability() {
            return maneuverability;
        }

        public float getCostefficient() {
            return costefficient;
        }

        public String getBuyArea() {
            return buyArea;
        }

        public String getPrice() {
            return price;
        }

        public String getActualoilconsumption() {
            return actualoilconsumption;
        }

        public String getBuycar() {
            return buycar;
        }

        public String getMonth() {
            return month;
        }

        public String getYear() {
            return year;
        }

        public String getDt() {
            return dt;
        }

        public int getDing() {
            return ding;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getCity() {
            return city;
        }

        public String getProvince() {
            return province;
        }

        public String getFell_qt() {
            return fell_qt;
        }

        public String getFell_dl() {
            return fell_dl;
        }

        public String getFell_kj() {
            return fell_kj;
        }

        public String getFell_xjb() {
            return fell_xjb;
        }

        public String getFell_wg() {
            return fell_wg;
        }

        public String getFell_my() {
            return fell_my;
        }

        public String getFell_bmy() {
            return fell_bmy;
        }

        public String getFell_yh() {
            return fell_yh;
        }

        public String getFell_ssx() {
            return fell_ssx;
        }

        public String getFell_ck() {
            return fell_ck;
        }

        public String getFell_ns() {
            return fell_ns;
        }

        public boolean isClick() {
            return click;
        }

        /**
         * Setters store the argument as given with no null or range check, so a null or
         * out-of-range value passes straight through to the matching getter.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setPrdid(String prdid) {
            this.prdid = prdid;
        }

        public void setCatesubclass(String catesubclass) {
            this.catesubclass = catesubclass;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setApperance(float apperance) {
            this.apperance = apperance;
        }

        public void setInternal(float internal) {
            this.internal = internal;
        }

        public void setComfortableness(float comfortableness) {
            this.comfortableness = comfortableness;
        }

        public void setSpace(float space) {
            this.space = space;
        }

        public void setPower(float power) {
            this.power = power;
        }

        public void setOilconsumption(float oilconsumption) {
            this.oilconsumption = oilconsumption;
        }

        public void setManeuverability(float maneuverability) {
            this.maneuverability = maneuverability;
        }

        public void setCostefficient(float costefficient) {
            this.costefficient = costefficient;
        }

        public void setBuyArea(String buyArea) {
            this.buyArea = buyArea;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setActualoilconsumption(String actualoilconsumption) {
            this.actualoilconsumption = actualoilconsumption;
        }

        public void setBuycar(String buycar) {
            this.buycar = buycar;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public void setDing(int ding) {
            this.ding = ding;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setFell_qt(String fell_qt) {
            this.fell_qt = fell_qt;
        }

        public void setFell_dl(String fell_dl) {
            this.fell_dl = fell_dl;
        }

        public void setFell_kj(String fell_kj) {
            this.fell_kj = fell_kj;
        }

        public void setFell_xjb(String fell_xjb) {
            this.fell_xjb = fell_xjb;
        }

        public void setFell_wg(String fell_wg) {
            this.fell_wg = fell_wg;
        }

        public void setFell_my(String fell_my) {
            this.fell_my = fell_my;
        }

        public void setFell_bmy(String fell_bmy) {
            this.fell_bmy = fell_bmy;
        }

        public void setFell_yh(String fell_yh) {
            this.fell_yh = fell_yh;
        }

        public void setFell_ssx(String fell_ssx) {
            this.fell_ssx = fell_ssx;
        }

        public void setFell_ck(String fell_ck) {
            this.fell_ck = fell_ck;
        }

        public void setFell_ns(String fell_ns) {
            this.fell_ns = fell_ns;
        }

        public void setClick(boolean click) {
            this.click = click;
        }
    }


}
