/*
 * Carries a code and a message, plus a DataBean of result fields. These are a status flag, a
 * message string, ids and flags as ints, a user nickname and photo link, and experience, score and
 * value strings.
 */
package com.talmeza.wangshangcheshi.bean;

public class Status extends RBResponse {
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
        private int comment_id;
        private String exp;
        /**
         * is_focus is an int flag, so unset it reads 0, as do comment_id and type.
         */
        private int is_focus;
        private String msg;
        private String nickname;
        private String photoUrl;
        private String score;
        private boolean status;
        private int type;
        private String value;

        public int getComment_id() {
            return comment_id;
        }

        public String getExp() {
            return exp;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public String getMsg() {
            return msg;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getScore() {
            return score;
        }

        /**
         * This boolean getter is named getStatus rather than isStatus, unlike the status getter in
         * Register.
         */
        public boolean getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
