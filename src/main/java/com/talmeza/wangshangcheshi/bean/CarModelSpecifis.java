/*
 * Holds a nested data record: a top-level object with code, message and status fields plus
 * callback, debug and runtime fields. Its data is a DataEntity holding one PrdinfoEntity and a
 * list of ProListEntity items. Every field has a plain getter and setter with no checks or copies,
 * so values come back exactly as last stored. Fields that are never set keep Java defaults of 0,
 * 0.0, false or null.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

/**
 * 车型参数
 */
public class CarModelSpecifis extends RBResponse {

    /**
     * Unlike the sibling beans in this package, this wrapper also carries callback, debug and
     * runtime.
     */
    private boolean callback;
    private int code;
    private DataEntity data;
    private boolean debug;
    private String message;
    /**
     * runtime is a double, so an absent value reads as 0.0 rather than null.
     */
    private double runtime;
    private boolean status;

    public boolean isCallback() {
        return callback;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getRuntime() {
        return runtime;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataEntity {

        /**
         * A single object, not a list. It is null until set, so getPrdinfo().getTitle() throws
         * NullPointerException when no prdinfo was stored.
         */
        private PrdinfoEntity prdinfo;
        private List<ProListEntity> pro_list;

        public PrdinfoEntity getPrdinfo() {
            return prdinfo;
        }

        public void setPrdinfo(PrdinfoEntity prdinfo) {
            this.prdinfo = prdinfo;
        }

        public List<ProListEntity> getPro_list() {
            return pro_list;
        }

        public void setPro_list(List<ProListEntity> pro_list) {
            this.pro_list = pro_list;
        }

        /**
         * minprice and msrp are strings, so arithmetic or sorting needs parsing first and must
         * cope with null or non-numeric text. As text, "12.5" sorts before "9.8".
         */
        public static class PrdinfoEntity {

            private String auto_type;
            private String catesubclass;
            private String gearbox;
            /**
             * id is a String here but an int in ProListEntity, so matching a pro_list item against
             * prdinfo needs a conversion on one side.
             */
            private String id;
            /**
             * is_focus is the only int field in this entity and reads 0 when unset.
             */
            private int is_focus;
            private String minprice;
            private String msrp;
            private String pailiang;
            private String paramurl;
            private String queryurl;
            private String shareUrl;
            private String title;
            private String titleimg;
            private String yuyueUrl;
            /**
             * colors holds bare strings and is returned as stored, so it may be null or empty.
             */
            private List<String> colors;

            public String getAuto_type() {
                return auto_type;
            }

            public void setAuto_type(String auto_type) {
                this.auto_type = auto_type;
            }

            public String getCatesubclass() {
                return catesubclass;
            }

            public void setCatesubclass(String catesubclass) {
                this.catesubclass = catesubclass;
            }

            public String getGearbox() {
                return gearbox;
            }

            public void setGearbox(String gearbox) {
                this.gearbox = gearbox;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getIs_focus() {
                return is_focus;
            }

            public void setIs_focus(int is_focus) {
                this.is_focus = is_focus;
            }

            public String getMinprice() {
                return minprice;
            }

            public void setMinprice(String minprice) {
                this.minprice = minprice;
            }

            public String getMsrp() {
                return msrp;
            }

            public void setMsrp(String msrp) {
                this.msrp = msrp;
            }

            public String getPailiang() {
                return pailiang;
            }

            public void setPailiang(String pailiang) {
                this.pailiang = pailiang;
            }

            public String getParamurl() {
                return paramurl;
            }

            public void setParamurl(String paramurl) {
                this.paramurl = paramurl;
            }

            public String getQueryurl() {
                return queryurl;
            }

            public void setQueryurl(String queryurl) {
                this.queryurl = queryurl;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleimg() {
                return titleimg;
            }

            public void setTitleimg(String titleimg) {
                this.titleimg = titleimg;
            }

            public String getYuyueUrl() {
                return yuyueUrl;
            }

            public void setYuyueUrl(String yuyueUrl) {
                this.yuyueUrl = yuyueUrl;
            }

            public List<String> getColors() {
                return colors;
            }

            public void setColors(List<String> colors) {
                this.colors = colors;
            }
        }

        /**
         * Two-field item with an int id, so a missing id reads as 0.
         */
        public static class ProListEntity {

            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
