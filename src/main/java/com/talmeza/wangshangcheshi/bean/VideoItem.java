/*
 * Holds a response whose payload is a list of DataBean entries, alongside status, code and message
 * values. The outer class only stores and returns these with no checks, so unset fields stay null,
 * 0 or false. DataBean implements Parcelable: writeToParcel flattens its fields into a Parcel, and
 * the protected Parcel constructor, reached through CREATOR, rebuilds them. Those two methods must
 * handle the same fields in the same order, because a Parcel carries no field names.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The outer response declares no Parcelable methods here, so only the DataBean items in data can
 * go through the Parcel code below, not status, code or message.
 */
public class VideoItem extends RBResponse {

    private boolean status;
    private int code;
    /**
     * Null until setData is called; getData hands back this same list reference, so changes made
     * through it show up in this object.
     */
    private List<DataBean> data;
    private String message;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * One entry of the data list, and the only class in this file that can be written to and read
     * from a Parcel.
     */
    public static class DataBean implements Parcelable {

        private String id;
        private String title;
        private String short_summary;
        private String url;
        private String story_date;
        private String imageType;
        private int plnum;
        private String author;
        private String share_logo;
        private String queryUrl;
        private String pv;
        /**
         * The int fields plnum, type and is_show_icon default to 0 when unset and pass through the
         * Parcel as plain ints, so an unset value and a real 0 look the same after a round trip.
         */
        private int type;
        private String is_exposure;
        private String pvurl;
        private String s_pvurl;
        private int is_show_icon;

        //分享相关的
        private String sharetitle;//自定义分享标题
        private String sharePic;//自定义分享图片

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

        /**
         * piclist and detail are declared here, between the accessors, but are written last in the
         * Parcel; field declaration order has no effect, only the sequences in writeToParcel and
         * the Parcel constructor matter.
         */
        private List<String> piclist;
        private List<NewsDetail> detail;

        public int getIs_show_icon() {
            return is_show_icon;
        }

        public void setIs_show_icon(int is_show_icon) {
            this.is_show_icon = is_show_icon;
        }

        public String getS_pvurl() {
            return s_pvurl;
        }

        public void setS_pvurl(String s_pvurl) {
            this.s_pvurl = s_pvurl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public String getImageType() {
            return imageType;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public int getPlnum() {
            return plnum;
        }

        public void setPlnum(int plnum) {
            this.plnum = plnum;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getShare_logo() {
            return share_logo;
        }

        public void setShare_logo(String share_logo) {
            this.share_logo = share_logo;
        }

        public String getQueryUrl() {
            return queryUrl;
        }

        public void setQueryUrl(String queryUrl) {
            this.queryUrl = queryUrl;
        }

        public String getPv() {
            return pv;
        }

        public void setPv(String pv) {
            this.pv = pv;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getIs_exposure() {
            return is_exposure;
        }

        public void setIs_exposure(String is_exposure) {
            this.is_exposure = is_exposure;
        }

        public String getPvurl() {
            return pvurl;
        }

        public void setPvurl(String pvurl) {
            this.pvurl = pvurl;
        }

        public List<String> getPiclist() {
            return piclist;
        }

        public void setPiclist(List<String> piclist) {
            this.piclist = piclist;
        }

        public List<NewsDetail> getDetail() {
            return detail;
        }

        public void setDetail(List<NewsDetail> detail) {
            this.detail = detail;
        }

        /**
         * Empty public constructor for building an item field by field with setters; the Parcel
         * constructor is protected and is reached through CREATOR.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // Returns 0, so no special contents such as file descriptors are flagged.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeString(this.sharetitle);
            dest.writeString(this.sharePic);
            dest.writeString(this.share_logo);
            dest.writeString(this.short_summary);
            dest.writeString(this.url);
            dest.writeString(this.story_date);
            dest.writeString(this.imageType);
            dest.writeInt(this.plnum);
            dest.writeString(this.author);
            dest.writeString(this.queryUrl);
            dest.writeString(this.pv);
            dest.writeInt(this.type);
            dest.writeString(this.is_exposure);
            dest.writeString(this.s_pvurl);
            dest.writeString(this.pvurl);
            dest.writeInt(this.is_show_icon);
            // A null piclist is written as null, and createStringArrayList below turns it back
            // into null rather than an empty list.
            dest.writeStringList(this.piclist);
            // writeTypedList writes each element through its own writeToParcel, so NewsDetail must
            // be Parcelable; the reader uses NewsDetail.CREATOR to reverse it.
            dest.writeTypedList(this.detail);
        }

        /**
         * Reads back in exactly the order writeToParcel wrote. For example, the third value read
         * is sharetitle because the third value written is sharetitle, even though the class
         * declares sharetitle after is_show_icon.
         */
        protected DataBean(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.sharetitle = in.readString();
            this.sharePic = in.readString();
            this.share_logo = in.readString();
            this.short_summary = in.readString();
            this.url = in.readString();
            this.story_date = in.readString();
            this.imageType = in.readString();
            this.plnum = in.readInt();
            this.author = in.readString();
            this.queryUrl = in.readString();
            this.pv = in.readString();
            this.type = in.readInt();
            this.is_exposure = in.readString();
            this.s_pvurl = in.readString();
            this.pvurl = in.readString();
            this.is_show_icon = in.readInt();
            this.piclist = in.createStringArrayList();
            this.detail = in.createTypedArrayList(NewsDetail.CREATOR);
        }

        /**
         * Parcel code looks up this static CREATOR field by name to rebuild a DataBean.
         * createFromParcel delegates to the protected constructor, and newArray makes typed arrays
         * of the requested size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
