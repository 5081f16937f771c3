/*
 * Carries a code, a status flag and a message. Its nested DataBean holds the session details: two
 * token strings, a session id, a user name and a first-login flag.
 */
package com.talmeza.wangshangcheshi.bean;

public class Register extends RBResponse {
    private int code;
    private DataBean data;
    private String message;
    private boolean status;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public static class DataBean {
        private String cheshi_token;
        private boolean isfirstlogin;
        private String session_id;
        private String token;
        private String username;

        public String getCheshi_token() {
            return cheshi_token;
        }

        /**
         * The getter keeps the field's exact name. An unset boolean reads false, which cannot be
         * told apart from an explicit false.
         */
        public boolean isfirstlogin() {
            return isfirstlogin;
        }

        public String getSession_id() {
            return session_id;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }
    }
}
