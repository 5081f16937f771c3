/*
 * Carries one location response: a code, status, message, debug and callback flags, a runtime
 * value, and a DataEntity that pairs a numeric city and province with their names. Every member is
 * a plain private field behind a getter and setter with no checks, so values come back exactly as
 * they were set.
 */
package com.talmeza.wangshangcheshi.bean;

public class Location extends RBResponse {

    private int code;
    private boolean status;
    /**
     * Stays null until setData runs, so getData().getCity() throws NullPointerException when no
     * data was stored.
     */
    private DataEntity data;
    private String message;
    private boolean debug;
    private boolean callback;
    private double runtime;

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public int getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isCallback() {
        return callback;
    }

    public double getRuntime() {
        return runtime;
    }

    public static class DataEntity {
        /**
         * City and province are ints and default to 0 when never set, so a 0 cannot be told apart
         * from an unset value through these getters alone.
         */
        private int city;
        private String cityname;
        private int province;
        private String provincename;

        public void setCity(int city) {
            this.city = city;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public void setProvince(int province) {
            this.province = province;
        }

        public void setProvincename(String provincename) {
            this.provincename = provincename;
        }

        public int getCity() {
            return city;
        }

        public String getCityname() {
            return cityname;
        }

        public int getProvince() {
            return province;
        }

        public String getProvincename() {
            return provincename;
        }
    }
}
