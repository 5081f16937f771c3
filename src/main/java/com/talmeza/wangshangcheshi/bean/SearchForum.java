/*
 * Wraps one data object holding three lists. They are forum id/name pairs; posts, each with a
 * subject, an author name, a date string, a thumbnail and share fields; and id/name pairs for time
 * filters. Each getter returns the instance the bean holds, so a caller's changes show up on every
 * later call.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SearchForum extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ForumListBean> forumList;
        private List<PostInfoBean> postInfo;
        /**
         * time_array keeps its underscore spelling in both the field and the getter, unlike the
         * camel-case forumList and postInfo.
         */
        private List<TimeArrayBean> time_array;

        public List<ForumListBean> getForumList() {
            return forumList;
        }

        public List<PostInfoBean> getPostInfo() {
            return postInfo;
        }

        public List<TimeArrayBean> getTime_array() {
            return time_array;
        }

        public static class ForumListBean {
            private String fid;
            private String name;

            public String getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }
        }

        public static class PostInfoBean {
            /**
             * dateline is held as a string, so turning it into a date or sorting posts by it needs
             * parsing first.
             */
            private String dateline;
            private String name;
            private String sharetitle;
            private String shareurl;
            private String subject;
            private String thumb;

            public String getDateline() {
                return dateline;
            }

            public String getName() {
                return name;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public String getShareurl() {
                return shareurl;
            }

            public String getSubject() {
                return subject;
            }

            public String getThumb() {
                return thumb;
            }
        }

        public static class TimeArrayBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
