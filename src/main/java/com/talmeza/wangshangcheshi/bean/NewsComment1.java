/*
 * Models a comment list response: an int code and a DataBean with two lists of ListBean comments
 * (hot and list), a totalNum and a zan count. Each ListBean holds its replies as ReplysBean
 * entries. ding and isding have setters on both comments and replies, so both values can be
 * updated in place. ReplysBean also has a public constructor and setters for most of its fields,
 * so a reply object can be created and filled in code rather than only from a response.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class NewsComment1 extends RBResponse {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * hot and list share the ListBean type but are separate lists, and either may be null when
         * absent.
         */
        private List<ListBean> hot;
        private List<ListBean> list;
        /**
         * totalNum is an int kept apart from the list sizes; nothing here keeps the two equal.
         */
        private int totalNum;
        private int zan;

        public List<ListBean> getHot() {
            return hot;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getTotalNum() {
            return totalNum;
        }

        public int getZan() {
            return zan;
        }

        public static class ListBean {
            private String comments;
            /**
             * ding and isding are independent ints. setDing does not touch isding, so callers that
             * change one must set the other themselves to keep them consistent.
             */
            private int ding;
            private String dt;
            private int id;
            private int isding;
            private List<ReplysBean> replys;
            private String type;
            private String user_img_url;
            /**
             * userid is a String here but an int in ReplysBean, so comparing a reply's userid with
             * a comment's needs a conversion.
             */
            private String userid;
            private String username;

            public String getComments() {
                return comments;
            }

            public int getDing() {
                return ding;
            }

            public void setDing(int ding) {
                this.ding = ding;
            }

            public String getDt() {
                return dt;
            }

            public int getId() {
                return id;
            }

            public int getIsding() {
                return isding;
            }

            public void setIsding(int isding) {
                this.isding = isding;
            }

            public List<ReplysBean> getReplys() {
                return replys;
            }

            public String getType() {
                return type;
            }

            public String getUser_img_url() {
                return user_img_url;
            }

            public String getUserid() {
                return userid;
            }

            public String getUsername() {
                return username;
            }

            public static class ReplysBean {
                private String comments;
                private int ding;
                private String dt;
                private int id;
                private int isding;
                private String to_username;
                private String type;
                private int userid;
                private String username;

                /**
                 * The public no-arg constructor plus setters let a reply be assembled in code.
                 * type has no setter and stays null on such an instance.
                 */
                public ReplysBean() {
                }

                public String getComments() {
                    return comments;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public int getDing() {
                    return ding;
                }

                public void setDing(int ding) {
                    this.ding = ding;
                }

                public String getDt() {
                    return dt;
                }

                public void setDt(String dt) {
                    this.dt = dt;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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

                public void setTo_username(String to_username) {
                    this.to_username = to_username;
                }

                public String getType() {
                    return type;
                }

                public int getUserid() {
                    return userid;
                }

                public void setUserid(int userid) {
                    this.userid = userid;
                }

                public String getUsername() {
                    return username;
                }

                public void setUsername(String username) {
                    this.username = username;
                }
            }
        }
    }
}
