/*
 * Models the reply to a zan or collect action: a code, a message, and a data block with exp and
 * score as strings and num and status as ints.
 */
package com.talmeza.wangshangcheshi.bean;

public class ZanOrCollect extends RBResponse {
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
        private int num;
        private String score;
        private int status;

        public String getExp() {
            return exp;
        }

        public int getNum() {
            return num;
        }

        public String getScore() {
            return score;
        }

        public int getStatus() {
            return status;
        }
    }
}
