/*
 * Models one search response as a tree of plain holders that can cross an Android Parcel.
 * SearchComposite carries a status, a message and one DataBeanX payload. DataBeanX groups eight
 * result sections: car series, series lists, signs, images, videos, posts, stories and one author
 * block. Parcelable nodes are flattened field by field. Serializable leaves travel inside lists
 * written with writeList, which falls back to Java serialization for each element. Every
 * writeToParcel and its matching Parcel constructor must touch the same fields in the same order,
 * or reading shifts out of step and later fields get the wrong data.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level response bean; only status, message and data are declared here and only those three
 * are written to a Parcel by this class.
 */
public class SearchComposite extends RBResponse implements Parcelable {
    private String message;
    /**
     * Whole result payload; null when built with the no-arg constructor, and writeParcelable then
     * records a null that the Parcel constructor reads back as null.
     */
    private DataBeanX data;
    private int status;

    /**
     * Leaves status at 0 and message and data at null; callers fill them through the setters.
     */
    public SearchComposite() {
    }

    public DataBeanX getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Zero means none of the flattened content holds file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is status, message, data. For example, status 1 and message "ok" put an int
        // 1, the string "ok", then the DataBeanX class name and its fields into the Parcel, and
        // the constructor below must read them back in that order.
        dest.writeInt(this.status);
        dest.writeString(this.message);
        // The incoming flags are passed on so nested writes see the same context as this call.
        dest.writeParcelable(this.data, flags);
    }

    /**
     * Reads exactly what writeToParcel wrote: int first, then string, then the nested parcelable
     * resolved through DataBeanX's class loader.
     */
    protected SearchComposite(Parcel in) {
        this.status = in.readInt();
        this.message = in.readString();
        this.data = in.readParcelable(DataBeanX.class.getClassLoader());
    }

    /**
     * Parcel uses this to rebuild the object; newArray serves when arrays of this type are read.
     */
    public static final Parcelable.Creator<SearchComposite> CREATOR = new Parcelable.Creator<SearchComposite>() {
        @Override
        public SearchComposite createFromParcel(Parcel source) {
            return new SearchComposite(source);
        }

        @Override
        public SearchComposite[] newArray(int size) {
            return new SearchComposite[size];
        }
    };

    /**
     * Payload of the response, parceled field by field; lists of Serializable beans go through
     * writeList and lists of Parcelable beans through writeTypedList, and the two paths behave
     * differently on null, as noted at the Parcel constructor.
     */
    public static class DataBeanX implements Parcelable {
        /**
         * Fields of this class are spread between the nested class declarations, so the parcel
         * code below is the one place that lists all eight together.
         */
        private List<BseriesInfoBean> bseriesInfo;
        private List<BseriesListBean> bseries_list;
        private List<SignInfoBean> signInfo;
        private CheshihaoAuthorInfoBean cheshihaoAuthorInfo;

        /**
         * Plain holder for one sign entry; it is Serializable because DataBeanX writes signInfo
         * with writeList, which serializes elements that are not Parcelable, so every field here
         * must stay serializable.
         */
        public static class SignInfoBean implements Serializable {
            private String classify;
            private int id;
            private String level;
            private String logo;
            /**
             * Stored as text; nothing in this class parses it as a number.
             */
            private String salenum;
            private String signname;

            public String getClassify() {
                return classify;
            }

            public int getId() {
                return id;
            }

            public String getLevel() {
                return level;
            }

            public String getLogo() {
                return logo;
            }

            public String getSalenum() {
                return salenum;
            }

            public String getSignname() {
                return signname;
            }

            public void setClassify(String classify) {
                this.classify = classify;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setSalenum(String salenum) {
                this.salenum = salenum;
            }

            public void setSignname(String signname) {
                this.signname = signname;
            }
        }
        /**
         * Field of DataBeanX even though it is declared between nested classes; parceled fourth in
         * the list-writing sequence.
         */
        private List<ImgInfoBean> imgInfo;

        /**
         * Plain holder for one image entry; Serializable for the same writeList reason as
         * SignInfoBean, and its String and int fields all serialize without extra work.
         */
        public static class ImgInfoBean implements Serializable {
            private int angleid;
            private int catesubclass;
            /**
             * The id here is a String, while angleid, prdid and the other numeric codes are ints.
             */
            private String id;
            private String imgurl;
            private String msrp;
            private String name;
            private int order_sort;
            private int pic_class_id;
            private String picurl;
            private int prdid;
            private String serverurl;
            private String type;

            public int getAngleid() {
                return angleid;
            }

            public int getCatesubclass() {
                return catesubclass;
            }

            public String getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getName() {
                return name;
            }

            public int getOrder_sort() {
                return order_sort;
            }

            public int getPic_class_id() {
                return pic_class_id;
            }

            public String getPicurl() {
                return picurl;
            }

            public int getPrdid() {
                return prdid;
            }

            public String getServerurl() {
                return serverurl;
            }

            public String getType() {
                return type;
            }

            public void setAngleid(int angleid) {
                this.angleid = angleid;
            }

            public void setCatesubclass(int catesubclass) {
                this.catesubclass = catesubclass;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setMsrp(String msrp) {
                this.msrp = msrp;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setOrder_sort(int order_sort) {
                this.order_sort = order_sort;
            }

            public void setPic_class_id(int pic_class_id) {
                this.pic_class_id = pic_class_id;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public void setPrdid(int prdid) {
                this.prdid = prdid;
            }

            public void setServerurl(String serverurl) {
                this.serverurl = serverurl;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
        /**
         * Its element type supplies a CREATOR, so this list is written with writeTypedList and
         * rebuilt with createTypedArrayList rather than through serialization.
         */
        private List<VidoInfoBean> vidoInfo;
        /**
         * Last field written and read in the parcel sequence.
         */
        private List<PostInfoBean> postInfo;

        /**
         * Plain holder for one post entry; every field is a String, including counts and times,
         * and the type is Serializable because postInfo is parceled with writeList.
         */
        public static class PostInfoBean implements Serializable {
            private String attachment;
            private String author;
            private String authorid;
            private String clubid;
            private String clubsort;
            private String dateline;
            private String fid;
            private String name;
            private String replies;
            private String sharetitle;
            private String shareurl;
            private String subject;
            private String thumb;
            private String tid;

            public String getAttachment() {
                return attachment;
            }

            public String getAuthor() {
                return author;
            }

            public String getAuthorid() {
                return authorid;
            }

            public String getClubid() {
                return clubid;
            }

            public String getClubsort() {
                return clubsort;
            }

            public String getDateline() {
                return dateline;
            }

            public String getFid() {
                return fid;
            }

            public String getName() {
                return name;
            }

            public String getReplies() {
                return replies;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public String getShareurl() {
                return shareurl;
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

            public void setAttachment(String attachment) {
                this.attachment = attachment;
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

            public void setClubsort(String clubsort) {
                this.clubsort = clubsort;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public void setFid(String fid) {
                this.fid = fid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setReplies(String replies) {
                this.replies = replies;
            }

            public void setSharetitle(String sharetitle) {
                this.sharetitle = sharetitle;
            }

            public void setShareurl(String shareurl) {
                this.shareurl = shareurl;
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
        }
        /**
         * Single nested object, not a list; parceled first by DataBeanX.
         */
        private StoryInfoBean storyInfo;

        /**
         * Story section: a count plus the story items, parceled as an int followed by a list whose
         * elements are Java-serialized.
         */
        public static class StoryInfoBean implements Parcelable {
            /**
             * Kept separately from data and parceled as its own value; nothing in this class
             * checks it against data.size().
             */
            private int count;
            /**
             * Elements are StoryInfoBean.DataBean, not the BseriesListDataBean.DataBean further
             * down; the two share a simple name but have different fields.
             */
            private List<DataBean> data;

            public int getCount() {
                return count;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * Leaves count at 0 and data null.
             */
            public StoryInfoBean() {
            }

            /**
             * One story item; Serializable because StoryInfoBean writes its list with writeList,
             * which serializes each element whole, nested DetailBean included.
             */
            public static class DataBean implements Serializable {
                private String author;
                /**
                 * Kept as an int while the other fields of this item are Strings.
                 */
                private int author_is_v;
                /**
                 * Serialized along with its item, so DetailBean must stay Serializable or writing
                 * the story list fails.
                 */
                private DetailBean detail;
                private String id;
                private String is_show_icon;
                private String media_type;
                private String plnum;
                private String serverurl;
                private String shareurl;
                private String sharetitle;
                private String story_date;
                private String story_date_i;
                private String title;
                private String title_pic1;
                private String type;
                private String url;

                public String getAuthor() {
                    return author;
                }

                public int getAuthor_is_v() {
                    return author_is_v;
                }

                public DetailBean getDetail() {
                    return detail;
                }

                public String getId() {
                    return id;
                }

                public String getIs_show_icon() {
                    return is_show_icon;
                }

                public String getMedia_type() {
                    return media_type;
                }

                public String getPlnum() {
                    return plnum;
                }

                public String getServerurl() {
                    return serverurl;
                }

                public String getShareurl() {
                    return shareurl;
                }

                public String getSharetitle() {
                    return sharetitle;
                }

                public String getStory_date() {
                    return story_date;
                }

                public String getStory_date_i() {
                    return story_date_i;
                }

                public String getTitle() {
                    return title;
                }

                public String getTitle_pic1() {
                    return title_pic1;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                /**
                 * Not marked transient, so it is serialized with the item and a value set before
                 * parceling survives the trip.
                 */
                private boolean isAD;

                /**
                 * Getter and setter use the names isAD and setAD rather than names built from the
                 * field.
                 */
                public boolean isAD() {
                    return isAD;
                }

                public void setAD(boolean AD) {
                    isAD = AD;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public void setAuthor_is_v(int author_is_v) {
                    this.author_is_v = author_is_v;
                }

                public void setDetail(DetailBean detail) {
                    this.detail = detail;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setIs_show_icon(String is_show_icon) {
                    this.is_show_icon = is_show_icon;
                }

                public void setMedia_type(String media_type) {
                    this.media_type = media_type;
                }

                public void setPlnum(String plnum) {
                    this.plnum = plnum;
                }

                public void setServerurl(String serverurl) {
                    this.serverurl = serverurl;
                }

                public void setShareurl(String shareurl) {
                    this.shareurl = shareurl;
                }

                public void setSharetitle(String sharetitle) {
                    this.sharetitle = sharetitle;
                }

                public void setStory_date(String story_date) {
                    this.story_date = story_date;
                }

                public void setStory_date_i(String story_date_i) {
                    this.story_date_i = story_date_i;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTitle_pic1(String title_pic1) {
                    this.title_pic1 = title_pic1;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                /**
                 * Id and name pair attached to a story item; both are Strings.
                 */
                public static class DetailBean implements Serializable {
                    private String id;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }
            }

            /**
             * No file descriptors in the flattened content.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.count);
                dest.writeList(this.data);
            }

            /**
             * Reads count first, then fills a fresh list. A null data list written by writeList
             * comes back here as an empty list, because the list is created before readList runs
             * and readList adds nothing.
             */
            protected StoryInfoBean(Parcel in) {
                this.count = in.readInt();
                this.data = new ArrayList<DataBean>();
                in.readList(this.data, DataBean.class.getClassLoader());
            }

            /**
             * Used by DataBeanX's readParcelable call to rebuild the story section.
             */
            public static final Parcelable.Creator<StoryInfoBean> CREATOR = new Parcelable.Creator<StoryInfoBean>() {
                @Override
                public StoryInfoBean createFromParcel(Parcel source) {
                    return new StoryInfoBean(source);
                }

                @Override
                public StoryInfoBean[] newArray(int size) {
                    return new StoryInfoBean[size];
                }
            };
        }
        /**
         * Author block: seven Strings written and read in a fixed order, so a field added here
         * needs a matching line in writeToParcel, the Parcel constructor and readFromParcel.
         */
        public static class CheshihaoAuthorInfoBean implements Parcelable {
            /**
             * Both id and uid are kept; they are separate fields and are parceled separately.
             */
            private String id;
            private String username;
            private String user_img;
            private String uid;
            private String summary;
            private String tag_name;
            /**
             * Stored as text; nothing here parses it as a number.
             */
            private String work_count;

            public String getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getUid() {
                return uid;
            }

            public String getSummary() {
                return summary;
            }

            public String getTag_name() {
                return tag_name;
            }

            public String getWork_count() {
                return work_count;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setUser_img(String user_img) {
                this.user_img = user_img;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

            public void setWork_count(String work_count) {
                this.work_count = work_count;
            }

            /**
             * Leaves all seven fields null.
             */
            public CheshihaoAuthorInfoBean() {
            }

            /**
             * Refills an existing instance with the same seven reads, in the same order as the
             * Parcel constructor; it must be called at a position in the Parcel where this block
             * was written.
             */
            public void readFromParcel(Parcel in) {
                this.id = in.readString();
                this.username = in.readString();
                this.user_img = in.readString();
                this.uid = in.readString();
                this.summary = in.readString();
                this.tag_name = in.readString();
                this.work_count = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.username);
                dest.writeString(this.user_img);
                dest.writeString(this.uid);
                dest.writeString(this.summary);
                dest.writeString(this.tag_name);
                dest.writeString(this.work_count);
            }

            /**
             * Mirror of writeToParcel; swapping any two reads would put values into the wrong
             * fields without any error.
             */
            protected CheshihaoAuthorInfoBean(Parcel in) {
                this.id = in.readString();
                this.username = in.readString();
                this.user_img = in.readString();
                this.uid = in.readString();
                this.summary = in.readString();
                this.tag_name = in.readString();
                this.work_count = in.readString();
            }

            /**
             * Rebuilds the author block when DataBeanX reads it with readParcelable.
             */
            public static final Parcelable.Creator<CheshihaoAuthorInfoBean> CREATOR = new Parcelable.Creator<CheshihaoAuthorInfoBean>() {
                @Override
                public CheshihaoAuthorInfoBean createFromParcel(Parcel source) {
                    return new CheshihaoAuthorInfoBean(source);
                }

                @Override
                public CheshihaoAuthorInfoBean[] newArray(int size) {
                    return new CheshihaoAuthorInfoBean[size];
                }
            };
        }

        /**
         * Named group of series entries; parceled as its name followed by a typed list of
         * BseriesListDataBean.
         */
        public static class BseriesListBean implements Parcelable {
            private String name;
            /**
             * Declared as ArrayList because the Parcel constructor fills it from
             * createTypedArrayList, which returns an ArrayList.
             */
            private ArrayList<BseriesListDataBean> data;

            public String getName() {
                return name;
            }

            public ArrayList<BseriesListDataBean> getData() {
                return data;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setData(ArrayList<BseriesListDataBean> data) {
                this.data = data;
            }

            /**
             * Leaves name and data null.
             */
            public BseriesListBean() {
            }

            /**
             * One series entry with eight String fields and its own list of nested DataBean rows;
             * all prices and ids are kept as text.
             */
            public static class BseriesListDataBean implements Parcelable {
                private String name;
                private String id;
                private String msrp;
                private String pkid;
                private String prdid;
                private String imgurl;
                private String reduce_price;
                private String queryUrl;
                /**
                 * DataBean here means BseriesListDataBean.DataBean, the Parcelable class nested
                 * below, not the Serializable story item.
                 */
                private List<DataBean> data;

                public List<DataBean> getData() {
                    return data;
                }

                public String getId() {
                    return id;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public String getMsrp() {
                    return msrp;
                }

                public String getName() {
                    return name;
                }

                public String getPkid() {
                    return pkid;
                }

                public String getPrdid() {
                    return prdid;
                }

                public String getQueryUrl() {
                    return queryUrl;
                }

                public String getReduce_price() {
                    return reduce_price;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }

                public void setMsrp(String msrp) {
                    this.msrp = msrp;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPkid(String pkid) {
                    this.pkid = pkid;
                }

                public void setPrdid(String prdid) {
                    this.prdid = prdid;
                }

                public void setQueryUrl(String queryUrl) {
                    this.queryUrl = queryUrl;
                }

                public void setReduce_price(String reduce_price) {
                    this.reduce_price = reduce_price;
                }

                /**
                 * Leaves all fields null.
                 */
                public BseriesListDataBean() {
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * The eight Strings go first and the row list last.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Same order as the Parcel constructor reads
                    dest.writeString(this.name);
                    dest.writeString(this.id);
                    dest.writeString(this.msrp);
                    dest.writeString(this.pkid);
                    dest.writeString(this.prdid);
                    dest.writeString(this.imgurl);
                    dest.writeString(this.reduce_price);
                    dest.writeString(this.queryUrl);
                    // The rows are Parcelable, so writeList writes each with a type tag and class
                    // name before its fields instead of serializing it.
                    dest.writeList(this.data);
                }

                /**
                 * Strings are read back in write order: name, id, msrp, pkid, prdid, imgurl,
                 * reduce_price, queryUrl.
                 */
                protected BseriesListDataBean(Parcel in) {
                    this.name = in.readString();
                    this.id = in.readString();
                    this.msrp = in.readString();
                    this.pkid = in.readString();
                    this.prdid = in.readString();
                    this.imgurl = in.readString();
                    this.reduce_price = in.readString();
                    this.queryUrl = in.readString();
                    // The list is created first so readList has a target; a null list written by
                    // writeList arrives as an empty list, not null.
                    this.data = new ArrayList<DataBean>();
                    // The class loader is needed to resolve each element's class name back to the
                    // nested DataBean type.
                    in.readList(this.data, DataBean.class.getClassLoader());
                }

                /**
                 * Used by createTypedArrayList in BseriesListBean to rebuild each entry.
                 */
                public static final Parcelable.Creator<BseriesListDataBean> CREATOR = new Parcelable.Creator<BseriesListDataBean>() {
                    @Override
                    public BseriesListDataBean createFromParcel(Parcel source) {
                        return new BseriesListDataBean(source);
                    }

                    @Override
                    public BseriesListDataBean[] newArray(int size) {
                        return new BseriesListDataBean[size];
                    }
                };

                /**
                 * One row under a series entry; nine Strings parceled in declaration order.
                 */
                public static class DataBean implements Parcelable {

                    private String id;
                    private String prdpl;
                    private String msrp;
                    private String auto_status;
                    /**
                     * A String here, while ImgInfoBean keeps a field of the same name as an int.
                     */
                    private String catesubclass;
                    private String name;
                    private String pailiang;
                    private String zengya;
                    private String zuidamali;

                    public String getAuto_status() {
                        return auto_status;
                    }

                    public String getCatesubclass() {
                        return catesubclass;
                    }

                    public String getId() {
                        return id;
                    }

                    public String getMsrp() {
                        return msrp;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getPailiang() {
                        return pailiang;
                    }

                    public String getPrdpl() {
                        return prdpl;
                    }

                    public String getZengya() {
                        return zengya;
                    }

                    public String getZuidamali() {
                        return zuidamali;
                    }

                    public void setAuto_status(String auto_status) {
                        this.auto_status = auto_status;
                    }

                    public void setCatesubclass(String catesubclass) {
                        this.catesubclass = catesubclass;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setMsrp(String msrp) {
                        this.msrp = msrp;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setPailiang(String pailiang) {
                        this.pailiang = pailiang;
                    }

                    public void setPrdpl(String prdpl) {
                        this.prdpl = prdpl;
                    }

                    public void setZengya(String zengya) {
                        this.zengya = zengya;
                    }

                    public void setZuidamali(String zuidamali) {
                        this.zuidamali = zuidamali;
                    }

                    /**
                     * Leaves all nine fields null.
                     */
                    public DataBean() {
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.id);
                        dest.writeString(this.prdpl);
                        dest.writeString(this.msrp);
                        dest.writeString(this.auto_status);
                        dest.writeString(this.catesubclass);
                        dest.writeString(this.name);
                        dest.writeString(this.pailiang);
                        dest.writeString(this.zengya);
                        dest.writeString(this.zuidamali);
                    }

                    /**
                     * Reads the nine Strings back in write order, so a mismatch shifts every later
                     * field by one.
                     */
                    protected DataBean(Parcel in) {
                        this.id = in.readString();
                        this.prdpl = in.readString();
                        this.msrp = in.readString();
                        this.auto_status = in.readString();
                        this.catesubclass = in.readString();
                        this.name = in.readString();
                        this.pailiang = in.readString();
                        this.zengya = in.readString();
                        this.zuidamali = in.readString();
                    }

                    /**
                     * Used when readList resolves the row class from its written name.
                     */
                    public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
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

            /**
             * No file descriptors in the flattened content.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                // writeTypedList writes only a count and each entry's fields, with no class name,
                // so the reader must know the element type; a null list is written as a count of
                // -1.
                dest.writeTypedList(this.data);
            }

            protected BseriesListBean(Parcel in) {
                this.name = in.readString();
                // Uses the entry CREATOR directly; a count of -1 makes this return null, so a null
                // data list stays null after the round trip.
                this.data = in.createTypedArrayList(BseriesListDataBean.CREATOR);
            }

            /**
             * Used by DataBeanX through createTypedArrayList to rebuild bseries_list.
             */
            public static final Parcelable.Creator<BseriesListBean> CREATOR = new Parcelable.Creator<BseriesListBean>() {
                @Override
                public BseriesListBean createFromParcel(Parcel source) {
                    return new BseriesListBean(source);
                }

                @Override
                public BseriesListBean[] newArray(int size) {
                    return new BseriesListBean[size];
                }
            };
        }

        /**
         * Summary of one car series; Serializable because DataBeanX writes bseriesInfo with
         * writeList.
         */
        public static class BseriesInfoBean implements Serializable {
            private String addone1;
            /**
             * An int here, while the row class under BseriesListDataBean keeps auto_status as a
             * String.
             */
            private int auto_status;
            private String brandname;
            private String id;
            private String img;
            /**
             * Price bounds are Strings; no arithmetic or ordering on them happens in this class.
             */
            private String maxmsrp;
            private String minmsrp;
            private String msrp;
            private String name;
            private String pailiang;
            private String param;
            private String param_desp;
            private String price_title;
            private String salepaihang;
            private String use_msrp;
            private String zhscore;

            public String getAddone1() {
                return addone1;
            }

            public int getAuto_status() {
                return auto_status;
            }

            public String getBrandname() {
                return brandname;
            }

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getMaxmsrp() {
                return maxmsrp;
            }

            public String getMinmsrp() {
                return minmsrp;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getName() {
                return name;
            }

            public String getPailiang() {
                return pailiang;
            }

            public String getParam() {
                return param;
            }

            public String getParam_desp() {
                return param_desp;
            }

            public String getPrice_title() {
                return price_title;
            }

            public String getSalepaihang() {
                return salepaihang;
            }

            public String getUse_msrp() {
                return use_msrp;
            }

            public String getZhscore() {
                return zhscore;
            }

            public void setAddone1(String addone1) {
                this.addone1 = addone1;
            }

            public void setAuto_status(int auto_status) {
                this.auto_status = auto_status;
            }

            public void setBrandname(String brandname) {
                this.brandname = brandname;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setMaxmsrp(String maxmsrp) {
                this.maxmsrp = maxmsrp;
            }

            public void setMinmsrp(String minmsrp) {
                this.minmsrp = minmsrp;
            }

            public void setMsrp(String msrp) {
                this.msrp = msrp;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPailiang(String pailiang) {
                this.pailiang = pailiang;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public void setParam_desp(String param_desp) {
                this.param_desp = param_desp;
            }

            public void setPrice_title(String price_title) {
                this.price_title = price_title;
            }

            public void setSalepaihang(String salepaihang) {
                this.salepaihang = salepaihang;
            }

            public void setUse_msrp(String use_msrp) {
                this.use_msrp = use_msrp;
            }

            public void setZhscore(String zhscore) {
                this.zhscore = zhscore;
            }
        }

        /**
         * Leaves all eight sections null until set or read from a Parcel.
         */
        public DataBeanX() {
        }

        /**
         * Getters hand back the stored list itself, so changes made by a caller show up in this
         * object.
         */
        public List<BseriesInfoBean> getBseriesInfo() {
            return bseriesInfo;
        }

        public List<BseriesListBean> getBseries_list() {
            return bseries_list;
        }

        public CheshihaoAuthorInfoBean getCheshihaoAuthorInfo() {
            return cheshihaoAuthorInfo;
        }

        public List<ImgInfoBean> getImgInfo() {
            return imgInfo;
        }

        public List<PostInfoBean> getPostInfo() {
            return postInfo;
        }

        public List<SignInfoBean> getSignInfo() {
            return signInfo;
        }

        public StoryInfoBean getStoryInfo() {
            return storyInfo;
        }

        public List<VidoInfoBean> getVidoInfo() {
            return vidoInfo;
        }

        /**
         * Same eight reads as the Parcel constructor, in the same order, for refilling an existing
         * instance; it overwrites every section, including ones set earlier.
         */
        public void readFromParcel(Parcel in) {
            this.storyInfo = in.readParcelable(StoryInfoBean.class.getClassLoader());
            this.cheshihaoAuthorInfo =
                in.readParcelable(CheshihaoAuthorInfoBean.class.getClassLoader());
            // Typed-list read: a null list written earlier comes back as null.
            this.bseries_list = in.createTypedArrayList(BseriesListBean.CREATOR);
            // Plain-list read into a fresh list: a null list written earlier comes back empty.
            this.signInfo = new ArrayList<SignInfoBean>();
            in.readList(this.signInfo, SignInfoBean.class.getClassLoader());
            this.bseriesInfo = new ArrayList<BseriesInfoBean>();
            in.readList(this.bseriesInfo, BseriesInfoBean.class.getClassLoader());
            this.imgInfo = new ArrayList<ImgInfoBean>();
            in.readList(this.imgInfo, ImgInfoBean.class.getClassLoader());
            this.vidoInfo = in.createTypedArrayList(VidoInfoBean.CREATOR);
            this.postInfo = new ArrayList<PostInfoBean>();
            in.readList(this.postInfo, PostInfoBean.class.getClassLoader());
        }

        /**
         * Setters store the reference passed in; the list is not copied.
         */
        public void setBseriesInfo(List<BseriesInfoBean> bseriesInfo) {
            this.bseriesInfo = bseriesInfo;
        }

        public void setBseries_list(List<BseriesListBean> bseries_list) {
            this.bseries_list = bseries_list;
        }

        public void setCheshihaoAuthorInfo(CheshihaoAuthorInfoBean cheshihaoAuthorInfo) {
            this.cheshihaoAuthorInfo = cheshihaoAuthorInfo;
        }

        public void setImgInfo(List<ImgInfoBean> imgInfo) {
            this.imgInfo = imgInfo;
        }

        public void setPostInfo(List<PostInfoBean> postInfo) {
            this.postInfo = postInfo;
        }

        public void setSignInfo(List<SignInfoBean> signInfo) {
            this.signInfo = signInfo;
        }

        public void setStoryInfo(StoryInfoBean storyInfo) {
            this.storyInfo = storyInfo;
        }

        public void setVidoInfo(List<VidoInfoBean> vidoInfo) {
            this.vidoInfo = vidoInfo;
        }

        /**
         * No file descriptors in the flattened content.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order is storyInfo, cheshihaoAuthorInfo, bseries_list, signInfo, bseriesInfo,
            // imgInfo, vidoInfo, postInfo; the Parcel constructor and readFromParcel follow the
            // same sequence.
            dest.writeParcelable(this.storyInfo, flags);
            dest.writeParcelable(this.cheshihaoAuthorInfo, flags);
            // Parcelable lists go through writeTypedList, which records no element class names.
            dest.writeTypedList(this.bseries_list);
            // Serializable lists go through writeList, which tags each element and serializes it,
            // so changing these bean classes changes what is written.
            dest.writeList(this.signInfo);
            dest.writeList(this.bseriesInfo);
            dest.writeList(this.imgInfo);
            dest.writeTypedList(this.vidoInfo);
            dest.writeList(this.postInfo);
        }

        /**
         * Reads the eight sections in write order. After a round trip, null bseries_list or
         * vidoInfo stay null, while null signInfo, bseriesInfo, imgInfo or postInfo become empty
         * lists because they are created before readList.
         */
        protected DataBeanX(Parcel in) {
            this.storyInfo = in.readParcelable(StoryInfoBean.class.getClassLoader());
            this.cheshihaoAuthorInfo =
                in.readParcelable(CheshihaoAuthorInfoBean.class.getClassLoader());
            this.bseries_list = in.createTypedArrayList(BseriesListBean.CREATOR);
            this.signInfo = new ArrayList<SignInfoBean>();
            in.readList(this.signInfo, SignInfoBean.class.getClassLoader());
            this.bseriesInfo = new ArrayList<BseriesInfoBean>();
            in.readList(this.bseriesInfo, BseriesInfoBean.class.getClassLoader());
            this.imgInfo = new ArrayList<ImgInfoBean>();
            in.readList(this.imgInfo, ImgInfoBean.class.getClassLoader());
            this.vidoInfo = in.createTypedArrayList(VidoInfoBean.CREATOR);
            this.postInfo = new ArrayList<PostInfoBean>();
            in.readList(this.postInfo, PostInfoBean.class.getClassLoader());
        }

        /**
         * The unqualified Creator resolves to Parcelable.Creator, which this class inherits as a
         * member type by implementing Parcelable.
         */
        public static final Creator<DataBeanX> CREATOR = new Creator<DataBeanX>() {
            @Override
            public DataBeanX createFromParcel(Parcel source) {
                return new DataBeanX(source);
            }

            @Override
            public DataBeanX[] newArray(int size) {
                return new DataBeanX[size];
            }
        };
    }
}
