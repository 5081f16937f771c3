/*
 * Models a response carrying a status flag, an int code, a message and a DataBean that holds two
 * lists of brand entries. Each brand entry holds a list of series, and each series holds rank and
 * tag entries, some with further nested lists. The nested types implement Parcelable, except
 * DocBean, which is Serializable, so the DataBean tree can be written into an Android Parcel and
 * rebuilt. Each Parcel constructor reads fields in exactly the order its writeToParcel writes
 * them. The two brand entry types extend BaseIndexBean and return the brand name as their
 * suspension tag.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds code, message, status and data on top of RBResponse. In the code here only the nested
 * DataBean tree is declared Parcelable; this outer class is not.
 */
public class BrandSpecifics extends RBResponse {

    /**
     * Plain int with no range check in its setter. Any value set or parsed is kept as is, and it
     * is zero until something assigns it.
     */
    private int code;
    private String message;
    private DataBean data;
    /**
     * Kept separately from code. No method here derives one from the other, so a caller can see
     * status false with any code value, or the reverse.
     */
    private boolean status;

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored reference itself and is null until setData runs, so a caller must check
     * it before reading either list.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds the two brand lists. Its parcel layout is the list, then stop_list, each written with
     * writeList.
     */
    public static class DataBean implements Parcelable {


        /**
         * list holds ListBean entries and stop_list holds StopListBean entries. The two element
         * types have matching fields but are separate classes, so an entry of one cannot be added
         * to the other list.
         */
        private ArrayList<ListBean> list;
        private ArrayList<StopListBean> stop_list;
        /**
         * Returns the live list, not a copy. Adding or removing through the returned reference
         * changes this DataBean directly.
         */
        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        public ArrayList<StopListBean> getStop_list() {
            return stop_list;
        }

        public void setStop_list(ArrayList<StopListBean> stop_list) {
            this.stop_list = stop_list;
        }

        /**
         * Leaves both lists null. Only the Parcel constructor allocates them.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            // Zero tells the framework the parcel holds no file descriptors, which is true of
            // every field in this tree.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList writes a count and then each element through writeValue, which stores each
            // Parcelable element's class name before its fields. That is why the reading side
            // passes a class loader. The order, list then stop_list, must match the reads in the
            // Parcel constructor.
            dest.writeList(this.list);
            dest.writeList(this.stop_list);
        }

        /**
         * Allocates each list before calling readList, because readList appends into an existing
         * list and does not create one. A list that was null when written has a count of -1, adds
         * no elements, and comes back as an empty list rather than null.
         */
        protected DataBean(Parcel in) {
            this.list = new ArrayList<ListBean>();
            // The class loader comes from ListBean so that the class names recorded by writeList
            // can be resolved to classes in the app. Without it, the default loader may not find
            // the app's classes.
            in.readList(this.list, ListBean.class.getClassLoader());
            this.stop_list = new ArrayList<StopListBean>();
            in.readList(this.stop_list, StopListBean.class.getClassLoader());
        }

        /**
         * The framework finds this field by reflection when it rebuilds a DataBean from a parcel.
         * It must stay public, static and named CREATOR, or reading fails at runtime.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null. The framework
                // fills it afterwards.
                return new DataBean[size];
            }
        };

        /**
         * A brand entry shown in an indexed list. Its parcel layout is brandId, brandname,
         * totalNum, stop_totalNum and then serieslist. Here SerieslistBean refers to the class
         * nested in ListBean, not the one nested in StopListBean.
         */
        public static class ListBean extends BaseIndexBean implements Parcelable {

            private String brandname;
            private String brandId;
            /**
             * stop_totalNum and totalNum are stored ints. Nothing here computes them from
             * serieslist, so they can disagree with its size.
             */
            private int stop_totalNum;
            private ArrayList<SerieslistBean> serieslist;
            private int totalNum;

            public ListBean() {
            }

            public String getBrandname() {
                return brandname;
            }

            public void setBrandname(String brandname) {
                this.brandname = brandname;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public int getStop_totalNum() {
                return stop_totalNum;
            }

            public void setStop_totalNum(int stop_totalNum) {
                this.stop_totalNum = stop_totalNum;
            }

            /**
             * Returns the live list, which is null on a bean built with the no-arg constructor
             * until setSerieslist runs.
             */
            public ArrayList<SerieslistBean> getSerieslist() {
                return serieslist;
            }

            public void setSerieslist(ArrayList<SerieslistBean> serieslist) {
                this.serieslist = serieslist;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            // the index bar groups entries by brand name
            @Override
            public String getSuspensionTag() {
                // Returns null when brandname was never set. How BaseIndexBean handles a null tag
                // is decided outside this class.
                return brandname;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order differs from the field declaration order, and only the pairing
                // with the Parcel constructor matters. If two writeString calls were swapped
                // without swapping the reads, brandId and brandname would silently trade values.
                // Swapping the two writeInt calls would likewise swap the counts without any
                // error.
                dest.writeString(this.brandId);
                dest.writeString(this.brandname);
                dest.writeInt(this.totalNum);
                dest.writeInt(this.stop_totalNum);
                dest.writeList(this.serieslist);
            }

            /**
             * Mirrors writeToParcel step for step: two strings, two ints, then the series list.
             * Each read takes the next value from the parcel whatever its meaning.
             */
            protected ListBean(Parcel in) {
                this.brandId = in.readString();
                this.brandname = in.readString();
                this.totalNum = in.readInt();
                this.stop_totalNum = in.readInt();
                // Allocated before readList, which fills an existing list. A serieslist that was
                // null when written comes back empty, not null.
                this.serieslist = new ArrayList<SerieslistBean>();
                in.readList(this.serieslist, SerieslistBean.class.getClassLoader());
            }

            /**
             * Used by the DataBean list read, which records ListBean's class name and then looks
             * up this CREATOR to build each element.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };

            /**
             * One series in a brand. It has sixteen string fields and three lists: rank_info and
             * rank_info_new are written as typed lists, and all_tags is written with writeList.
             */
            public static class SerieslistBean implements Parcelable {

                private String cate_name;
                private String tag_name;
                /**
                 * The is-prefixed values are stored as strings. This class neither parses nor
                 * checks them, so a caller must interpret the raw text.
                 */
                private String isSubsidy;
                private String isPreOnline;
                private String attribute;
                private String isNew;
                private String auto_status;
                private String seriesId;
                private String seriesName;
                private String auto_type;
                private String reduce_price;
                private String isTax;
                private String msrp;
                private String url;
                private String auto_status_desc;
                private String imgurl;
                /**
                 * rank_info and rank_info_new are written with writeTypedList, which stores no
                 * per-element class name. Their readers must use exactly RankInfoBean.CREATOR and
                 * RankInfoNewBean.CREATOR.
                 */
                private List<RankInfoBean> rank_info;
                private List<RankInfoNewBean> rank_info_new;
                private List<AllTagsBean> all_tags;

                public String getCate_name() {
                    return cate_name;
                }

                public void setCate_name(String cate_name) {
                    this.cate_name = cate_name;
                }

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }

                public String getIsSubsidy() {
                    return isSubsidy;
                }

                public void setIsSubsidy(String isSubsidy) {
                    this.isSubsidy = isSubsidy;
                }

                public String getIsPreOnline() {
                    return isPreOnline;
                }

                public void setIsPreOnline(String isPreOnline) {
                    this.isPreOnline = isPreOnline;
                }

                public String getAttribute() {
                    return attribute;
                }

                public void setAttribute(String attribute) {
                    this.attribute = attribute;
                }

                public String getIsNew() {
                    return isNew;
                }

                public void setIsNew(String isNew) {
                    this.isNew = isNew;
                }

                public String getAuto_status() {
                    return auto_status;
                }

                public void setAuto_status(String auto_status) {
                    this.auto_status = auto_status;
                }

                public String getSeriesId() {
                    return seriesId;
                }

                public void setSeriesId(String seriesId) {
                    this.seriesId = seriesId;
                }

                public String getSeriesName() {
                    return seriesName;
                }

                public void setSeriesName(String seriesName) {
                    this.seriesName = seriesName;
                }

                public String getAuto_type() {
                    return auto_type;
                }

                public void setAuto_type(String auto_type) {
                    this.auto_type = auto_type;
                }

                public String getReduce_price() {
                    return reduce_price;
                }

                public void setReduce_price(String reduce_price) {
                    this.reduce_price = reduce_price;
                }

                public String getIsTax() {
                    return isTax;
                }

                public void setIsTax(String isTax) {
                    this.isTax = isTax;
                }

                public String getMsrp() {
                    return msrp;
                }

                public void setMsrp(String msrp) {
                    this.msrp = msrp;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getAuto_status_desc() {
                    return auto_status_desc;
                }

                public void setAuto_status_desc(String auto_status_desc) {
                    this.auto_status_desc = auto_status_desc;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }

                public List<RankInfoBean> getRank_info() {
                    return rank_info;
                }

                public void setRank_info(List<RankInfoBean> rank_info) {
                    this.rank_info = rank_info;
                }

                public List<RankInfoNewBean> getRank_info_new() {
                    return rank_info_new;
                }

                public void setRank_info_new(List<RankInfoNewBean> rank_info_new) {
                    this.rank_info_new = rank_info_new;
                }

                public List<AllTagsBean> getAll_tags() {
                    return all_tags;
                }

                public void setAll_tags(List<AllTagsBean> all_tags) {
                    this.all_tags = all_tags;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the sixteen strings in a fixed order starting with isTax, which is
                    // not declaration order. The constructor reads them back in the same sequence.
                    // Adding a field means inserting a write and a read at the same position in
                    // both methods.
                    dest.writeString(this.isTax);
                    dest.writeString(this.isNew);
                    dest.writeString(this.isSubsidy);
                    dest.writeString(this.isPreOnline);
                    dest.writeString(this.seriesId);
                    dest.writeString(this.auto_status);
                    dest.writeString(this.seriesName);
                    dest.writeString(this.tag_name);
                    dest.writeString(this.cate_name);
                    dest.writeString(this.attribute);
                    dest.writeString(this.auto_type);
                    dest.writeString(this.reduce_price);
                    dest.writeString(this.msrp);
                    dest.writeString(this.url);
                    dest.writeString(this.auto_status_desc);
                    dest.writeString(this.imgurl);
                    // writeTypedList writes a count and then each element's own fields, with no
                    // class name. A null list is written as a count of -1.
                    dest.writeTypedList(this.rank_info);
                    dest.writeTypedList(this.rank_info_new);
                    // all_tags goes through writeList, so each AllTagsBean is stored with its
                    // class name and read back through the class loader, unlike the two typed
                    // lists just before it.
                    dest.writeList(this.all_tags);
                }

                public SerieslistBean() {
                }

                /**
                 * The reads follow writeToParcel exactly. Moving any one read shifts every later
                 * field, because parcel values carry no names.
                 */
                protected SerieslistBean(Parcel in) {
                    this.isTax = in.readString();
                    this.isNew = in.readString();
                    this.isSubsidy = in.readString();
                    this.isPreOnline = in.readString();
                    this.seriesId = in.readString();
                    this.auto_status = in.readString();
                    this.seriesName = in.readString();
                    this.tag_name = in.readString();
                    this.cate_name = in.readString();
                    this.attribute = in.readString();
                    this.auto_type = in.readString();
                    this.reduce_price = in.readString();
                    this.msrp = in.readString();
                    this.url = in.readString();
                    this.auto_status_desc = in.readString();
                    this.imgurl = in.readString();
                    // createTypedArrayList builds a new list from the count. A count of -1 returns
                    // null, so a null rank_info stays null after a round trip, while all_tags
                    // comes back empty instead.
                    this.rank_info = in.createTypedArrayList(RankInfoBean.CREATOR);
                    this.rank_info_new = in.createTypedArrayList(RankInfoNewBean.CREATOR);
                    // Allocated first because readList only appends. With a stored count of -1 it
                    // stays empty.
                    this.all_tags = new ArrayList<AllTagsBean>();
                    in.readList(this.all_tags, AllTagsBean.class.getClassLoader());
                }

                /**
                 * Used when a SerieslistBean is read through readList in ListBean, which resolves
                 * this class from the name stored by writeList.
                 */
                public static final Creator<SerieslistBean> CREATOR = new Creator<SerieslistBean>() {
                    @Override
                    public SerieslistBean createFromParcel(Parcel source) {
                        return new SerieslistBean(source);
                    }

                    @Override
                    public SerieslistBean[] newArray(int size) {
                        return new SerieslistBean[size];
                    }
                };

                /**
                 * One rank entry with an int value and two strings. Its parcel layout is
                 * rank_value, rank_item, rank_url.
                 */
                public static class RankInfoBean implements Parcelable {

                    private String rank_url;
                    /**
                     * Plain int with no range check, zero until set.
                     */
                    private int rank_value;
                    private String rank_item;

                    public String getRank_url() {
                        return rank_url;
                    }

                    public void setRank_url(String rank_url) {
                        this.rank_url = rank_url;
                    }

                    public int getRank_value() {
                        return rank_value;
                    }

                    public void setRank_value(int rank_value) {
                        this.rank_value = rank_value;
                    }

                    public String getRank_item() {
                        return rank_item;
                    }

                    public void setRank_item(String rank_item) {
                        this.rank_item = rank_item;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // rank_value is written first even though it is declared second. The
                        // constructor reads the int first to match, and reading a string first
                        // would misread the parcel.
                        dest.writeInt(this.rank_value);
                        dest.writeString(this.rank_item);
                        dest.writeString(this.rank_url);
                    }

                    public RankInfoBean() {
                    }

                    /**
                     * Reads int, string, string in the order writeToParcel wrote them.
                     */
                    protected RankInfoBean(Parcel in) {
                        this.rank_value = in.readInt();
                        this.rank_item = in.readString();
                        this.rank_url = in.readString();
                    }

                    /**
                     * Passed directly to createTypedArrayList by SerieslistBean, so it must build
                     * an element from fields alone, with no class name in the parcel.
                     */
                    public static final Creator<RankInfoBean> CREATOR = new Creator<RankInfoBean>() {
                        @Override
                        public RankInfoBean createFromParcel(Parcel source) {
                            return new RankInfoBean(source);
                        }

                        @Override
                        public RankInfoBean[] newArray(int size) {
                            return new RankInfoBean[size];
                        }
                    };
                }

                /**
                 * A rank entry with four strings and a list of DocBean. Its parcel layout is type,
                 * level, level_name, type_name, then font.
                 */
                public static class RankInfoNewBean implements Parcelable {

                    private String type;
                    /**
                     * level is kept as a string. No numeric comparison or parsing happens in this
                     * class.
                     */
                    private String level;
                    private String level_name;
                    private String type_name;
                    /**
                     * Holds DocBean entries, which implement Serializable rather than Parcelable.
                     * That changes how writeList stores them.
                     */
                    private List<DocBean> font;

                    public RankInfoNewBean() {
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getLevel() {
                        return level;
                    }

                    public void setLevel(String level) {
                        this.level = level;
                    }

                    public String getLevel_name() {
                        return level_name;
                    }

                    public void setLevel_name(String level_name) {
                        this.level_name = level_name;
                    }

                    public String getType_name() {
                        return type_name;
                    }

                    public void setType_name(String type_name) {
                        this.type_name = type_name;
                    }

                    public List<DocBean> getFont() {
                        return font;
                    }

                    public void setFont(List<DocBean> font) {
                        this.font = font;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(this.type);
                        dest.writeString(this.level);
                        dest.writeString(this.level_name);
                        dest.writeString(this.type_name);
                        // writeList passes each DocBean to writeValue, which falls back to Java
                        // serialization for Serializable values. Each element therefore carries
                        // serialized object bytes instead of plain parcel fields.
                        dest.writeList(this.font);
                    }

                    protected RankInfoNewBean(Parcel in) {
                        this.type = in.readString();
                        this.level = in.readString();
                        this.level_name = in.readString();
                        this.type_name = in.readString();
                        // Allocated before readList, which deserializes each DocBean using the
                        // class loader from DocBean. A null font written as -1 comes back empty.
                        this.font = new ArrayList<DocBean>();
                        in.readList(this.font, DocBean.class.getClassLoader());
                    }

                    /**
                     * Passed to createTypedArrayList by SerieslistBean, so it reads this class's
                     * fields with no leading class name.
                     */
                    public static final Creator<RankInfoNewBean> CREATOR = new Creator<RankInfoNewBean>() {
                        @Override
                        public RankInfoNewBean createFromParcel(Parcel source) {
                            return new RankInfoNewBean(source);
                        }

                        @Override
                        public RankInfoNewBean[] newArray(int size) {
                            return new RankInfoNewBean[size];
                        }
                    };

                    /**
                     * Serializable rather than Parcelable. It declares no serialVersionUID, so the
                     * runtime derives one from the class's structure, and changing its fields
                     * changes that value.
                     */
                    public static class DocBean implements Serializable {

                        /**
                         * Plain int with no range check, zero until set.
                         */
                        private int link;
                        private String txt;

                        public int getLink() {
                            return link;
                        }

                        public void setLink(int link) {
                            this.link = link;
                        }

                        public String getTxt() {
                            return txt;
                        }

                        public void setTxt(String txt) {
                            this.txt = txt;
                        }
                    }
                }

                /**
                 * One tag entry with four strings and a list of HedgeRatioDataBean. Its parcel
                 * layout is type, txt, number, url, then data.
                 */
                public static class AllTagsBean implements Parcelable {

                    private String type;
                    private String txt;
                    /**
                     * number is stored as a string and is never parsed here.
                     */
                    private String number;
                    private String url;
                    /**
                     * Returns through getData as the live list. It is null on a bean built with
                     * the no-arg constructor until setData runs.
                     */
                    private List<HedgeRatioDataBean> data;

                    public AllTagsBean() {
                    }

                    public String getType() {
                        return type;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public String getTxt() {
                        return txt;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public String getNumber() {
                        return number;
                    }

                    public void setNumber(String number) {
                        this.number = number;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public List<HedgeRatioDataBean> getData() {
                        return data;
                    }

                    public void setData(List<HedgeRatioDataBean> data) {
                        this.data = data;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The four strings are written in declaration order and read back in the
                        // same order by the Parcel constructor.
                        dest.writeString(this.type);
                        dest.writeString(this.txt);
                        dest.writeString(this.number);
                        dest.writeString(this.url);
                        // writeList stores each HedgeRatioDataBean with its class name. That is
                        // why the constructor supplies HedgeRatioDataBean's class loader.
                        dest.writeList(this.data);
                    }

                    protected AllTagsBean(Parcel in) {
                        this.type = in.readString();
                        this.txt = in.readString();
                        this.number = in.readString();
                        this.url = in.readString();
                        // Allocated first because readList only appends. A null data list written
                        // as -1 comes back empty.
                        this.data = new ArrayList<HedgeRatioDataBean>();
                        in.readList(this.data, HedgeRatioDataBean.class.getClassLoader());
                    }

                    /**
                     * Used by readList in SerieslistBean after it resolves AllTagsBean's class
                     * name from the parcel.
                     */
                    public static final Creator<AllTagsBean> CREATOR = new Creator<AllTagsBean>() {
                        @Override
                        public AllTagsBean createFromParcel(Parcel source) {
                            return new AllTagsBean(source);
                        }

                        @Override
                        public AllTagsBean[] newArray(int size) {
                            return new AllTagsBean[size];
                        }
                    };

                    /**
                     * A single data point of three strings. year, value and price stay as text,
                     * with no numeric parsing or validation here.
                     */
                    public static class HedgeRatioDataBean implements Parcelable {

                        private String year;
                        private String value;
                        private String price;

                        public HedgeRatioDataBean() {
                        }

                        public String getYear() {
                            return year;
                        }

                        public void setYear(String year) {
                            this.year = year;
                        }

                        public String getValue() {
                            return value;
                        }

                        public void setValue(String value) {
                            this.value = value;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public void setPrice(String price) {
                            this.price = price;
                        }

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            // Three strings in declaration order. The Parcel constructor reads
                            // them back in the same order.
                            dest.writeString(this.year);
                            dest.writeString(this.value);
                            dest.writeString(this.price);
                        }

                        protected HedgeRatioDataBean(Parcel in) {
                            this.year = in.readString();
                            this.value = in.readString();
                            this.price = in.readString();
                        }

                        /**
                         * Used by readList in AllTagsBean to rebuild each element once its class
                         * name has been resolved.
                         */
                        public static final Creator<HedgeRatioDataBean> CREATOR = new Creator<HedgeRatioDataBean>() {
                            @Override
                            public HedgeRatioDataBean createFromParcel(Parcel source) {
                                return new HedgeRatioDataBean(source);
                            }

                            @Override
                            public HedgeRatioDataBean[] newArray(int size) {
                                return new HedgeRatioDataBean[size];
                            }
                        };
                    }
                }
            }
        }

        /**
         * A brand entry for the stop_list. Its fields, suspension tag and parcel layout match
         * ListBean, but the name SerieslistBean inside this body refers to StopListBean's own
         * nested class.
         */
        public static class StopListBean extends BaseIndexBean implements Parcelable {

            private String brandname;
            private String brandId;
            /**
             * Like ListBean's counts, these ints are stored as given. Nothing here derives them
             * from serieslist.
             */
            private int stop_totalNum;
            private ArrayList<SerieslistBean> serieslist;
            private int totalNum;

            public StopListBean() {
            }

            public String getBrandname() {
                return brandname;
            }

            public void setBrandname(String brandname) {
                this.brandname = brandname;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public int getStop_totalNum() {
                return stop_totalNum;
            }

            public void setStop_totalNum(int stop_totalNum) {
                this.stop_totalNum = stop_totalNum;
            }

            public ArrayList<SerieslistBean> getSerieslist() {
                return serieslist;
            }

            public void setSerieslist(ArrayList<SerieslistBean> serieslist) {
                this.serieslist = serieslist;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            @Override
            public String getSuspensionTag() {
                // Returns brandname as the index tag, the same as ListBean. A null brandname
                // yields a null tag.
                return brandname;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same order as ListBean: brandId, brandname, totalNum, stop_totalNum, serieslist.
                // The Parcel constructor reads it back in the same order.
                dest.writeString(this.brandId);
                dest.writeString(this.brandname);
                dest.writeInt(this.totalNum);
                dest.writeInt(this.stop_totalNum);
                dest.writeList(this.serieslist);
            }

            /**
             * Mirrors writeToParcel exactly. The series list is allocated first because readList
             * appends into it.
             */
            protected StopListBean(Parcel in) {
                this.brandId = in.readString();
                this.brandname = in.readString();
                this.totalNum = in.readInt();
                this.stop_totalNum = in.readInt();
                this.serieslist = new ArrayList<SerieslistBean>();
                in.readList(this.serieslist, SerieslistBean.class.getClassLoader());
            }

            /**
             * Used by the DataBean stop_list read after readList resolves StopListBean's class
             * name.
             */
            public static final Creator<StopListBean> CREATOR = new Creator<StopListBean>() {
                @Override
                public StopListBean createFromParcel(Parcel source) {
                    return new StopListBean(source);
                }

                @Override
                public StopListBean[] newArray(int size) {
                    return new StopListBean[size];
                }
            };

            /**
             * A series entry under StopListBean. It has the same sixteen strings as ListBean's
             * SerieslistBean but only rank_info, with no rank_info_new and no all_tags.
             */
            public static class SerieslistBean implements Parcelable {

                private String cate_name;
                private String tag_name;
                private String isSubsidy;
                private String isPreOnline;
                private String attribute;
                private String isNew;
                private String auto_status;
                private String seriesId;
                private String seriesName;
                private String auto_type;
                private String reduce_price;
                private String isTax;
                private String msrp;
                private String url;
                private String auto_status_desc;
                private String imgurl;
                /**
                 * Its element type is the RankInfoBean nested in this class, not the one in
                 * ListBean's series, even though the two are written the same way.
                 */
                private List<RankInfoBean> rank_info;

                public String getCate_name() {
                    return cate_name;
                }

                public void setCate_name(String cate_name) {
                    this.cate_name = cate_name;
                }

                public String getTag_name() {
                    return tag_name;
                }

                public void setTag_name(String tag_name) {
                    this.tag_name = tag_name;
                }

                public String getIsSubsidy() {
                    return isSubsidy;
                }

                public void setIsSubsidy(String isSubsidy) {
                    this.isSubsidy = isSubsidy;
                }

                public String getIsPreOnline() {
                    return isPreOnline;
                }

                public void setIsPreOnline(String isPreOnline) {
                    this.isPreOnline = isPreOnline;
                }

                public String getAttribute() {
                    return attribute;
                }

                public void setAttribute(String attribute) {
                    this.attribute = attribute;
                }

                public String getIsNew() {
                    return isNew;
                }

                public void setIsNew(String isNew) {
                    this.isNew = isNew;
                }

                public String getAuto_status() {
                    return auto_status;
                }

                public void setAuto_status(String auto_status) {
                    this.auto_status = auto_status;
                }

                public String getSeriesId() {
                    return seriesId;
                }

                public void setSeriesId(String seriesId) {
                    this.seriesId = seriesId;
                }

                public String getSeriesName() {
                    return seriesName;
                }

                public void setSeriesName(String seriesName) {
                    this.seriesName = seriesName;
                }

                public String getAuto_type() {
                    return auto_type;
                }

                public void setAuto_type(String auto_type) {
                    this.auto_type = auto_type;
                }

                public String getReduce_price() {
                    return reduce_price;
                }

                public void setReduce_price(String reduce_price) {
                    this.reduce_price = reduce_price;
                }

                public String getIsTax() {
                    return isTax;
                }

                public void setIsTax(String isTax) {
                    this.isTax = isTax;
                }

                public String getMsrp() {
                    return msrp;
                }

                public void setMsrp(String msrp) {
                    this.msrp = msrp;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getAuto_status_desc() {
                    return auto_status_desc;
                }

                public void setAuto_status_desc(String auto_status_desc) {
                    this.auto_status_desc = auto_status_desc;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }

                public List<RankInfoBean> getRank_info() {
                    return rank_info;
                }

                public void setRank_info(List<RankInfoBean> rank_info) {
                    this.rank_info = rank_info;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The sixteen strings are written in the same order as in ListBean's
                    // SerieslistBean. The Parcel constructor reads them back in that order.
                    dest.writeString(this.isTax);
                    dest.writeString(this.isNew);
                    dest.writeString(this.isSubsidy);
                    dest.writeString(this.isPreOnline);
                    dest.writeString(this.seriesId);
                    dest.writeString(this.auto_status);
                    dest.writeString(this.seriesName);
                    dest.writeString(this.tag_name);
                    dest.writeString(this.cate_name);
                    dest.writeString(this.attribute);
                    dest.writeString(this.auto_type);
                    dest.writeString(this.reduce_price);
                    dest.writeString(this.msrp);
                    dest.writeString(this.url);
                    dest.writeString(this.auto_status_desc);
                    dest.writeString(this.imgurl);
                    // Here rank_info goes through writeList, which stores a class name per
                    // element, instead of writeTypedList as in ListBean's series. The two series
                    // classes therefore do not share a parcel layout beyond the strings.
                    dest.writeList(this.rank_info);
                }

                public SerieslistBean() {
                }

                /**
                 * Reads the sixteen strings, then the list, in the order writeToParcel wrote them.
                 */
                protected SerieslistBean(Parcel in) {
                    this.isTax = in.readString();
                    this.isNew = in.readString();
                    this.isSubsidy = in.readString();
                    this.isPreOnline = in.readString();
                    this.seriesId = in.readString();
                    this.auto_status = in.readString();
                    this.seriesName = in.readString();
                    this.tag_name = in.readString();
                    this.cate_name = in.readString();
                    this.attribute = in.readString();
                    this.auto_type = in.readString();
                    this.reduce_price = in.readString();
                    this.msrp = in.readString();
                    this.url = in.readString();
                    this.auto_status_desc = in.readString();
                    this.imgurl = in.readString();
                    // Allocated before readList, which resolves each element's class through
                    // RankInfoBean's class loader. A null rank_info written as -1 comes back as an
                    // empty list, not null.
                    this.rank_info = new ArrayList<RankInfoBean>();
                    in.readList(this.rank_info, RankInfoBean.class.getClassLoader());
                }

                /**
                 * Used by readList in StopListBean to build each series after resolving this
                 * class's stored name.
                 */
                public static final Creator<SerieslistBean> CREATOR = new Creator<SerieslistBean>() {
                    @Override
                    public SerieslistBean createFromParcel(Parcel source) {
                        return new SerieslistBean(source);
                    }

                    @Override
                    public SerieslistBean[] newArray(int size) {
                        return new SerieslistBean[size];
                    }
                };

                /**
                 * A rank entry separate from the one in ListBean's series. It has the same three
                 * fields and the same parcel order, rank_value first.
                 */
                public static class RankInfoBean implements Parcelable {

                    private String rank_url;
                    private int rank_value;
                    private String rank_item;

                    public String getRank_url() {
                        return rank_url;
                    }

                    public void setRank_url(String rank_url) {
                        this.rank_url = rank_url;
                    }

                    public int getRank_value() {
                        return rank_value;
                    }

                    public void setRank_value(int rank_value) {
                        this.rank_value = rank_value;
                    }

                    public String getRank_item() {
                        return rank_item;
                    }

                    public void setRank_item(String rank_item) {
                        this.rank_item = rank_item;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The int is written first and the two strings follow. The Parcel
                        // constructor depends on that order.
                        dest.writeInt(this.rank_value);
                        dest.writeString(this.rank_item);
                        dest.writeString(this.rank_url);
                    }

                    public RankInfoBean() {
                    }

                    /**
                     * Reads int, string, string. Changing the order here without changing
                     * writeToParcel would misread every rank entry.
                     */
                    protected RankInfoBean(Parcel in) {
                        this.rank_value = in.readInt();
                        this.rank_item = in.readString();
                        this.rank_url = in.readString();
                    }

                    /**
                     * Reached through readList, which finds this class from the name stored by
                     * writeList and then uses this CREATOR to build the entry.
                     */
                    public static final Creator<RankInfoBean> CREATOR = new Creator<RankInfoBean>() {
                        @Override
                        public RankInfoBean createFromParcel(Parcel source) {
                            return new RankInfoBean(source);
                        }

                        @Override
                        public RankInfoBean[] newArray(int size) {
                            return new RankInfoBean[size];
                        }
                    };
                }
            }
        }
    }
}
