/*
 * Carries a response whose data is a list of comment records; each DataBean holds its text,
 * counts, a story id, a nested StoryInfoBean and its own list of ReplysBean entries. The top level
 * keeps code, status, message, debug, callback and runtime fields. All fields are private behind
 * accessors that only assign or return them, so lists and nested objects are shared by reference
 * with whoever set them, and unset ints read 0, booleans false and references null.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class MyComments1 extends RBResponse {

    private int code;
    private boolean status;
    private String message;
    private boolean debug;
    private boolean callback;
    private double runtime;
    /**
     * Null until setData runs; a caller iterating comments must check this list, and then each
     * DataBean's replys list and story_info, for null separately.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isCallback() {
        return callback;
    }

    public double getRuntime() {
        return runtime;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String comments;
        /**
         * ding is an int here and in ReplysBean, and reads as 0 when unset.
         */
        private int ding;
        private String dt;
        private int id;
        /**
         * story_id and story_info.id are separate fields and nothing here keeps them equal, so a
         * caller that needs both must read each one.
         */
        private int story_id;
        /**
         * Stays null when never set, so getStory_info().getTitle() throws NullPointerException in
         * that case.
         */
        private StoryInfoBean story_info;
        /**
         * A plain boolean that defaults to false and changes only through setUnfold; the bean
         * itself never flips it.
         */
        private boolean unfold;
        private String username;
        /**
         * Each comment owns its own reply list, so counting all replies means summing
         * replys.size() across data; for example two comments with 3 and 0 replies give 3.
         */
        private List<ReplysBean> replys;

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

        public int getStory_id() {
            return story_id;
        }

        public StoryInfoBean getStory_info() {
            return story_info;
        }

        public boolean isUnfold() {
            return unfold;
        }

        public String getUsername() {
            return username;
        }

        public List<ReplysBean> getReplys() {
            return replys;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setDing(int ding) {
            this.ding = ding;
        }

        public void setDt(String dt) {
            this.dt = dt;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStory_id(int story_id) {
            this.story_id = story_id;
        }

        public void setStory_info(StoryInfoBean story_info) {
            this.story_info = story_info;
        }

        public void setUnfold(boolean unfold) {
            this.unfold = unfold;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setReplys(List<ReplysBean> replys) {
            this.replys = replys;
        }

        /**
         * Nested under each comment's story_info: an int id and four Strings, queryUrl,
         * sharetitle, title and url, all with plain accessors.
         */
        public static class StoryInfoBean {

            private int id;
            private String queryUrl;
            private String sharetitle;
            private String title;
            private String url;

            public int getId() {
                return id;
            }

            public String getQueryUrl() {
                return queryUrl;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setQueryUrl(String queryUrl) {
                this.queryUrl = queryUrl;
            }

            public void setSharetitle(String sharetitle) {
                this.sharetitle = sharetitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * One reply: unlike the outer comment it carries isding and level as ints and has no story
         * fields or nested reply list, so the tree stops at this depth.
         */
        public static class ReplysBean {

            private String comments;
            private int ding;
            private String dt;
            private int id;
            /**
             * isding and level are ints that read 0 when unset; the bean attaches no meaning or
             * range to either.
             */
            private int isding;
            private int level;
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

            public int getIsding() {
                return isding;
            }

            public int getLevel() {
                return level;
            }

            public String getUsername() {
                return username;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public void setDing(int ding) {
                this.ding = ding;
            }

            public void setDt(String dt) {
                this.dt = dt;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIsding(int isding) {
                this.isding = isding;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
