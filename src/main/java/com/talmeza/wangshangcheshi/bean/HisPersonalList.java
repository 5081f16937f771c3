/*
 * Holds message and an int status beside a list of DataBean entries, each a flat record of
 * strings, int counters and one boolean flag. Every member is a getter followed by its setter,
 * with no derived values or checks. Here status is an int, unlike the boolean status of the
 * Enquiry and GasStation beans, so code reading status across these classes cannot treat them the
 * same way.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class HisPersonalList extends RBResponse{

    private String message;
    private int status;

    /**
     * These accessors appear before the field they use; Java resolves fields wherever they are
     * declared in the class, so this order has no effect.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The list is held by reference and returned without a copy; it reads null, not an empty list,
     * until setData runs.
     */
    private List<DataBean> data;


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public static class DataBean {

        /**
         * add_date is kept as a String with no parsing, so ordering entries by it compares
         * characters, which matches time order only when every value has the same fixed-width
         * format.
         */
        private String add_date;
        private String app_story_url;
        private String avator;
        private String bbs_pid;
        private String comment_pic;
        private String comment_url;
        private String content;
        /**
         * Under the JavaBeans rule the boolean getter is isIsding, so the property name is isding.
         */
        private boolean isding;
        private String related_id;
        /**
         * replys_num, share_num and zan_num are ints that default to 0 and top out at 2147483647;
         * incrementing past that wraps to -2147483648 without an exception.
         */
        private int replys_num;
        private int share_num;
        private String share_url;
        private String story_author;
        /**
         * story_id, story_uid, uid and related_id are strings here, whereas HisPersonalMessage
         * stores uid as an int, so matching a uid between the two needs a conversion such as
         * Integer.parseInt.
         */
        private String story_id;
        private String story_type;
        private String story_uid;
        private String theme_pic;
        private String title;
        /**
         * type and story_type are free strings; no set of allowed values is enforced.
         */
        private String type;
        private String uid;
        private String username;
        private int zan_num;

        public String getAdd_date() {
            return add_date;
        }

        public void setAdd_date(String add_date) {
            this.add_date = add_date;
        }

        public String getApp_story_url() {
            return app_story_url;
        }

        public void setApp_story_url(String app_story_url) {
            this.app_story_url = app_story_url;
        }

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getBbs_pid() {
            return bbs_pid;
        }

        public void setBbs_pid(String bbs_pid) {
            this.bbs_pid = bbs_pid;
        }

        public String getComment_pic() {
            return comment_pic;
        }

        public void setComment_pic(String comment_pic) {
            this.comment_pic = comment_pic;
        }

        public String getComment_url() {
            return comment_url;
        }

        public void setComment_url(String comment_url) {
            this.comment_url = comment_url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isIsding() {
            return isding;
        }

        public void setIsding(boolean isding) {
            this.isding = isding;
        }

        public String getRelated_id() {
            return related_id;
        }

        public void setRelated_id(String related_id) {
            this.related_id = related_id;
        }

        public int getReplys_num() {
            return replys_num;
        }

        public void setReplys_num(int replys_num) {
            this.replys_num = replys_num;
        }

        public int getShare_num() {
            return share_num;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getStory_author() {
            return story_author;
        }

        public void setStory_author(String story_author) {
            this.story_author = story_author;
        }

        public String getStory_id() {
            return story_id;
        }

        public void setStory_id(String story_id) {
            this.story_id = story_id;
        }

        public String getStory_type() {
            return story_type;
        }

        public void setStory_type(String story_type) {
            this.story_type = story_type;
        }

        public String getStory_uid() {
            return story_uid;
        }

        public void setStory_uid(String story_uid) {
            this.story_uid = story_uid;
        }

        public String getTheme_pic() {
            return theme_pic;
        }

        public void setTheme_pic(String theme_pic) {
            this.theme_pic = theme_pic;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getZan_num() {
            return zan_num;
        }

        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
        }
    }
}
