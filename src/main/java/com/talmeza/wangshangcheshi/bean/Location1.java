/*
 * Carries a location response in a second shape: alongside the usual code, status, message,
 * callback and runtime fields, its DataBean stores cityid and proid numbers, their names,
 * cityAlpha and ename. Fields are private with unchecked getters and setters, and nothing links
 * this class to Location, so the two data shapes are not interchangeable.
 */
package com.talmeza.wangshangcheshi.bean;

public class Location1 extends RBResponse {

    private int code;
    private boolean status;
    /**
     * Null until setData is called; callers must check it before reading any city or province
     * field.
     */
    private DataBean data;
    private String message;
    /**
     * Typed as Object rather than boolean, so getDebug may return any value or null and a caller
     * must test its type before treating it as a flag.
     */
    private Object debug;
    private boolean callback;
    private double runtime;

    public int getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Object getDebug() {
        return debug;
    }

    public boolean isCallback() {
        return callback;
    }

    public double getRuntime() {
        return runtime;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public static class DataBean {

        private String cityAlpha;
        /**
         * Both ids are ints and read as 0 when never set, while the four String fields read as
         * null.
         */
        private int cityid;
        private String cityname;
        private String ename;
        private int proid;
        private String proname;

        public String getCityAlpha() {
            return cityAlpha;
        }

        public int getCityid() {
            return cityid;
        }

        public String getCityname() {
            return cityname;
        }

        public String getEname() {
            return ename;
        }

        public int getProid() {
            return proid;
        }

        public String getProname() {
            return proname;
        }

        public void setCityAlpha(String cityAlpha) {
            this.cityAlpha = cityAlpha;
        }

        public void setCityid(int cityid) {
            this.cityid = cityid;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public void setProid(int proid) {
            this.proid = proid;
        }

        public void setProname(String proname) {
            this.proname = proname;
        }
    }
}
