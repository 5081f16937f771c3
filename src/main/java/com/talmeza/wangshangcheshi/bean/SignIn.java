/*
 * Carries a code and a message, plus a DataBean with a status flag and experience and score values
 * kept as strings.
 */
package com.talmeza.wangshangcheshi.bean;

public class SignIn extends RBResponse {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private String exp;
        private String score;
        private boolean status;

        public String getExp() {
            return exp;
        }

        public String getScore() {
            return score;
        }

        /**
         * An unset status reads false, the same as an explicit false.
         */
        public boolean isStatus() {
            return status;
        }
    }
}
