/*
 * Models a user profile response: a top-level int code and a data block. The data block holds
 * social counts, a level, mobile and display names, a photo URL, a score, a uid and two message
 * flags. Only getters are declared, so nothing outside the class can change these values through
 * it.
 */
package com.talmeza.wangshangcheshi.bean;

public class User extends RBResponse {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int clubCount;
        private int fanCount;
        private int focusUser;
        private String level;
        private String mobile;
        /**
         * newMessageCount is a count and newMessage is a separate boolean; nothing here keeps the
         * two consistent.
         */
        private int newMessageCount;
        private String nickname;
        private String photoUrl;
        private String realname;
        private int score;
        private String uid;
        /**
         * The boolean fields default to false when nothing assigns them.
         */
        private boolean fouceMessage;
        private boolean newMessage;

        public int getClubCount() {
            return clubCount;
        }

        public int getFanCount() {
            return fanCount;
        }

        public int getFocusUser() {
            return focusUser;
        }

        public String getLevel() {
            return level;
        }

        public String getMobile() {
            return mobile;
        }

        public int getNewMessageCount() {
            return newMessageCount;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public String getRealname() {
            return realname;
        }

        public int getScore() {
            return score;
        }

        public String getUid() {
            return uid;
        }

        public boolean isFouceMessage() {
            return fouceMessage;
        }

        public boolean isNewMessage() {
            return newMessage;
        }
    }
}
