/*
 * Holds one parsed news-list response: an envelope of result fields wrapping a DataEntity, whose
 * lists carry focus items, menu entries and article rows. Every nested class is a plain
 * getter/setter holder with no validation, so null lists and default zero or false values pass
 * straight through to callers. Data1Entity implements Parcelable. Its writeToParcel,
 * readFromParcel and Parcel constructor must handle the same fields in the same order, and its
 * detail list relies on NewsDetail.CREATOR to rebuild each element. The toString methods nest, so
 * printing a NewsItem also prints the focus and data lists element by element.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewsItem  extends RBResponse{

    /**
     * Result code as set. Nothing in this class gives meaning to particular values, and it is 0 if
     * never set.
     */
    private int code;
    /**
     * Kept apart from code: nothing here ties the boolean to any code value, so each must be
     * checked on its own.
     */
    private boolean status;
    private String message;
    private boolean debug;
    /**
     * Null until set. getData returns it as is, so callers must check for null before reaching the
     * nested lists.
     */
    private DataEntity data;
    private boolean callback;
    /**
     * Stored as a double, so fractional values survive. It is 0.0 if never set.
     */
    private double runtime;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public boolean isCallback() {
        return callback;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public double getRuntime() {
        return runtime;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    @Override
    public String toString() {
        // Joins every envelope field into one string. data is rendered through
        // DataEntity.toString, so nested list contents appear too, and a null data prints as the
        // word null.
        return "NewsItem{" +
                "code=" + code +
                ", status=" + status +
                ", message='" + message + '\'' +
                ", debug=" + debug +
                ", data=" + data +
                ", callback=" + callback +
                ", runtime=" + runtime +
                '}';
    }

    /**
     * Payload of the response. focus and focusad share the FocusEntity type, data holds
     * Data1Entity article rows, and data_last_id is stored as a String.
     */
    public static class DataEntity {

        private List<FocusEntity> focus;
        /**
         * Exposed through getData1/setData1 rather than getData/setData, so the field name and the
         * accessor name differ. Code that binds by field name sees data, while code that binds by
         * accessor name sees data1.
         */
        private List<Data1Entity> data;
        private List<FocusMenu> focusmenu;
        private List<ToolMenu>toolmenu;
        /**
         * Holds the same item type as focus, so the same FocusEntity fields and toString output
         * apply to both lists.
         */
        private List<FocusEntity>focusad;
        /**
         * Kept as text with no parsing. The setter accepts anything, so null and empty strings are
         * both possible.
         */
        private String data_last_id;

        public List<Data1Entity> getData1() {
            return  data;
        }

        public void setData1(List<Data1Entity> data) {
            this.data = data;
        }

        public String getData_last_id() {
            return data_last_id;
        }

        public void setData_last_id(String data_last_id) {
            this.data_last_id = data_last_id;
        }

        public List<FocusEntity> getFocus() {
            return focus;
        }

        public void setFocus(List<FocusEntity> focus) {
            this.focus = focus;
        }


        public List<FocusEntity> getFocusad() {return focusad;}

        public void setFocusad(List<FocusEntity> focusad) {
            this.focusad = focusad;
        }
        /**
         * Returns the field focusmenu, while the accessor writes Menu with a capital M. This
         * matters for anything that maps by exact name.
         */
        public List<FocusMenu>getFocusMenu(){return focusmenu;}

        public void setFocusMenu(List<FocusMenu>focusmenu){this.focusmenu = focusmenu;}

        public List<ToolMenu> getToolmenu() {return  toolmenu;}

        public void setToolmenu(List<ToolMenu>toolmenu) {this.toolmenu = toolmenu;}

        @Override
        public String toString() {
            // Only focus and data appear in the text. focusmenu, toolmenu, focusad and
            // data_last_id never show in a printed DataEntity.
            return "DataEntity{" +
                    "focus=" + focus +
                    ", data=" + data +
                    '}';
        }

        /**
         * Menu entry with a url, title, image and type. type is a free String and is not checked
         * against any set of values.
         */
        public static class ToolMenu {
            private String url;
            private String title;
            /**
             * Read and written through getPic/setPic, so the stored field name img differs from
             * the accessor name pic.
             */
            private String img;
            private String type;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPic() {
                return img;
            }

            public void setPic(String pic) {
                this.img = pic;
            }

            public String getType(){return type;}

            public void setType(String type) {this.type = type;}
        }

        /**
         * Same shape as ToolMenu minus type, but here the image field is itself named pic,
         * matching its accessors.
         */
        public static class FocusMenu {
            private String url;
            private String title;
            private String pic;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getTitle(){return title;}

            public void setTitle(String title){this.title = title;}

            public String getPic(){return pic;}

            public void setPic(String pic) {this.pic = pic;}
        }

        /**
         * Item of the focus or focusad list. Flag-like values have mixed types: is_show_icon, isAd
         * and ad_position are int, is_exposure is boolean, and each is 0 or false if never set.
         */
        public static class FocusEntity {

            private int id;
            private String title;
            private String showtype;
            private String short_summary;
            private String url;
            private String story_date;
            private String large;
            private String small;
            /**
             * A String, not a number, so any counting or comparison needs a parse first.
             */
            private String pv;
            private String sharetitle;
            private String sharePic;
            private String share_logo;
            private String pvurl;
            private String s_pvurl;
            private int ad_position;
            private String type;
            private int is_show_icon;
            private boolean is_exposure;
            private int isAd;
            private String user_name;
            private String user_face;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getUser_face() {
                return user_face;
            }

            public void setUser_face(String user_face) {
                this.user_face = user_face;
            }

            public int getIsAd() {
                return isAd;
            }

            public void setIsAd(int isAd) {
                this.isAd = isAd;
            }

            /**
             * The getter is named isIs_exposure because the usual is-prefix for boolean getters is
             * added in front of a field name that already starts with is.
             */
            public boolean isIs_exposure() {
                return is_exposure;
            }

            public void setIs_exposure(boolean is_exposure) {
                this.is_exposure = is_exposure;
            }

            public int getIs_show_icon() {
                return is_show_icon;
            }

            public void setIs_show_icon(int is_show_icon) {
                this.is_show_icon = is_show_icon;
            }

            public String getPvurl() {
                return pvurl;
            }

            public void setPvurl(String pvurl) {
                this.pvurl = pvurl;
            }

            public String getS_pvurl() {
                return s_pvurl;
            }

            public void setS_pvurl(String s_pvurl) {
                this.s_pvurl = s_pvurl;
            }

            public int getAd_position() {
                return ad_position;
            }

            public void setAd_position(int ad_position) {
                this.ad_position = ad_position;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getShowtype() {
                return showtype;
            }

            public void setShowtype(String showtype) {
                this.showtype = showtype;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public void setSharetitle(String sharetitle) {
                this.sharetitle = sharetitle;
            }

            public String getPv() {
                return pv;
            }

            public void setPv(String pv) {
                this.pv = pv;
            }

            public String getSharePic() {
                return sharePic;
            }

            public void setSharePic(String sharePic) {
                this.sharePic = sharePic;
            }

            public String getShare_logo() {
                return share_logo;
            }

            public void setShare_logo(String share_logo) {
                this.share_logo = share_logo;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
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

            public String getLarge() {
                return large;
            }

            public void setLarge(String large) {
                this.large = large;
            }

            public String getSmall() {
                return small;
            }

            public void setSmall(String small) {
                this.small = small;
            }

            @Override
            public String toString() {
                // Prints only id, title, summary, url, date and the two image fields. type, share,
                // ad and user fields are left out.
                return "FocusEntity{" +
                        "id=" + id +
                        ", title='" + title + '\'' +
                        ", short_summary='" + short_summary + '\'' +
                        ", url='" + url + '\'' +
                        ", story_date='" + story_date + '\'' +
                        ", large='" + large + '\'' +
                        ", small='" + small + '\'' +
                        '}';
            }
        }

        /**
         * Article row that can be sent through a Parcel. It is built either with the empty
         * constructor and setters, or from a Parcel through CREATOR.
         */
        public static class Data1Entity implements Parcelable {

            private int id;
            private int plnum;
            private String title;
            private String short_summary;
            private String url;
            private String story_date;
            private String imageType;
            private String sharePic;
            private String pv;
            private String author;
            private String author_detail;
            private String author_img;

            private String share_logo;

            /**
             * Each element must be a NewsDetail that writeTypedList can write and
             * NewsDetail.CREATOR can rebuild.
             */
            private List<NewsDetail> detail;
            private String queryUrl;
            private String sharetitle;
            private String publish_time;
            /**
             * An int here, whereas FocusEntity and ToolMenu store type as a String.
             */
            private int type;
            /**
             * Plain strings. This list is written last in the parcel with writeStringList and read
             * back as a new ArrayList.
             */
            private List<String> piclist;
            private int is_hot;
            private boolean is_exposure;
            private String s_pvurl;
            private String pvurl;
            private String media_type;
            private int is_show_icon;
            private int is_focus;
            private int author_is_v;
            private String author_id;
            private String view_type;
            private String start_time;

            /**
             * Leaves every field at its default: ints 0, the boolean false, and strings and lists
             * null.
             */
            public Data1Entity() {
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getView_type() {
                return view_type;
            }

            public void setView_type(String view_type) {
                this.view_type = view_type;
            }

            public String getAuthor_id() {
                return author_id;
            }

            public void setAuthor_id(String author_id) {
                this.author_id = author_id;
            }

            public int getAuthor_is_v() {
                return author_is_v;
            }

            public void setAuthor_is_v(int author_is_v) {
                this.author_is_v = author_is_v;
            }

            public int getIs_focus() {
                return is_focus;
            }

            public void setIs_focus(int is_focus) {
                this.is_focus = is_focus;
            }

            public int getIs_show_icon() {
                return is_show_icon;
            }

            public void setIs_show_icon(int is_show_icon) {
                this.is_show_icon = is_show_icon;
            }

            public String getMedia_type() {
                return media_type;
            }

            public void setMedia_type(String media_type) {
                this.media_type = media_type;
            }

            public String getPvurl() {
                return pvurl;
            }

            public void setPvurl(String pvurl) {
                this.pvurl = pvurl;
            }

            public String getS_pvurl() {
                return s_pvurl;
            }

            public void setS_pvurl(String s_pvurl) {
                this.s_pvurl = s_pvurl;
            }

            public boolean isIs_exposure() {
                return is_exposure;
            }

            public void setIs_exposure(boolean is_exposure) {
                this.is_exposure = is_exposure;
            }

            public int getIs_hot() {
                return is_hot;
            }

            public void setIs_hot(int is_hot) {
                this.is_hot = is_hot;
            }

            /**
             * Static access to the same CREATOR instance declared below.
             */
            public static Creator<Data1Entity> getCREATOR() {
                return CREATOR;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getPlnum() {
                return plnum;
            }

            public void setPlnum(int plnum) {
                this.plnum = plnum;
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

            public String getSharePic() {
                return sharePic;
            }

            public void setSharePic(String sharePic) {
                this.sharePic = sharePic;
            }

            public String getShare_logo() {
                return share_logo;
            }

            public void setShare_logo(String share_logo) {
                this.share_logo = share_logo;
            }

            public String getPv() {
                return pv;
            }

            public void setPv(String pv) {
                this.pv = pv;
            }

            public String getAuthor() {
                return author;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public String getAuthor_detail() {
                return author_detail;
            }

            public void setAuthor_detail(String author_detail) {
                this.author_detail = author_detail;
            }

            public String getAuthor_img() {
                return author_img;
            }

            public void setAuthor_img(String author_img) {
                this.author_img = author_img;
            }

            public List<NewsDetail> getDetail() {
                return detail;
            }

            public void setDetail(List<NewsDetail> detail) {
                this.detail = detail;
            }

            public String getQueryUrl() {
                return queryUrl;
            }

            public void setQueryUrl(String queryUrl) {
                this.queryUrl = queryUrl;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public void setSharetitle(String sharetitle) {
                this.sharetitle = sharetitle;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<String> getPiclist() {
                return piclist;
            }

            public void setPiclist(List<String> piclist) {
                this.piclist = piclist;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public void setPublish_time(String publish_time) {
                this.publish_time = publish_time;
            }

            @Override
            public String toString() {
                // The prefix reads DataEntity, the same as the outer class's toString, so a log
                // line alone does not tell which type printed it. Only some fields appear, and
                // detail and piclist print through their elements' toString.
                return "DataEntity{" +
                        "id=" + id +
                        ", plnum=" + plnum +
                        ", title='" + title + '\'' +
                        ", short_summary='" + short_summary + '\'' +
                        ", url='" + url + '\'' +
                        ", story_date='" + story_date + '\'' +
                        ", imageType='" + imageType + '\'' +
                        ", sharePic='" + sharePic + '\'' +
                        ", author='" + author + '\'' +
                        ", detail=" + detail +
                        ", queryUrl='" + queryUrl + '\'' +
                        ", sharetitle='" + sharetitle + '\'' +
                        ", type=" + type +
                        ", piclist=" + piclist +
                        '}';
            }

            @Override
            public int describeContents() {
                // 0 means the parcel carries no file descriptors. All fields are primitives,
                // strings and lists.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes every field in a fixed order that differs from the declaration order:
                // share_logo comes before pv, and piclist comes last. readFromParcel and the
                // Parcel constructor read in exactly this order. A field added or moved here must
                // be added or moved the same way in both, or every later read picks up the wrong
                // value.
                dest.writeInt(this.id);
                dest.writeInt(this.plnum);
                dest.writeString(this.title);
                dest.writeString(this.short_summary);
                dest.writeString(this.url);
                dest.writeString(this.story_date);
                dest.writeString(this.imageType);
                dest.writeString(this.sharePic);
                dest.writeString(this.share_logo);
                dest.writeString(this.pv);
                dest.writeString(this.author);
                dest.writeString(this.author_detail);
                dest.writeString(this.author_img);
                // A null list comes back as null, because writeTypedList marks it with -1 and
                // createTypedArrayList returns null for that mark. A non-null list comes back as a
                // fresh ArrayList.
                dest.writeTypedList(this.detail);
                dest.writeString(this.queryUrl);
                dest.writeString(this.sharetitle);
                dest.writeString(this.publish_time);
                dest.writeInt(this.type);
                dest.writeInt(this.is_hot);
                // Parcel has no boolean write here, so the value goes out as one byte: true
                // becomes 1 and false becomes 0.
                dest.writeByte(this.is_exposure ? (byte) 1 : (byte) 0);
                dest.writeString(this.s_pvurl);
                dest.writeString(this.pvurl);
                dest.writeString(this.media_type);
                dest.writeInt(this.is_show_icon);
                dest.writeInt(this.is_focus);
                dest.writeInt(this.author_is_v);
                dest.writeString(this.author_id);
                dest.writeString(this.view_type);
                dest.writeString(this.start_time);
                // Written after start_time, so both readers fetch it last with
                // createStringArrayList.
                dest.writeStringList(this.piclist);
            }

            /**
             * Overwrites all fields of an existing instance in the constructor's sequence. The
             * Parcel must hold data from writeToParcel, positioned at this object's first int.
             */
            public void readFromParcel(Parcel source) {
                this.id = source.readInt();
                this.plnum = source.readInt();
                this.title = source.readString();
                this.short_summary = source.readString();
                this.url = source.readString();
                this.story_date = source.readString();
                this.imageType = source.readString();
                this.sharePic = source.readString();
                this.share_logo = source.readString();
                this.pv = source.readString();
                this.author = source.readString();
                this.author_detail = source.readString();
                this.author_img = source.readString();
                // Rebuilds each element with NewsDetail.CREATOR. The new list replaces any list
                // already held rather than merging with it.
                this.detail = source.createTypedArrayList(NewsDetail.CREATOR);
                this.queryUrl = source.readString();
                this.sharetitle = source.readString();
                this.publish_time = source.readString();
                this.type = source.readInt();
                this.is_hot = source.readInt();
                // Any non-zero byte reads as true, so the 1 from writeToParcel gives true and the
                // 0 gives false.
                this.is_exposure = source.readByte() != 0;
                this.s_pvurl = source.readString();
                this.pvurl = source.readString();
                this.media_type = source.readString();
                this.is_show_icon = source.readInt();
                this.is_focus = source.readInt();
                this.author_is_v = source.readInt();
                this.author_id = source.readString();
                this.view_type = source.readString();
                this.start_time = source.readString();
                this.piclist = source.createStringArrayList();
            }

            /**
             * Called by CREATOR. It mirrors readFromParcel line for line, so a Parcel written by
             * writeToParcel restores each field: for example, id 7 and is_exposure true come back
             * as 7 and true.
             */
            protected Data1Entity(Parcel in) {
                this.id = in.readInt();
                this.plnum = in.readInt();
                this.title = in.readString();
                this.short_summary = in.readString();
                this.url = in.readString();
                this.story_date = in.readString();
                this.imageType = in.readString();
                this.sharePic = in.readString();
                this.share_logo = in.readString();
                this.pv = in.readString();
                this.author = in.readString();
                this.author_detail = in.readString();
                this.author_img = in.readString();
                this.detail = in.createTypedArrayList(NewsDetail.CREATOR);
                this.queryUrl = in.readString();
                this.sharetitle = in.readString();
                this.publish_time = in.readString();
                this.type = in.readInt();
                this.is_hot = in.readInt();
                this.is_exposure = in.readByte() != 0;
                this.s_pvurl = in.readString();
                this.pvurl = in.readString();
                this.media_type = in.readString();
                this.is_show_icon = in.readInt();
                this.is_focus = in.readInt();
                this.author_is_v = in.readInt();
                this.author_id = in.readString();
                this.view_type = in.readString();
                this.start_time = in.readString();
                this.piclist = in.createStringArrayList();
            }

            /**
             * Required by the Parcelable contract. createFromParcel delegates to the protected
             * constructor, and newArray returns an array of the given size filled with nulls.
             */
            public static final Creator<Data1Entity> CREATOR = new Creator<Data1Entity>() {
                @Override
                public Data1Entity createFromParcel(Parcel source) {
                    return new Data1Entity(source);
                }

                @Override
                public Data1Entity[] newArray(int size) {
                    return new Data1Entity[size];
                }
            };
        }
    }
}
