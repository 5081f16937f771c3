/*
 * Holds a filter-condition response: the same status envelope as the other responses, wrapping a
 * list of condition items, each with an item label, a parameter name, a separator, a type string
 * and a list of selectable options. Each option carries a plain and an alternate image link,
 * display text, a value and a checked flag that callers can flip through setIschecx. Three int
 * constants name the picture modes; no method in this class reads them.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.ArrayList;
import java.util.List;

public class SelectCondition extends RBResponse{

    private int code;
    private String message;
    private double runtime;
    private boolean status;
    private boolean debug;
    private boolean callback;
    /**
     * Null until setData is called; getData returns this same list, not a copy.
     */
    private List<DataEntity> data;



    /**
     * 单选图片
     */
    public static final int TYPE_SINGLE_PICTURE = 0;
    /**
     * 多选图片
     */
    public static final int TYPE_MULTIPLE_PICTURE = 1;
    /**
     * 无图片
     */
    public static final int TYPE_NONE_PICTURE = 2;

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
     * One condition item; paramName, separater and type are stored as given, and no getter here
     * parses, splits or combines them.
     */
    public static class DataEntity{
        private String item;
        /**
         * Declared as ArrayList rather than List, so setOption only accepts an ArrayList, and
         * getOption hands back that same instance.
         */
        private ArrayList<OptionEntity> option;
        private String paramName;
        private String separater;
        private String type;
        public void setItem(String item) {
            this.item = item;
        }

        public void setOption(ArrayList<OptionEntity> option) {
            this.option = option;
        }

        public void setParamName(String paramName) {
            this.paramName = paramName;
        }

        public void setSeparater(String separater) {
            this.separater = separater;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getItem() {
            return item;
        }

        public ArrayList<OptionEntity> getOption() {
            return option;
        }

        public String getParamName() {
            return paramName;
        }

        public String getSeparater() {
            return separater;
        }

        public String getType() {
            return type;
        }

        public static class OptionEntity {
            private String img;
            /**
             * Stored independently of img; setting one leaves the other unchanged, and no method
             * here picks between them.
             */
            private String imgon;
            private String txt;
            private String value;
            /**
             * Starts false on each new option and only changes through setIschecx; because
             * getOption returns the live list, flipping the flag on an option taken from it
             * changes the state this item holds.
             */
            private boolean ischecx;

            public void setImg(String img) {
                this.img = img;
            }

            public void setImgon(String imgon) {
                this.imgon = imgon;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setIschecx(boolean ischecx) {
                this.ischecx = ischecx;
            }

            public String getImg() {
                return img;
            }

            public String getImgon() {
                return imgon;
            }

            public String getTxt() {
                return txt;
            }

            public String getValue() {
                return value;
            }

            public boolean ischecx() {
                return ischecx;
            }
        }
    }
}
