/*
 * Holds a response with a status flag, code and message plus a single NewsDetail in data, where
 * VideoItem keeps a list. The nested DataBean and its DetailBean describe an item with author,
 * sharing, counter and image-size fields. They have plain getters and setters and no Parcelable
 * support, so they cannot be written to a Parcel as they stand. No class here validates values,
 * and unset fields stay null, 0 or false.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class WebNewsInfo extends RBResponse {

    private boolean status;
    /**
     * A single object rather than a list; it is null until setData is called, and getData returns
     * this same reference.
     */
    private NewsDetail data;
    private int code;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public NewsDetail getData() {
        return data;
    }

    public void setData(NewsDetail data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Unlike VideoItem.DataBean, this class implements no Parcelable methods, so it cannot be
     * passed anywhere a Parcelable is required.
     */
    public static class DataBean{

        private String author;
        private String start_time;
        private String share_logo;
        private String title_pic1;
        private String sharetitle;
        private String queryUrl;
        private String author_id;
        /**
         * plnum is a String here but an int in VideoItem.DataBean and WebVideoInfo.DataBean, so
         * copying it between these beans needs a conversion that handles null or non-numeric text.
         */
        private String plnum;
        private String author_img;
        private int type;
        private String imageType;
        private String short_summary;
        private String url;
        private String story_date;
        private String title;
        /**
         * is_ding, is_focus and is_myself are primitive ints and read 0 when never set.
         */
        private int is_ding;
        private String id;
        private String share_desc;
        private String sharePic;
        private int is_focus;
        private int is_myself;
        /**
         * pv is an int here, whereas VideoItem.DataBean keeps pv as a String.
         */
        private int pv;
        /**
         * Uses the nested DetailBean for its list, while VideoItem.DataBean uses NewsDetail for
         * its detail list.
         */
        private List<DetailBean> detail;
        private List<String> piclist;

        /**
         * imageH and imageW are kept as text, so a caller that needs numbers must parse them
         * itself and handle null or non-numeric values.
         */
        private String imageH;
        private String imageW;

        public String getImageH() {
            return imageH;
        }

        public void setImageH(String imageH) {
            this.imageH = imageH;
        }

        public String getImageW() {
            return imageW;
        }

        public void setImageW(String imageW) {
            this.imageW = imageW;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getShare_logo() {
            return share_logo;
        }

        public void setShare_logo(String share_logo) {
            this.share_logo = share_logo;
        }

        public String getTitle_pic1() {
            return title_pic1;
        }

        public void setTitle_pic1(String title_pic1) {
            this.title_pic1 = title_pic1;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public void setSharetitle(String sharetitle) {
            this.sharetitle = sharetitle;
        }

        public String getQueryUrl() {
            return queryUrl;
        }

        public void setQueryUrl(String queryUrl) {
            this.queryUrl = queryUrl;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }

        public String getPlnum() {
            return plnum;
        }

        public void setPlnum(String plnum) {
            this.plnum = plnum;
        }

        public String getAuthor_img() {
            return author_img;
        }

        public void setAuthor_img(String author_img) {
            this.author_img = author_img;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public String getShort_summary() {
            return short_summary;
        }

        public void setShort_summary(String short_summary) {
            this.short_summary = short_summary;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getStory_date() {
            return story_date;
        }

        public void setStory_date(String story_date) {
            this.story_date = story_date;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getIs_ding() {
            return is_ding;
        }

        public void setIs_ding(int is_ding) {
            this.is_ding = is_ding;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public int getIs_focus() {
            return is_focus;
        }

        public void setIs_focus(int is_focus) {
            this.is_focus = is_focus;
        }

        public int getIs_myself() {
            return is_myself;
        }

        public void setIs_myself(int is_myself) {
            this.is_myself = is_myself;
        }

        public int getPv() {
            return pv;
        }

        public void setPv(int pv) {
            this.pv = pv;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        public List<String> getPiclist() {
            return piclist;
        }

        public void setPiclist(List<String> piclist) {
            this.piclist = piclist;
        }


        /**
         * Element type of the detail list. Compared with WebVideoInfo's DetailBean, it adds
         * bseries_name and zan to the same sourceurl, categoryName, time and bseries_id fields.
         */
        public static class DetailBean {

            private String sourceurl;
            private String categoryName;
            private String time;
            private String bseries_name;
            /**
             * bseries_id and zan are primitive ints, so an unset value reads as 0.
             */
            private int bseries_id;
            private int zan;

            public String getSourceurl() {
                return sourceurl;
            }

            public void setSourceurl(String sourceurl) {
                this.sourceurl = sourceurl;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getBseries_name() {
                return bseries_name;
            }

            public void setBseries_name(String bseries_name) {
                this.bseries_name = bseries_name;
            }

            public int getBseries_id() {
                return bseries_id;
            }

            public void setBseries_id(int bseries_id) {
                this.bseries_id = bseries_id;
            }

            public int getZan() {
                return zan;
            }

            public void setZan(int zan) {
                this.zan = zan;
            }
        }
    }
}
