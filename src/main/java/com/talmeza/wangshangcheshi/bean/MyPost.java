/*
 * Carries a response whose data is a list of DataBean post records. The top level holds code,
 * status, message, an Object-typed debug, callback and runtime; each record mixes String fields
 * such as author, subject, tid and replies with two int fields, displayorder and views. All
 * members are private behind accessors that store and return values without checks.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class MyPost extends RBResponse {

    private int code;
    private boolean status;
    private String message;
    /**
     * Object-typed, so getDebug may hold any type or null; test the type before treating it as a
     * flag.
     */
    private Object debug;
    private boolean callback;
    private double runtime;
    /**
     * Null until setData runs; the list is kept by reference, so a caller that adds to the list it
     * passed in changes what getData returns.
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

    public Object getDebug() {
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

    public void setDebug(Object debug) {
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

        private String author;
        /**
         * authorid, clubid, fid and tid are Strings, so two values should be compared with equals
         * rather than ==, which tests identity.
         */
        private String authorid;
        private String clubid;
        /**
         * dateline is plain text; no date parsing or format check happens in this bean.
         */
        private String dateline;
        /**
         * displayorder is an int that reads 0 when never set; the bean does no ordering itself.
         */
        private int displayorder;
        private String fid;
        private String forum_name;
        /**
         * replies is a String while views is an int, so totalling them needs Integer.parseInt on
         * replies first, e.g. "12" replies plus 30 views gives 42; a non-numeric or null replies
         * value makes parseInt throw.
         */
        private String replies;
        private String subject;
        private String thumb;
        private String tid;
        private String url;
        private int views;

        public String getAuthor() {
            return author;
        }

        public String getAuthorid() {
            return authorid;
        }

        public String getClubid() {
            return clubid;
        }

        public String getDateline() {
            return dateline;
        }

        public int getDisplayorder() {
            return displayorder;
        }

        public String getFid() {
            return fid;
        }

        public String getForum_name() {
            return forum_name;
        }

        public String getReplies() {
            return replies;
        }

        public String getSubject() {
            return subject;
        }

        public String getThumb() {
            return thumb;
        }

        public String getTid() {
            return tid;
        }

        public String getUrl() {
            return url;
        }

        public int getViews() {
            return views;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAuthorid(String authorid) {
            this.authorid = authorid;
        }

        public void setClubid(String clubid) {
            this.clubid = clubid;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public void setDisplayorder(int displayorder) {
            this.displayorder = displayorder;
        }

        public void setFid(String fid) {
            this.fid = fid;
        }

        public void setForum_name(String forum_name) {
            this.forum_name = forum_name;
        }

        public void setReplies(String replies) {
            this.replies = replies;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public void setTid(String tid) {
            this.tid = tid;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setViews(int views) {
            this.views = views;
        }
    }
}
