/*
 * Response carrying a list of plain strings and a message. The nested TypeData, a mutable txt
 * string with a boolean flag, is not referenced by the response's own fields, so its instances are
 * created apart from the response.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class InformTypeInfo extends RBResponse {
    private List<String> data;
    private String message;

    public List<String> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class TypeData {
        private String txt;
        /**
         * Starts false and changes only through setaBoolean.
         */
        private boolean aBoolean;

        public TypeData() {
        }

        public String getTxt() {
            return txt;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public boolean isaBoolean() {
            return aBoolean;
        }

        public void setaBoolean(boolean aBoolean) {
            this.aBoolean = aBoolean;
        }
    }
}
