/*
 * Response with a message string and a data object of exp, score and status. All are strings with
 * getters only, so any numeric use needs parsing by the caller.
 */
package com.talmeza.wangshangcheshi.bean;

public class FocusMessage extends RBResponse {
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private String exp;
        private String score;
        private String status;

        public String getExp() {
            return exp;
        }

        public String getScore() {
            return score;
        }

        public String getStatus() {
            return status;
        }
    }
}
