/*
 * Carries a nested, logic-free record: a top-level code, message and status flag, plus a list of
 * DataBean entries. Each entry may hold a list of DetailBean pairs and a list of picture strings.
 * Every member is a private field with a plain getter and setter, so reads return exactly what was
 * last stored and nothing is checked, copied or derived. Fields that are never set keep Java
 * defaults: 0 for int, false for boolean, and null for String and List. Callers must therefore
 * null-check data, detail and piclist before iterating.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

/**
 * Extends RBResponse but declares its own private code, message and status fields, and the getters
 * here read only these local fields.
 */
public class CarMarkHisPersonalList extends RBResponse {

    private int code;
    private String message;
    private boolean status;
    /**
     * Stored by reference with no copy, so a caller that mutates the list passed to setData, or
     * the one returned by getData, changes this object's contents too.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One element of data. The counters are ints that default to 0 when never set, while
     * identifiers such as id and author_id are strings, so comparing ids needs equals rather than
     * ==.
     */
    public static class DataBean {

        private String author;
        private String author_detail;
        private String author_id;
        /**
         * The other is_ fields are ints, but is_exposure is a String. Code that treats the is_
         * fields alike must compare this one as text and expect null when it is unset.
         */
        private String is_exposure;
        private int is_focus;
        private int is_hot;
        private int is_show_icon;
        private String media_type;
        private int plnum;
        private String pvurl;
        private String s_pvurl;
        private String sharePic;
        private String share_desc;
        private String share_logo;
        private int share_num;
        private String share_url;
        private String sharetitle;
        private String short_summary;
        private String story_date;
        private String title;
        private String url;
        private int zan_num;
        private String id;
        /**
         * type is an int while media_type and imageType are strings; the three are stored
         * independently and nothing here keeps them consistent with one another.
         */
        private int type;
        private String author_img;
        private String imageType;
        private String queryUrl;
        private int is_zan;
        /**
         * Null until set; when present, each DetailBean pairs a numeric bseries_id with its
         * bseries_name.
         */
        private List<DetailBean> detail;
        /**
         * Holds bare strings rather than beans; the getter returns whatever was stored, so the
         * result can be null, empty or filled.
         */
        private List<String> piclist;

        public String getAuthor() {
            return author;
        }

        public String getAuthor_detail() {
            return author_detail;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public String getIs_exposure() {
            return is_exposure;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public int getIs_hot() {
            return is_hot;
        }

        public int getIs_show_icon() {
            return is_show_icon;
        }

        public String getMedia_type() {
            return media_type;
        }

        public int getPlnum() {
            return plnum;
        }

        public String getPvurl() {
            return pvurl;
        }

        public String getS_pvurl() {
            return s_pvurl;
        }

        public String getSharePic() {
            return sharePic;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_logo() {
            return share_logo;
        }

        public int getShare_num() {
            return share_num;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public String getShort_summary() {
            return short_summary;
        }

        public String getStory_date() {
            return story_date;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public int getZan_num() {
            return zan_num;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getAuthor_img() {
            return author_img;
        }

        public String getImageType() {
            return imageType;
        }

        public String getQueryUrl() {
            return queryUrl;
        }

        public int getIs_zan() {
            return is_zan;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public List<String> getPiclist() {
            return piclist;
        }

        /**
         * Setters overwrite without validation, and every reference field accepts null.
         */
        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAuthor_detail(String author_detail) {
            this.author_detail = author_detail;
        }

        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }

        public void setIs_exposure(String is_exposure) {
            this.is_exposure = is_exposure;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }

        public void setIs_hot(int is_hot) {
            this.is_hot = is_hot;
        }

        public void setIs_show_icon(int is_show_icon) {
            this.is_show_icon = is_show_icon;
        }

        public void setMedia_type(String media_type) {
            this.media_type = media_type;
        }

        public void setPlnum(int plnum) {
            this.plnum = plnum;
        }

        public void setPvurl(String pvurl) {
            this.pvurl = pvurl;
        }

        public void setS_pvurl(String s_pvurl) {
            this.s_pvurl = s_pvurl;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public void setShare_logo(String share_logo) {
            this.share_logo = share_logo;
        }

        public void setShare_num(int share_num) {
            this.share_num = share_num;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public void setSharetitle(String sharetitle) {
            this.sharetitle = sharetitle;
        }

        public void setShort_summary(String short_summary) {
            this.short_summary = short_summary;
        }

        public void setStory_date(String story_date) {
            this.story_date = story_date;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setZan_num(int zan_num) {
            this.zan_num = zan_num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setAuthor_img(String author_img) {
            this.author_img = author_img;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public void setQueryUrl(String queryUrl) {
            this.queryUrl = queryUrl;
        }

        public void setIs_zan(int is_zan) {
            this.is_zan = is_zan;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public void setPiclist(List<String> piclist) {
            this.piclist = piclist;
        }

        /**
         * Two-field pair whose id is an int, so an absent id reads as 0 and this class alone
         * cannot tell it apart from a real id of 0.
         */
        public static class DetailBean {

            private int bseries_id;
            private String bseries_name;

            public int getBseries_id() {
                return bseries_id;
            }

            public String getBseries_name() {
                return bseries_name;
            }

            public void setBseries_id(int bseries_id) {
                this.bseries_id = bseries_id;
            }

            public void setBseries_name(String bseries_name) {
                this.bseries_name = bseries_name;
            }
        }
    }
}
