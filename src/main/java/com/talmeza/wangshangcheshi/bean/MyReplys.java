/*
 * Response with an int code and a data object holding postList, a list of PostListBean entries.
 * Each entry has attachment, date and message strings plus two nested objects: lastInfo, with
 * author, message and photo, and threadInfo, with subject and url. Nothing here has a setter, so
 * all values come from whatever fills the private fields.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class MyReplys extends RBResponse {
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
         * Reached as getData().getPostList(). Both data and postList may be null, so check each
         * level before iterating.
         */
        private List<PostListBean> postList;

        public List<PostListBean> getPostList() {
            return postList;
        }

        public static class PostListBean {
            private String attachment;
            private String date;
            /**
             * Either nested object may be null independently. Its message is a separate field from
             * the entry's own message.
             */
            private LastInfoBean lastInfo;
            private String message;
            private ThreadInfoBean threadInfo;

            public String getAttachment() {
                return attachment;
            }

            public String getDate() {
                return date;
            }

            public LastInfoBean getLastInfo() {
                return lastInfo;
            }

            public String getMessage() {
                return message;
            }

            public ThreadInfoBean getThreadInfo() {
                return threadInfo;
            }

            public static class LastInfoBean {
                private String author;
                private String message;
                private String photo;

                public String getAuthor() {
                    return author;
                }

                public String getMessage() {
                    return message;
                }

                public String getPhoto() {
                    return photo;
                }
            }

            public static class ThreadInfoBean {
                private String subject;
                private String url;

                public String getSubject() {
                    return subject;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
