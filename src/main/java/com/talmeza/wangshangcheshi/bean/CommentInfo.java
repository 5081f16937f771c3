/*
 * Wraps one comment record, extending RBResponse, together with its nested list of replies. The
 * outer data object and the comment's own fields have getters only, so the shown code never
 * assigns them and they stay null or zero unless something fills the private fields. Each reply is
 * a ReplysBean. Only its ding and isding counts can be changed after creation, through setters.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class CommentInfo extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String comments;
        private int ding;
        private String dt;
        private int id;
        /**
         * May be null when nothing filled it. getReplys returns this same list reference, so a
         * caller's changes to the list show up here.
         */
        private List<ReplysBean> replys;
        private String u_member_url;
        private String user_img_url;
        private String username;

        public String getComments() {
            return comments;
        }

        public int getDing() {
            return ding;
        }

        public String getDt() {
            return dt;
        }

        public int getId() {
            return id;
        }

        public List<ReplysBean> getReplys() {
            return replys;
        }

        public String getU_member_url() {
            return u_member_url;
        }

        public String getUser_img_url() {
            return user_img_url;
        }

        public String getUsername() {
            return username;
        }

        public static class ReplysBean {
            private String comments;
            private int ding;
            private String dt;
            /**
             * A reply's id is a String, while the parent comment's id is an int, so the two are
             * not compared directly.
             */
            private String id;
            private int isding;
            private String to_username;
            private int userid;
            private String username;

            public String getComments() {
                return comments;
            }

            public int getDing() {
                return ding;
            }

            /**
             * One of only two mutable fields in a reply. It lets a caller change the count on an
             * existing reply object without rebuilding it.
             */
            public void setDing(int ding) {
                this.ding = ding;
            }

            public String getDt() {
                return dt;
            }

            public String getId() {
                return id;
            }

            public int getIsding() {
                return isding;
            }

            public void setIsding(int isding) {
                this.isding = isding;
            }

            public String getTo_username() {
                return to_username;
            }

            public int getUserid() {
                return userid;
            }

            public String getUsername() {
                return username;
            }
        }
    }
}
