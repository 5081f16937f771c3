/*
 * Holds a single DataBean beside message and an int status. That DataBean mixes strings, int
 * counters, int-valued flags and a list of TagListBean entries, each holding a name, an int num
 * and a type string. Every member is a getter followed by its setter with no computation, so
 * counters and flags default to 0 and references to null until set.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class HisPersonalMessage extends RBResponse {

    private DataBean data;
    private String message;
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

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

        private String avator;
        /**
         * cheshihao_approve is a String rather than a flag, so its values are stored as given with
         * no check.
         */
        private String cheshihao_approve;
        private String cheshihao_note;
        /**
         * fan_count, focus_count and publish_count are stored ints that nothing recomputes; each
         * defaults to 0 and wraps to a negative value if incremented past 2147483647.
         */
        private int fan_count;
        private String fans_url;
        /**
         * focusEachOther, is_author and is_focus are ints, not booleans, so callers test them by
         * comparing numbers; an unset value reads 0, so an unset flag and a stored 0 look the
         * same.
         */
        private int focusEachOther;
        private int focus_count;
        private String focus_url;
        private int is_author;
        private int is_focus;
        private int publish_count;
        private String sms_url;
        /**
         * uid is an int here while HisPersonalList entries keep uid as a String; comparing them
         * needs String.valueOf or Integer.parseInt, and the latter throws NumberFormatException on
         * non-numeric text.
         */
        private int uid;
        private String username;
        /**
         * The list is held by reference and returned without copying; it reads null until
         * setTag_list runs.
         */
        private List<TagListBean> tag_list;

        public String getAvator() {
            return avator;
        }

        public void setAvator(String avator) {
            this.avator = avator;
        }

        public String getCheshihao_approve() {
            return cheshihao_approve;
        }

        public void setCheshihao_approve(String cheshihao_approve) {
            this.cheshihao_approve = cheshihao_approve;
        }

        public String getCheshihao_note() {
            return cheshihao_note;
        }

        public void setCheshihao_note(String cheshihao_note) {
            this.cheshihao_note = cheshihao_note;
        }

        public int getFan_count() {
            return fan_count;
        }

        public void setFan_count(int fan_count) {
            this.fan_count = fan_count;
        }

        public String getFans_url() {
            return fans_url;
        }

        public void setFans_url(String fans_url) {
            this.fans_url = fans_url;
        }

        public int getFocusEachOther() {
            return focusEachOther;
        }

        public void setFocusEachOther(int focusEachOther) {
            this.focusEachOther = focusEachOther;
        }

        public int getFocus_count() {
            return focus_count;
        }

        public void setFocus_count(int focus_count) {
            this.focus_count = focus_count;
        }

        public String getFocus_url() {
            return focus_url;
        }

        public void setFocus_url(String focus_url) {
            this.focus_url = focus_url;
        }

        public int getIs_author() {
            return is_author;
        }

        public void setIs_author(int is_author) {
            this.is_author = is_author;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }

        public int getPublish_count() {
            return publish_count;
        }

        public void setPublish_count(int publish_count) {
            this.publish_count = publish_count;
        }

        public String getSms_url() {
            return sms_url;
        }

        public void setSms_url(String sms_url) {
            this.sms_url = sms_url;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public List<TagListBean> getTag_list() {
            return tag_list;
        }

        public void setTag_list(List<TagListBean> tag_list) {
            this.tag_list = tag_list;
        }

        public static class TagListBean {

            private String name;
            /**
             * num is a stored int with no check against any other count; it defaults to 0.
             */
            private int num;
            private String type;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
