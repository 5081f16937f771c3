/*
 * Holds one news item's detail as flat string and int fields, a list of picture strings and a list
 * of nested DetailBean records, and lets it pass between Android components through a Parcel.
 * Values arrive either through the setters after the no-argument constructor, or from a Parcel
 * through the protected constructor (reached via CREATOR) or through readFromParcel on an existing
 * instance. writeToParcel, the Parcel constructor and readFromParcel must all handle the same
 * fields in the same order, because a Parcel stores only a sequence of unnamed values. DetailBean
 * follows the same pattern for its six fields and is rebuilt through its own CREATOR.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * writeToParcel and the Parcel constructor handle only the fields declared in this class, not
 * anything declared in RBResponse.
 */
public class NewsDetail extends RBResponse implements Parcelable {
    /**
     * Every String field may be null: writeString accepts null and readString returns null, so an
     * unset value comes back as null rather than as an empty string.
     */
    private String imgurl;

    private String voteurl;

    private String prdid;
    private String picclassid;
    private String queryUrl;
    private String msrp;
    private String bseries_id;
    private String bseries_name;
    private String sourceurl;
    private String name;
    private String title;
    private String sharetitle;
    private String pic;
    private String story_date;
    private String share_logo;
    private String url;
    private String id;
    private String username;
    private String user_img;
    /**
     * Like the other is_ fields this is an int rather than a boolean, so any number set here is
     * carried through the parcel unchanged; it stays 0 if never set.
     */
    private int is_focus;
    private String sharePic;
    private String short_summary;
    private String imageType;
    /**
     * imageW and imageH default to 0 when never set, so a reader cannot tell "no size given" apart
     * from a real size of 0.
     */
    private int imageW;
    private int imageH;
    private String plnum;

    private String author;
    private int author_id;
    private String author_img;
    private int is_myself;
    private int is_ding;
    private String pv;
    private int type;
    private int is_hot;
    private String publish_time;
    /**
     * A null list and an empty list stay distinct after a parcel round trip: writeStringList
     * writes a length of -1 for null, and createStringArrayList returns null when it reads that
     * length.
     */
    private List<String> piclist;
    /**
     * Elements must be DetailBean because the parcel code writes them with writeTypedList and
     * reads them back with DetailBean.CREATOR.
     */
    private List<DetailBean> detail;

    private String share_desc;

    private String media_type;

    private String tag_name;

    private String time;

    private String categoryName;

    private int totalNum;

    /**
     * Leaves every reference field null and every int 0 until the setters fill them.
     */
    public NewsDetail() {
    }

    public String getAuthor() {
        return author;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public String getAuthor_img() {
        return author_img;
    }

    public String getBseries_id() {
        return bseries_id;
    }

    public String getBseries_name() {
        return bseries_name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Returns the held list itself, so a caller that changes it also changes this object's data.
     */
    public List<DetailBean> getDetail() {
        return detail;
    }

    public String getId() {
        return id;
    }

    public int getImageH() {
        return imageH;
    }

    public String getImageType() {
        return imageType;
    }

    public int getImageW() {
        return imageW;
    }

    public String getImgurl() {
        return imgurl;
    }

    public int getIs_ding() {
        return is_ding;
    }

    public int getIs_focus() {
        return is_focus;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public int getIs_myself() {
        return is_myself;
    }

    public String getMedia_type() {
        return media_type;
    }

    public String getMsrp() {
        return msrp;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getPicclassid() {
        return picclassid;
    }

    /**
     * Returns the stored list, not a copy, the same as getDetail.
     */
    public List<String> getPiclist() {
        return piclist;
    }

    public String getPlnum() {
        return plnum;
    }

    public String getPrdid() {
        return prdid;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getPv() {
        return pv;
    }

    public String getQueryUrl() {
        return queryUrl;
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

    public String getSharetitle() {
        return sharetitle;
    }

    public String getShort_summary() {
        return short_summary;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public String getStory_date() {
        return story_date;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getUsername() {
        return username;
    }

    public String getVoteurl() {
        return voteurl;
    }

    /**
     * Refills this existing instance from a parcel, reading values in exactly the order
     * writeToParcel wrote them; it repeats the Parcel constructor step for step, so a field added
     * to one of the three parcel methods must be added at the same position in all three. Every
     * field is overwritten, and the lists are replaced by new objects.
     */
    public void readFromParcel(Parcel source) {
        imgurl = source.readString();
        voteurl = source.readString();
        prdid = source.readString();
        picclassid = source.readString();
        queryUrl = source.readString();
        msrp = source.readString();
        bseries_id = source.readString();
        bseries_name = source.readString();
        sourceurl = source.readString();
        name = source.readString();
        title = source.readString();
        sharetitle = source.readString();
        pic = source.readString();
        story_date = source.readString();
        share_logo = source.readString();
        url = source.readString();
        id = source.readString();
        username = source.readString();
        user_img = source.readString();
        // The first int in the sequence; it must be read with readInt at this exact position
        // because the writer puts is_focus between user_img and sharePic.
        is_focus = source.readInt();
        sharePic = source.readString();
        short_summary = source.readString();
        imageType = source.readString();
        imageW = source.readInt();
        imageH = source.readInt();
        plnum = source.readString();
        author = source.readString();
        author_id = source.readInt();
        author_img = source.readString();
        is_myself = source.readInt();
        is_ding = source.readInt();
        pv = source.readString();
        type = source.readInt();
        is_hot = source.readInt();
        publish_time = source.readString();
        // Yields a new ArrayList, or null if a null list was written.
        piclist = source.createStringArrayList();
        // Reads the element count, then builds each element with DetailBean.CREATOR, which
        // consumes DetailBean's six values per element.
        detail = source.createTypedArrayList(DetailBean.CREATOR);
        share_desc = source.readString();
        media_type = source.readString();
        tag_name = source.readString();
        time = source.readString();
        categoryName = source.readString();
        totalNum = source.readInt();
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public void setAuthor_img(String author_img) {
        this.author_img = author_img;
    }

    public void setBseries_id(String bseries_id) {
        this.bseries_id = bseries_id;
    }

    public void setBseries_name(String bseries_name) {
        this.bseries_name = bseries_name;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Stores the caller's list directly, so later changes the caller makes to it are seen here.
     */
    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageH(int imageH) {
        this.imageH = imageH;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setImageW(int imageW) {
        this.imageW = imageW;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setIs_ding(int is_ding) {
        this.is_ding = is_ding;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_myself(int is_myself) {
        this.is_myself = is_myself;
    }

    public void setMedia_type(String media_type) {
        this.media_type = media_type;
    }

    public void setMsrp(String msrp) {
        this.msrp = msrp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPicclassid(String picclassid) {
        this.picclassid = picclassid;
    }

    /**
     * Stores the caller's list directly, without copying it.
     */
    public void setPiclist(List<String> piclist) {
        this.piclist = piclist;
    }

    public void setPlnum(String plnum) {
        this.plnum = plnum;
    }

    public void setPrdid(String prdid) {
        this.prdid = prdid;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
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

    public void setSharetitle(String sharetitle) {
        this.sharetitle = sharetitle;
    }

    public void setShort_summary(String short_summary) {
        this.short_summary = short_summary;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public void setStory_date(String story_date) {
        this.story_date = story_date;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVoteurl(String voteurl) {
        this.voteurl = voteurl;
    }

    /**
     * Writes 43 values in a fixed order: strings, ints and two lists interleaved. The reading side
     * has no field names, only positions. For example, if an int were inserted before share_desc
     * on this side only, the reader would take that int's bytes as share_desc, and every later
     * field would be shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgurl);
        dest.writeString(this.voteurl);
        dest.writeString(this.prdid);
        dest.writeString(this.picclassid);
        dest.writeString(this.queryUrl);
        dest.writeString(this.msrp);
        dest.writeString(this.bseries_id);
        dest.writeString(this.bseries_name);
        dest.writeString(this.sourceurl);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.sharetitle);
        dest.writeString(this.pic);
        dest.writeString(this.story_date);
        dest.writeString(this.share_logo);
        dest.writeString(this.url);
        dest.writeString(this.id);
        dest.writeString(this.username);
        dest.writeString(this.user_img);
        // This int sits between two strings, so moving it here without moving is_focus in both
        // readers would misalign every field after it.
        dest.writeInt(this.is_focus);
        dest.writeString(this.sharePic);
        dest.writeString(this.short_summary);
        dest.writeString(this.imageType);
        dest.writeInt(this.imageW);
        dest.writeInt(this.imageH);
        dest.writeString(this.plnum);
        dest.writeString(this.author);
        dest.writeInt(this.author_id);
        dest.writeString(this.author_img);
        dest.writeInt(this.is_myself);
        dest.writeInt(this.is_ding);
        dest.writeString(this.pv);
        dest.writeInt(this.type);
        dest.writeInt(this.is_hot);
        dest.writeString(this.publish_time);
        // Writes -1 for a null list, otherwise the size followed by each string.
        dest.writeStringList(this.piclist);
        // Writes the list size and then each element through DetailBean.writeToParcel, so the
        // nested record's field order becomes part of this class's parcel layout.
        dest.writeTypedList(this.detail);
        dest.writeString(this.share_desc);
        dest.writeString(this.media_type);
        dest.writeString(this.tag_name);
        dest.writeString(this.time);
        dest.writeString(this.categoryName);
        // totalNum is written last; a new field appended after it must also be read last in both
        // the constructor and readFromParcel.
        dest.writeInt(this.totalNum);
    }

    /**
     * Used only through CREATOR.createFromParcel; it consumes the parcel in the same order
     * writeToParcel produced it.
     */
    protected NewsDetail(Parcel in) {
        this.imgurl = in.readString();
        this.voteurl = in.readString();
        this.prdid = in.readString();
        this.picclassid = in.readString();
        this.queryUrl = in.readString();
        this.msrp = in.readString();
        this.bseries_id = in.readString();
        this.bseries_name = in.readString();
        this.sourceurl = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.sharetitle = in.readString();
        this.pic = in.readString();
        this.story_date = in.readString();
        this.share_logo = in.readString();
        this.url = in.readString();
        this.id = in.readString();
        this.username = in.readString();
        this.user_img = in.readString();
        this.is_focus = in.readInt();
        this.sharePic = in.readString();
        this.short_summary = in.readString();
        this.imageType = in.readString();
        this.imageW = in.readInt();
        this.imageH = in.readInt();
        this.plnum = in.readString();
        this.author = in.readString();
        this.author_id = in.readInt();
        this.author_img = in.readString();
        this.is_myself = in.readInt();
        this.is_ding = in.readInt();
        this.pv = in.readString();
        this.type = in.readInt();
        this.is_hot = in.readInt();
        this.publish_time = in.readString();
        this.piclist = in.createStringArrayList();
        this.detail = in.createTypedArrayList(DetailBean.CREATOR);
        this.share_desc = in.readString();
        this.media_type = in.readString();
        this.tag_name = in.readString();
        this.time = in.readString();
        this.categoryName = in.readString();
        this.totalNum = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild NewsDetail objects.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * the given size with every slot null.
     */
    public static final Creator<NewsDetail> CREATOR = new Creator<NewsDetail>() {
        @Override
        public NewsDetail createFromParcel(Parcel source) {
            return new NewsDetail(source);
        }

        @Override
        public NewsDetail[] newArray(int size) {
            return new NewsDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Declared static so CREATOR can build it without an enclosing NewsDetail; its instances
     * travel only inside the outer detail list in this code.
     */
    public static class DetailBean implements  Parcelable{

        private int zan;
        private String sourceurl;
        private String time;
        private String categoryName;
        /**
         * This bseries_id is an int, while the outer class stores bseries_id as a String, so
         * copying between the two needs a conversion.
         */
        private int bseries_id;
        private String bseries_name;

        public int getBseries_id() {
            return bseries_id;
        }

        public void setBseries_id(int bseries_id) {
            this.bseries_id = bseries_id;
        }

        public String getBseries_name() {
            return bseries_name;
        }

        public void setBseries_name(String bseries_name) {
            this.bseries_name = bseries_name;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getSourceurl() {
            return sourceurl;
        }

        public void setSourceurl(String sourceurl) {
            this.sourceurl = sourceurl;
        }


        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getZan() {
            return zan;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order is zan, sourceurl, time, categoryName, bseries_id, bseries_name; the
            // Parcel constructor must read them in this same order and with matching readInt or
            // readString calls.
            dest.writeInt(this.zan);
            dest.writeString(this.sourceurl);
            dest.writeString(this.time);
            dest.writeString(this.categoryName);
            dest.writeInt(this.bseries_id);
            dest.writeString(this.bseries_name);
        }

        /**
         * Leaves zan and bseries_id at 0 and the strings null until the setters fill them.
         */
        public DetailBean() {
        }

        /**
         * Rebuilds one element, reading the six values writeToParcel wrote, in the same order.
         */
        protected DetailBean(Parcel in) {
            this.zan = in.readInt();
            this.sourceurl = in.readString();
            this.time = in.readString();
            this.categoryName = in.readString();
            this.bseries_id = in.readInt();
            this.bseries_name = in.readString();
        }

        /**
         * Called by NewsDetail's createTypedArrayList once per list element; newArray returns an
         * array of the given size with every slot null.
         */
        public static final Parcelable.Creator<DetailBean> CREATOR = new Parcelable.Creator<DetailBean>() {
            @Override
            public DetailBean createFromParcel(Parcel source) {
                return new DetailBean(source);
            }

            @Override
            public DetailBean[] newArray(int size) {
                return new DetailBean[size];
            }
        };
    }
}
