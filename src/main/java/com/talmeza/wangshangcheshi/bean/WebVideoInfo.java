/*
 * Holds a response whose data is a single DataBean, together with status, code, message and three
 * more values: debug, runtime and callback. DataBean gathers author, title, sharing, type and
 * counter fields, plus a list of DetailBean entries and a list of picture strings. All classes
 * here are plain holders with getters and setters and no Parcelable code; unset fields stay null,
 * 0, 0.0 or false.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class WebVideoInfo extends RBResponse {

    private boolean status;
    private int code;
    private DataBean data;
    private String message;
    /**
     * Typed as Object, so a caller must check its runtime type before casting, and it may be null.
     */
    private Object debug;
    /**
     * A primitive double that reads 0.0 when never set.
     */
    private double runtime;
    private boolean callback;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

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

    public Object getDebug() {
        return debug;
    }

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    public double getRuntime() {
        return runtime;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public boolean isCallback() {
        return callback;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    /**
     * Shares most field names with VideoItem.DataBean but is a separate class without Parcelable,
     * so moving data between the two means copying it field by field.
     */
    public static class DataBean {

        private String author;
        private String start_time;
        private String title;
        private String sharetitle;
        private String sharePic;
        private String queryUrl;
        private int type;
        /**
         * plnum is an int here, as in VideoItem.DataBean, but WebNewsInfo.DataBean stores it as a
         * String.
         */
        private int plnum;
        private String imageType;
        private String short_summary;
        private String url;
        private String story_date;
        private String id;
        private String share_logo;
        /**
         * Both lists are null until set, and their getters return the stored references directly.
         */
        private List<DetailBean> detail;
        private List<String> piclist;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public void setSharetitle(String sharetitle) {
            this.sharetitle = sharetitle;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public String getQueryUrl() {
            return queryUrl;
        }

        public void setQueryUrl(String queryUrl) {
            this.queryUrl = queryUrl;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPlnum() {
            return plnum;
        }

        public void setPlnum(int plnum) {
            this.plnum = plnum;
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShare_logo() {
            return share_logo;
        }

        public void setShare_logo(String share_logo) {
            this.share_logo = share_logo;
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
         * Has four of the six fields of WebNewsInfo.DataBean.DetailBean; bseries_name and zan are
         * absent.
         */
        public static class DetailBean {

            private String sourceurl;
            private String categoryName;
            private String time;
            private int bseries_id;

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

            public int getBseries_id() {
                return bseries_id;
            }

            public void setBseries_id(int bseries_id) {
                this.bseries_id = bseries_id;
            }
        }
    }
}
