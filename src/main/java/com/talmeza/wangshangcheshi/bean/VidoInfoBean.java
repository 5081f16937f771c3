/*
 * Carries one video record as 18 string fields and lets it pass through an Android Parcel.
 * writeToParcel writes all 18 in declaration order. The protected Parcel constructor (used by
 * CREATOR) and readFromParcel both read them back in that same order, so all three sequences have
 * to change together. Every value, including times, lengths and counts, is kept as text and never
 * parsed here.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VidoInfoBean implements Parcelable {

    private String isstart;
    private String start_time;
    private String video_type;
    private String id;
    private String title;
    private String video_link;
    private String thumb_link;
    private String video_length;
    private String video_desc;
    private String mcateid;
    private String digg;
    private String catesubclass;
    private String add_date;
    private String appurl;
    private String categoryName;
    private String sharetitle;
    private String url;
    private String media_type;

    /**
     * Public no-argument constructor that leaves all fields null until setters fill them.
     */
    public VidoInfoBean(){};
    /**
     * Reads the 18 strings in the order writeToParcel wrote them; a null written as a string comes
     * back as null.
     */
    protected VidoInfoBean(Parcel in) {
        isstart = in.readString();
        start_time = in.readString();
        video_type = in.readString();
        id = in.readString();
        title = in.readString();
        video_link = in.readString();
        thumb_link = in.readString();
        video_length = in.readString();
        video_desc = in.readString();
        mcateid = in.readString();
        digg = in.readString();
        catesubclass = in.readString();
        add_date = in.readString();
        appurl = in.readString();
        categoryName = in.readString();
        sharetitle = in.readString();
        url = in.readString();
        media_type = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isstart);
        dest.writeString(start_time);
        dest.writeString(video_type);
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(video_link);
        dest.writeString(thumb_link);
        dest.writeString(video_length);
        dest.writeString(video_desc);
        dest.writeString(mcateid);
        dest.writeString(digg);
        dest.writeString(catesubclass);
        dest.writeString(add_date);
        dest.writeString(appurl);
        dest.writeString(categoryName);
        dest.writeString(sharetitle);
        dest.writeString(url);
        dest.writeString(media_type);
    }

    @Override
    public int describeContents() {
        // Returns 0, so no special objects such as file descriptors are flagged.
        return 0;
    }

    /**
     * Refills an existing instance from a Parcel using the same 18-field order as the constructor.
     * It overwrites every field, including ones set earlier through setters.
     */
    public void readFromParcel(Parcel dest) {
        isstart = dest.readString();
        start_time = dest.readString();
        video_type = dest.readString();
        id = dest.readString();
        title = dest.readString();
        video_link = dest.readString();
        thumb_link = dest.readString();
        video_length = dest.readString();
        video_desc = dest.readString();
        mcateid = dest.readString();
        digg = dest.readString();
        catesubclass = dest.readString();
        add_date = dest.readString();
        appurl = dest.readString();
        categoryName = dest.readString();
        sharetitle = dest.readString();
        url = dest.readString();
        media_type = dest.readString();
    }


    /**
     * Parcel code looks up this field to rebuild instances; createFromParcel goes through the
     * protected constructor, not through readFromParcel.
     */
    public static final Creator<VidoInfoBean> CREATOR = new Creator<VidoInfoBean>() {
        @Override
        public VidoInfoBean createFromParcel(Parcel in) {
            return new VidoInfoBean(in);
        }

        @Override
        public VidoInfoBean[] newArray(int size) {
            return new VidoInfoBean[size];
        }
    };

    public String getIsstart() {
        return isstart;
    }

    public void setIsstart(String isstart) {
        this.isstart = isstart;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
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

    public String getVideo_link() {
        return video_link;
    }

    public void setVideo_link(String video_link) {
        this.video_link = video_link;
    }

    public String getThumb_link() {
        return thumb_link;
    }

    public void setThumb_link(String thumb_link) {
        this.thumb_link = thumb_link;
    }

    public String getVideo_length() {
        return video_length;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public String getVideo_desc() {
        return video_desc;
    }

    public void setVideo_desc(String video_desc) {
        this.video_desc = video_desc;
    }

    public String getMcateid() {
        return mcateid;
    }

    public void setMcateid(String mcateid) {
        this.mcateid = mcateid;
    }

    public String getDigg() {
        return digg;
    }

    public void setDigg(String digg) {
        this.digg = digg;
    }

    public String getCatesubclass() {
        return catesubclass;
    }

    public void setCatesubclass(String catesubclass) {
        this.catesubclass = catesubclass;
    }

    public String getAdd_date() {
        return add_date;
    }

    public void setAdd_date(String add_date) {
        this.add_date = add_date;
    }

    public String getAppurl() {
        return appurl;
    }

    public void setAppurl(String appurl) {
        this.appurl = appurl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getSharetitle() {
        return sharetitle;
    }

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMedia_type() {
        return media_type;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }
}
