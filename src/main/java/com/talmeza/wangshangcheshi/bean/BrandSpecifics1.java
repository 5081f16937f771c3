/*
 * Models a brand response: a status code, message and status flag wrap a DataBean payload, which
 * holds a tree of data. The tree runs DataBean → ListsBean groups → ListBeanXX → ListBeanX entries
 * → ListBean series records, each with nested rank, live, energy-detail and view-value beans. The
 * outer wrapper has only accessors and is not itself Parcelable. From DataBean downward each class
 * flattens itself into an Android Parcel, except HostBean, which relies on Java serialization. For
 * every Parcelable, the write method and the Parcel constructor must handle the same fields in the
 * same order with matching calls: writeTypedList with createTypedArrayList, and writeList with
 * readList. ListBeanX extends BaseIndexBean and supplies its brand name as the tag that class asks
 * for.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Response wrapper with four plain fields; none are validated or defaulted beyond Java's zero,
 * false and null. Because this class does not implement Parcelable, only getData() can be put into
 * a Parcel.
 */
public class BrandSpecifics1 extends RBResponse {

    private int code;
    /**
     * Payload bean; it stays null until setData is called, so getData() can return null for a
     * response that carried no payload.
     */
    private DataBean data;
    private String message;
    /**
     * Primitive boolean, so it reads as false when never set, just as code reads as 0.
     */
    private boolean status;

    public int getCode() {
        return code;
    }

    /**
     * Returns the stored DataBean reference itself, so changes made through it are visible to
     * every holder of this response.
     */
    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Payload root. Its parcel layout is list (typed), name, id, ad_url, img, then hot (untyped).
     * That order differs from the field declarations below, and only the order in writeToParcel
     * and the Parcel constructor matters.
     */
    public static class DataBean implements Parcelable {

        private String ad_url;
        private String id;
        private String img;
        private String name;
        /**
         * Top-level groups; written with writeTypedList, so a null list comes back as null after a
         * round trip.
         */
        private List<ListsBean> list;
        /**
         * Reached through getHot_bseries/setHot_bseries. It goes through writeList and readList,
         * so a null value comes back as an empty list rather than null.
         */
        private List<HostBean> hot;


        /**
         * Plain accessor; no parsing or validation is applied to the stored string.
         */
        public String getAd_url() {
            return ad_url;
        }


        /**
         * Returns the hot field itself, not a copy; adding or removing items through the result
         * changes this bean.
         */
        public List<HostBean> getHot_bseries() {
            return hot;
        }


        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        /**
         * Returns the live list reference; it is null when the list was never set or was parcelled
         * as null.
         */
        public List<ListsBean> getList() {
            return list;
        }

        public String getName() {
            return name;
        }



        public void setAd_url(String ad_url) {
            this.ad_url = ad_url;
        }


        /**
         * Stores the caller's list by reference into hot, so later changes the caller makes to
         * that list show up here.
         */
        public void setHot_bseries(List<HostBean> hot_bseries) {
            this.hot = hot_bseries;
        }




        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setList(List<ListsBean> list) {
            this.list = list;
        }

        public void setName(String name) {
            this.name = name;
        }


        /**
         * Zero means none of the flattened contents are file descriptors. Every Parcelable in this
         * file returns the same value.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This write sequence defines the wire layout. Adding, removing or reordering a field
         * needs the identical change in the Parcel constructor, or every later read is shifted.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes a count (-1 for null), then each ListsBean's own fields
            // without a class name. The reader must therefore know the element type, which is why
            // the constructor uses ListsBean.CREATOR.
            dest.writeTypedList(this.list);
            // The four strings follow the group list in the order name, id, ad_url, img; the
            // constructor reads them back in that same order.
            dest.writeString(this.name);
            dest.writeString(this.id);
            dest.writeString(this.ad_url);
            dest.writeString(this.img);
            // writeList tags each element by value type. HostBean is Serializable, not Parcelable,
            // so each entry is written through Java serialization.
            dest.writeList(this.hot);
        }

        /**
         * No-argument constructor; every reference field stays null until a setter runs.
         */
        public DataBean() {
        }

        /**
         * Reads fields back in exactly the order writeToParcel wrote them. For example, swapping
         * name and id here would silently put the id string into name and the name into id.
         */
        protected DataBean(Parcel in) {
            // createTypedArrayList reads the count that writeTypedList wrote. A count of -1 gives
            // null; otherwise it builds each ListsBean through its CREATOR.
            this.list = in.createTypedArrayList(ListsBean.CREATOR);
            this.name = in.readString();
            this.id = in.readString();
            this.ad_url = in.readString();
            this.img = in.readString();
            // readList appends into an existing list, so an empty ArrayList is created first. When
            // -1 was written for a null list, nothing is appended and hot ends up empty rather
            // than null.
            this.hot = new ArrayList<HostBean>();
            // The HostBean class loader is passed so the tagged values can be resolved when they
            // are read back.
            in.readList(this.hot, HostBean.class.getClassLoader());
        }

        /**
         * Android looks up this static field by name to rebuild a DataBean from a Parcel. newArray
         * only allocates an array of the given size, filled with nulls.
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

        /**
         * Flattened by Java serialization when its enclosing DataBean is parcelled. No
         * serialVersionUID is declared, so the JVM computes one from the class shape, and changing
         * its fields changes that value.
         */
        public static class HostBean implements Serializable {

            private String id;
            private String name;
            private String minmsrp;
            private boolean show_3d;
            private String url;

            public String getId() {
                return id;
            }

            /**
             * getImgurl and setImgurl read and write the url field.
             */
            public String getImgurl() {
                return url;
            }

            /**
             * getMsrp and setMsrp read and write the minmsrp field; it is kept as text, with no
             * numeric parsing.
             */
            public String getMsrp() {
                return minmsrp;
            }

            public String getName() {
                return name;
            }

            /**
             * Primitive boolean, so it is false when the value was never set.
             */
            public boolean isShow_3d() {
                return show_3d;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgurl(String url) {
                this.url = url;
            }

            public void setMsrp(String minmsrp) {
                this.minmsrp = minmsrp;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setShow_3d(boolean show_3d) {
                this.show_3d = show_3d;
            }
        }

        /**
         * Named group of ListBeanXX entries. Its parcel layout is name, then a typed list of
         * ListBeanXX.
         */
        public static class ListsBean implements Parcelable {


            private String name;
            /**
             * Typed-list field, so a null value survives a Parcel round trip as null, unlike the
             * untyped lists elsewhere in this file.
             */
            private List<ListBeanXX> list;

            public List<ListBeanXX> getList() {
                return list;
            }

            public String getName() {
                return name;
            }



            public void setList(List<ListBeanXX> list) {
                this.list = list;
            }

            public void setName(String name) {
                this.name = name;
            }


            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes name before the list; the Parcel constructor must read in that same order.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                // Writes only the count and each ListBeanXX's fields, with no class names, so
                // reading depends on ListBeanXX.CREATOR.
                dest.writeTypedList(this.list);
            }

            public ListsBean() {
            }

            /**
             * Mirrors writeToParcel: the string first, then the typed list.
             */
            protected ListsBean(Parcel in) {
                this.name = in.readString();
                // A written count of -1 yields null here, and a count of 0 yields an empty list.
                this.list = in.createTypedArrayList(ListBeanXX.CREATOR);

            }

            /**
             * Static creator that Android finds by name; DataBean's constructor also passes it to
             * createTypedArrayList.
             */
            public static final Parcelable.Creator<ListsBean> CREATOR = new Parcelable.Creator<ListsBean>() {
                @Override
                public ListsBean createFromParcel(Parcel source) {
                    return new ListsBean(source);
                }

                @Override
                public ListsBean[] newArray(int size) {
                    return new ListsBean[size];
                }
            };

            /**
             * Second level of the tree. Its parcel layout is name, sort, then an untyped list of
             * ListBeanX.
             */
            public static class ListBeanXX implements Parcelable {
                private String name;
                /**
                 * Plain int that defaults to 0 when never set; it is written between name and
                 * list.
                 */
                private int sort;
                /**
                 * Untyped list in the parcel, so a null list is rebuilt as an empty list when read
                 * back.
                 */
                private List<ListBeanX> list;

                public List<ListBeanX> getList() {
                    return list;
                }

                public String getName() {
                    return name;
                }

                public int getSort() {
                    return sort;
                }


                public void setList(List<ListBeanX> list) {
                    this.list = list;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }


                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Order on the wire is name, sort, list; the Parcel constructor reads in that
                    // order.
                    dest.writeString(this.name);
                    dest.writeInt(this.sort);
                    // writeList writes each ListBeanX as a tagged Parcelable together with its
                    // class name. The reader therefore needs a class loader that can find
                    // ListBeanX.
                    dest.writeList(this.list);

                }

                public ListBeanXX() {
                }

                /**
                 * Reads name, then sort, then the list, matching the write order exactly.
                 */
                protected ListBeanXX(Parcel in) {
                    this.name = in.readString();
                    this.sort = in.readInt();
                    // A new list is allocated because readList fills a list passed in by the
                    // caller; with a written count of -1 it stays empty.
                    this.list = new ArrayList<ListBeanX>();
                    // The ListBeanX class loader resolves the class names that writeList stored
                    // beside each element.
                    in.readList(this.list, ListBeanX.class.getClassLoader());

                }

                /**
                 * Creator used when a ListBeanXX is read through createTypedArrayList in
                 * ListsBean.
                 */
                public static final Parcelable.Creator<ListBeanXX> CREATOR = new Parcelable.Creator<ListBeanXX>() {
                    @Override
                    public ListBeanXX createFromParcel(Parcel source) {
                        return new ListBeanXX(source);
                    }

                    @Override
                    public ListBeanXX[] newArray(int size) {
                        return new ListBeanXX[size];
                    }
                };

                /**
                 * Index-bar entry for one brand, holding its series records. Its parcel layout is
                 * sort, brandId, brandname, totalNum, list. Only these five fields declared here
                 * go into the parcel.
                 */
                public static class ListBeanX extends BaseIndexBean implements Parcelable{
                    private String brandname;
                    /**
                     * Plain int that defaults to 0; it is kept on its own and is not computed from
                     * the size of list.
                     */
                    private int totalNum;
                    /**
                     * Written second in the parcel, even though it is declared after brandname and
                     * totalNum.
                     */
                    private String brandId;
                    public String getBrandId() {
                        return brandId;
                    }

                    public void setBrandId(String brandId) {
                        this.brandId = brandId;
                    }

                    /**
                     * Series records for this brand. The field is declared midway through the
                     * class but written last in the parcel, as an untyped list.
                     */
                    private List<ListBean> list;

                    /**
                     * Declared last but written first in the parcel, as an int.
                     */
                    private int sort;


                    public String getBrandname() {
                        return brandname;
                    }

                    public List<ListBean> getList() {
                        return list;
                    }

                    public void setList(List<ListBean> list) {
                        this.list = list;
                    }

                    public int getSort() {
                        return sort;
                    }

                    public void setSort(int sort) {
                        this.sort = sort;
                    }

                    public void setBrandname(String brandname) {
                        this.brandname = brandname;
                    }

                    public int getTotalNum() {
                        return totalNum;
                    }

                    public void setTotalNum(int totalNum) {
                        this.totalNum = totalNum;
                    }

                    /**
                     * One series record. Its parcel layout is 21 strings, two booleans stored as
                     * bytes, the nested view_value, then four typed lists (rank_info, live_info,
                     * rank_info_new, enegry_detail_info). The Parcel constructor, readFromParcel
                     * and writeToParcel each repeat this order and must stay identical.
                     */
                    public static class ListBean implements Parcelable {

                        private String seriesId;
                        private String auto_status;
                        private String seriesName;
                        private String tag_name;
                        private String cate_name;
                        private String attribute;
                        private String auto_type;
                        private String reduce_price;
                        private String price_title;
                        private String msrp;
                        private String url;
                        private String auto_status_desc;
                        private String imgurl;
                        private String tag_url;
                        private String tag_value;
                        private String enegry_type;
                        private String jiangjia;
                        /**
                         * show_3d and live are each written as one byte: true becomes 1 and false
                         * becomes 0.
                         */
                        private boolean show_3d;
                        private boolean live;
                        /**
                         * The four list fields go through writeTypedList, so a null list reads
                         * back as null rather than empty.
                         */
                        private List<RankInfoBean> rank_info;
                        private List<LiveInfo> live_info;
                        private List<RankInfoNewBean> rank_info_new;
                        private List<EnegryDetailInfoBean> enegry_detail_info;
                        /**
                         * Nested Parcelable, written with its class name; it may be null, and a
                         * null written value reads back as null.
                         */
                        private ViewValueBean view_value;
                        /**
                         * isTax, isNew, isSubsidy and isPreOnline are kept as strings, not
                         * booleans. They are the first four values written to the parcel, although
                         * they are declared last.
                         */
                        private String isTax;
                        private String isNew;
                        private String isSubsidy;
                        private String isPreOnline;

                        public String getIsTax() {
                            return isTax;
                        }

                        public void setIsTax(String isTax) {
                            this.isTax = isTax;
                        }

                        public String getIsNew() {
                            return isNew;
                        }

                        public void setIsNew(String isNew) {
                            this.isNew = isNew;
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

                        public ViewValueBean getView_value() {
                            return view_value;
                        }

                        public void setView_value(ViewValueBean view_value) {
                            this.view_value = view_value;
                        }

                        /**
                         * Static accessor that returns the same CREATOR instance declared at the
                         * end of this class.
                         */
                        public static Creator<ListBean> getCREATOR() {
                            return CREATOR;
                        }

                        /**
                         * Plain accessor. seriesId is the fifth string in the parcel, after the
                         * four flag strings.
                         */
                        public String getSeriesId() {
                            return seriesId;
                        }

                        public String getAuto_status() {
                            return auto_status;
                        }
                        public String getSeriesName() {
                            return seriesName;
                        }

                        public String getTag_name() {
                            return tag_name;
                        }

                        public String getCate_name() {
                            return cate_name;
                        }

                        public String getAttribute() {
                            return attribute;
                        }
                        public String getAuto_type() {
                            return auto_type;
                        }

                        public String getReduce_price() {
                            return reduce_price;
                        }
                        public String getPrice_title() {
                            return price_title;
                        }

                        public String getMsrp() {
                            return msrp;
                        }
                        public String getUrl() {
                            return url;
                        }

                        public String getAuto_status_desc() {
                            return auto_status_desc;
                        }

                        public String getImgurl() {
                            return imgurl;
                        }

                        public String getTag_url() {
                            return tag_url;
                        }

                        public String getTag_value() {
                            return tag_value;
                        }
                        public String getEnegry_type() {
                            return enegry_type;
                        }

                        public String getJiangjia() {
                            return jiangjia;
                        }

                        /**
                         * Primitive boolean restored from a byte; any non-zero byte read back
                         * gives true.
                         */
                        public boolean isShow_3d() {
                            return show_3d;
                        }

                        public boolean isLive() {
                            return live;
                        }

                        /**
                         * Returns the stored list reference, which is null when nothing was set or
                         * null was parcelled.
                         */
                        public List<RankInfoBean> getRank_info() {
                            return rank_info;
                        }

                        public List<LiveInfo> getLive_info() {
                            return live_info;
                        }

                        public List<EnegryDetailInfoBean> getEnegry_detail_info() {
                            return enegry_detail_info;
                        }

                        public List<RankInfoNewBean> getRank_info_new() {
                            return rank_info_new;
                        }

                        public void setSeriesId(String seriesId) {
                            this.seriesId = seriesId;
                        }

                        public void setAuto_status(String auto_status) {
                            this.auto_status = auto_status;
                        }

                        public void setSeriesName(String seriesName) {
                            this.seriesName = seriesName;
                        }

                        public void setTag_name(String tag_name) {
                            this.tag_name = tag_name;
                        }

                        public void setCate_name(String cate_name) {
                            this.cate_name = cate_name;
                        }

                        public void setAttribute(String attribute) {
                            this.attribute = attribute;
                        }
                        public void setAuto_type(String auto_type) {
                            this.auto_type = auto_type;
                        }
                        public void setReduce_price(String reduce_price) {
                            this.reduce_price = reduce_price;
                        }

                        public void setPrice_title(String price_title) {
                            this.price_title = price_title;
                        }
                        public void setMsrp(String msrp) {
                            this.msrp = msrp;
                        }
                        public void setUrl(String url) {
                            this.url = url;
                        }

                        public void setAuto_status_desc(String auto_status_desc) {
                            this.auto_status_desc = auto_status_desc;
                        }

                        public void setImgurl(String imgurl) {
                            this.imgurl = imgurl;
                        }

                        public void setTag_url(String tag_url) {
                            this.tag_url = tag_url;
                        }

                        public void setTag_value(String tag_value) {
                            this.tag_value = tag_value;
                        }

                        public void setEnegry_type(String enegry_type) {
                            this.enegry_type = enegry_type;
                        }

                        public void setJiangjia(String jiangjia) {
                            this.jiangjia = jiangjia;
                        }

                        public void setShow_3d(boolean show_3d) {
                            this.show_3d = show_3d;
                        }

                        public void setLive(boolean live) {
                            this.live = live;
                        }

                        public void setRank_info(List<RankInfoBean> rank_info) {
                            this.rank_info = rank_info;
                        }
                        public void setLive_info(List<LiveInfo> live_info) {
                            this.live_info = live_info;
                        }

                        public void setEnegry_detail_info(List<EnegryDetailInfoBean> enegry_detail_info) {
                            this.enegry_detail_info = enegry_detail_info;
                        }

                        public void setRank_info_new(List<RankInfoNewBean> rank_info_new) {
                            this.rank_info_new = rank_info_new;
                        }

                        /**
                         * Zero because no file descriptors are among this record's contents.
                         */
                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        /**
                         * Energy detail block. Its parcel layout is name, title, desc, then an
                         * untyped list of ContentsBean.
                         */
                        public static class EnegryDetailInfoBean implements Parcelable {

                            private String name;
                            private String title;
                            private String desc;
                            /**
                             * Untyped in the parcel, so a null contents list becomes an empty list
                             * after a round trip.
                             */
                            private List<ContentsBean> contents;

                            public String getName() {
                                return name;
                            }

                            public String getTitle() {
                                return title;
                            }

                            public String getDesc() {
                                return desc;
                            }

                            public List<ContentsBean> getContents() {
                                return contents;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public void setTitle(String title) {
                                this.title = title;
                            }

                            public void setDesc(String desc) {
                                this.desc = desc;
                            }

                            public void setContents(List<ContentsBean> contents) {
                                this.contents = contents;
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                // The order name, title, desc must match the three readString
                                // calls in the Parcel constructor.
                                dest.writeString(this.name);
                                dest.writeString(this.title);
                                dest.writeString(this.desc);
                                // Each ContentsBean is written with its class name, so the reader
                                // must be able to load ContentsBean through the given loader.
                                dest.writeList(this.contents);
                            }

                            public EnegryDetailInfoBean() {
                            }

                            /**
                             * Reads the three strings, then the list, in the same order they were
                             * written.
                             */
                            protected EnegryDetailInfoBean(Parcel in) {
                                this.name = in.readString();
                                this.title = in.readString();
                                this.desc = in.readString();
                                // readList appends into the list it is given, so a fresh empty
                                // ArrayList is created first.
                                this.contents = new ArrayList<ContentsBean>();
                                in.readList(this.contents, ContentsBean.class.getClassLoader());
                            }

                            public static final Parcelable.Creator<EnegryDetailInfoBean> CREATOR = new Parcelable.Creator<EnegryDetailInfoBean>() {
                                @Override
                                public EnegryDetailInfoBean createFromParcel(Parcel source) {
                                    return new EnegryDetailInfoBean(source);
                                }

                                @Override
                                public EnegryDetailInfoBean[] newArray(int size) {
                                    return new EnegryDetailInfoBean[size];
                                }
                            };

                            /**
                             * Key/value pair flattened as two strings, key first.
                             */
                            public static class ContentsBean implements Parcelable {

                                private String key;
                                private String value;

                                public String getKey() {
                                    return key;
                                }

                                public String getValue() {
                                    return value;
                                }

                                public void setKey(String key) {
                                    this.key = key;
                                }

                                public void setValue(String value) {
                                    this.value = value;
                                }

                                @Override
                                public int describeContents() {
                                    return 0;
                                }

                                @Override
                                public void writeToParcel(Parcel dest, int flags) {
                                    // Key is written before value; swapping these lines without
                                    // swapping the reads would exchange the two fields.
                                    dest.writeString(this.key);
                                    dest.writeString(this.value);
                                }

                                public ContentsBean() {
                                }

                                /**
                                 * Reads key then value, matching writeToParcel.
                                 */
                                protected ContentsBean(Parcel in) {
                                    this.key = in.readString();
                                    this.value = in.readString();
                                }

                                public static final Parcelable.Creator<ContentsBean> CREATOR = new Parcelable.Creator<ContentsBean>() {
                                    @Override
                                    public ContentsBean createFromParcel(Parcel source) {
                                        return new ContentsBean(source);
                                    }

                                    @Override
                                    public ContentsBean[] newArray(int size) {
                                        return new ContentsBean[size];
                                    }
                                };
                            }
                        }

                        /**
                         * Live-stream entry flattened as four strings: live_title, isstart, url,
                         * tips. isstart is held as text, not as a boolean.
                         */
                        public static class LiveInfo implements Parcelable{

                            private String live_title;
                            private String isstart;
                            private String url;
                            private String tips;

                            public LiveInfo() {

                            }

                            public String getLive_title() {
                                return live_title;
                            }

                            public String getIsstart() {
                                return isstart;
                            }

                            public String getUrl() {
                                return url;
                            }

                            public String getTips() {
                                return tips;
                            }

                            public void setLive_title(String live_title) {
                                this.live_title = live_title;
                            }

                            public void setIsstart(String isstart) {
                                this.isstart = isstart;
                            }

                            public void setUrl(String url) {
                                this.url = url;
                            }

                            public void setTips(String tips) {
                                this.tips = tips;
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                // Write order live_title, isstart, url, tips; the Parcel
                                // constructor reads in that order.
                                dest.writeString(this.live_title);
                                dest.writeString(this.isstart);
                                dest.writeString(this.url);
                                dest.writeString(this.tips);
                            }

                            /**
                             * Mirror of writeToParcel; four readString calls in the same sequence.
                             */
                            protected LiveInfo(Parcel in) {
                                this.live_title = in.readString();
                                this.isstart = in.readString();
                                this.url = in.readString();
                                this.tips = in.readString();
                            }

                            /**
                             * Passed to createTypedArrayList when a ListBean is read back.
                             */
                            public static final Parcelable.Creator<LiveInfo> CREATOR = new Parcelable.Creator<LiveInfo>() {
                                @Override
                                public LiveInfo createFromParcel(Parcel source) {
                                    return new LiveInfo(source);
                                }

                                @Override
                                public LiveInfo[] newArray(int size) {
                                    return new LiveInfo[size];
                                }
                            };
                        }

                        /**
                         * Rank entry. Its parcel layout is an int, rank_value, followed by two
                         * strings, rank_item and rank_url.
                         */
                        public static class RankInfoBean implements Parcelable{

                            /**
                             * Plain int that defaults to 0 when unset; it is written with writeInt
                             * and read with readInt.
                             */
                            private int rank_value;
                            private String rank_item;
                            private String rank_url;

                            public RankInfoBean() {

                            }

                            public int getRank_value() {
                                return rank_value;
                            }

                            public String getRank_item() {
                                return rank_item;
                            }

                            public String getRank_url() {
                                return rank_url;
                            }

                            public void setRank_value(int rank_value) {
                                this.rank_value = rank_value;
                            }

                            public void setRank_item(String rank_item) {
                                this.rank_item = rank_item;
                            }

                            public void setRank_url(String rank_url) {
                                this.rank_url = rank_url;
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                // The int comes first. Reading a string at this position instead
                                // would misalign the rest of the record.
                                dest.writeInt(this.rank_value);
                                dest.writeString(this.rank_item);
                                dest.writeString(this.rank_url);
                            }

                            /**
                             * Reads the int, then the two strings, in the same order they were
                             * written.
                             */
                            protected RankInfoBean(Parcel in) {
                                this.rank_value = in.readInt();
                                this.rank_item = in.readString();
                                this.rank_url = in.readString();
                            }

                            public static final Parcelable.Creator<RankInfoBean> CREATOR = new Parcelable.Creator<RankInfoBean>() {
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
                         * Name/value pair, written into ListBean's parcel with writeParcelable.
                         * Its own layout is name, then value.
                         */
                        public static class ViewValueBean implements Parcelable{

                            private String name;
                            private String value;

                            public ViewValueBean() {

                            }

                            public String getName() {
                                return name;
                            }

                            public String getValue() {
                                return value;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public void setValue(String value) {
                                this.value = value;
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                // Name is written before value; the Parcel constructor reads them
                                // back in that order.
                                dest.writeString(this.name);
                                dest.writeString(this.value);
                            }

                            /**
                             * Mirror of writeToParcel; two readString calls in order.
                             */
                            protected ViewValueBean(Parcel in) {
                                this.name = in.readString();
                                this.value = in.readString();
                            }

                            /**
                             * Must stay reachable by name, because readParcelable in ListBean
                             * resolves this class from the name written beside it.
                             */
                            public static final Parcelable.Creator<ViewValueBean> CREATOR = new Parcelable.Creator<ViewValueBean>() {
                                @Override
                                public ViewValueBean createFromParcel(Parcel source) {
                                    return new ViewValueBean(source);
                                }

                                @Override
                                public ViewValueBean[] newArray(int size) {
                                    return new ViewValueBean[size];
                                }
                            };
                        }

                        /**
                         * Newer rank entry. Its parcel layout is type, type_name, level,
                         * level_name, then an untyped list of FontBean. Its Parcel constructor
                         * sits above the accessors but follows the same order.
                         */
                        public static class RankInfoNewBean implements Parcelable{

                            private String type;
                            private String type_name;
                            private String level;
                            private String level_name;
                            /**
                             * Untyped in the parcel, so a null font list reads back as an empty
                             * list.
                             */
                            private List<FontBean> font;

                            public RankInfoNewBean() {
                            }

                            /**
                             * Reads four strings, then the list, matching the order in
                             * writeToParcel further down.
                             */
                            protected RankInfoNewBean(Parcel in) {
                                this.type = in.readString();
                                this.type_name = in.readString();
                                this.level = in.readString();
                                this.level_name = in.readString();
                                // An empty list is created first because readList appends items
                                // into it.
                                this.font = new ArrayList<FontBean>();
                                // The FontBean class loader resolves the class names that
                                // writeList stored with each font entry.
                                in.readList(this.font, FontBean.class.getClassLoader());
                            }

                            public List<FontBean> getFont() {
                                return font;
                            }

                            public String getLevel() {
                                return level;
                            }

                            public String getLevel_name() {
                                return level_name;
                            }

                            public String getType() {
                                return type;
                            }

                            public String getType_name() {
                                return type_name;
                            }

                            public void setFont(List<FontBean> font) {
                                this.font = font;
                            }

                            public void setLevel(String level) {
                                this.level = level;
                            }

                            public void setLevel_name(String level_name) {
                                this.level_name = level_name;
                            }

                            public void setType(String type) {
                                this.type = type;
                            }

                            public void setType_name(String type_name) {
                                this.type_name = type_name;
                            }

                            @Override
                            public int describeContents() {
                                return 0;
                            }

                            @Override
                            public void writeToParcel(Parcel dest, int flags) {
                                // Order type, type_name, level, level_name, font; it must stay
                                // identical to the Parcel constructor above.
                                dest.writeString(this.type);
                                dest.writeString(this.type_name);
                                dest.writeString(this.level);
                                dest.writeString(this.level_name);
                                // Each FontBean is written as a tagged Parcelable with its class
                                // name.
                                dest.writeList(this.font);
                            }


                            public static final Creator<RankInfoNewBean> CREATOR = new Creator<RankInfoNewBean>() {
                                @Override
                                public RankInfoNewBean createFromParcel(Parcel in) {
                                    return new RankInfoNewBean(in);
                                }

                                @Override
                                public RankInfoNewBean[] newArray(int size) {
                                    return new RankInfoNewBean[size];
                                }
                            };

                            /**
                             * Text fragment flattened as txt (string), link (int), number
                             * (string), in that order.
                             */
                            public static class FontBean implements Parcelable {

                                private String txt;
                                /**
                                 * An int, not a boolean or string; it defaults to 0 and uses
                                 * writeInt and readInt in the parcel.
                                 */
                                private int link;
                                private String number;

                                public FontBean() {
                                }

                                public String getTxt() {
                                    return txt;
                                }

                                public int getLink() {
                                    return link;
                                }

                                public String getNumber() {
                                    return number;
                                }

                                public void setTxt(String txt) {
                                    this.txt = txt;
                                }

                                public void setLink(int link) {
                                    this.link = link;
                                }

                                public void setNumber(String number) {
                                    this.number = number;
                                }

                                @Override
                                public int describeContents() {
                                    return 0;
                                }

                                @Override
                                public void writeToParcel(Parcel dest, int flags) {
                                    // The string, int, string sequence here must match the read
                                    // sequence in the Parcel constructor.
                                    dest.writeString(this.txt);
                                    dest.writeInt(this.link);
                                    dest.writeString(this.number);
                                }

                                /**
                                 * Reads txt, link, number in write order.
                                 */
                                protected FontBean(Parcel in) {
                                    this.txt = in.readString();
                                    this.link = in.readInt();
                                    this.number = in.readString();
                                }

                                public static final Parcelable.Creator<FontBean> CREATOR = new Parcelable.Creator<FontBean>() {
                                    @Override
                                    public FontBean createFromParcel(Parcel source) {
                                        return new FontBean(source);
                                    }

                                    @Override
                                    public FontBean[] newArray(int size) {
                                        return new FontBean[size];
                                    }
                                };
                            }

                        }

                        /**
                         * No-argument constructor; strings and lists stay null and both booleans
                         * stay false.
                         */
                        public ListBean() {
                        }

                        /**
                         * Reads every field in the exact order writeToParcel writes them, starting
                         * with the four flag strings.
                         */
                        protected ListBean(Parcel in) {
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
                            this.price_title = in.readString();
                            this.msrp = in.readString();
                            this.url = in.readString();
                            this.auto_status_desc = in.readString();
                            this.imgurl = in.readString();
                            this.tag_url = in.readString();
                            this.tag_value = in.readString();
                            this.enegry_type = in.readString();
                            this.jiangjia = in.readString();
                            // Rebuilds a boolean from the byte writeToParcel wrote. For example, a
                            // written 1 gives 1 != 0, which is true, and a written 0 gives false.
                            this.show_3d = in.readByte() != 0;
                            this.live = in.readByte() != 0;
                            // readParcelable reads the stored class name, loads it through the
                            // ViewValueBean class loader and calls its CREATOR. It returns null
                            // when null was written.
                            this.view_value = in.readParcelable(ViewValueBean.class.getClassLoader());
                            // Each typed list is rebuilt from its count through the element
                            // CREATOR. A count of -1 gives null, so these four lists can be null
                            // after reading.
                            this.rank_info = in.createTypedArrayList(RankInfoBean.CREATOR);
                            this.live_info = in.createTypedArrayList(LiveInfo.CREATOR);
                            this.rank_info_new = in.createTypedArrayList(RankInfoNewBean.CREATOR);
                            this.enegry_detail_info = in.createTypedArrayList(EnegryDetailInfoBean.CREATOR);
                        }


                        /**
                         * Refills an existing instance with the same read steps as the Parcel
                         * constructor. It is not part of the Parcelable interface, so it runs only
                         * when called directly. It is a third copy of the layout and must change
                         * whenever writeToParcel changes.
                         */
                        public void readFromParcel(Parcel in) {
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
                            this.price_title = in.readString();
                            this.msrp = in.readString();
                            this.url = in.readString();
                            this.auto_status_desc = in.readString();
                            this.imgurl = in.readString();
                            this.tag_url = in.readString();
                            this.tag_value = in.readString();
                            this.enegry_type = in.readString();
                            this.jiangjia = in.readString();
                            // Same byte-to-boolean conversion as in the Parcel constructor: any
                            // non-zero byte gives true.
                            this.show_3d = in.readByte() != 0;
                            this.live = in.readByte() != 0;
                            this.view_value = in.readParcelable(ViewValueBean.class.getClassLoader());
                            this.rank_info = in.createTypedArrayList(RankInfoBean.CREATOR);
                            this.live_info = in.createTypedArrayList(LiveInfo.CREATOR);
                            this.rank_info_new = in.createTypedArrayList(RankInfoNewBean.CREATOR);
                            this.enegry_detail_info = in.createTypedArrayList(EnegryDetailInfoBean.CREATOR);
                        }


                        /**
                         * Defines this record's wire layout. The Parcel constructor and
                         * readFromParcel both depend on this exact sequence of 21 strings, 2
                         * bytes, 1 Parcelable and 4 typed lists.
                         */
                        public void writeToParcel(Parcel dest, int flags) {
                            // The four flag strings come first on the wire, ahead of seriesId.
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
                            dest.writeString(this.price_title);
                            dest.writeString(this.msrp);
                            dest.writeString(this.url);
                            dest.writeString(this.auto_status_desc);
                            dest.writeString(this.imgurl);
                            dest.writeString(this.tag_url);
                            dest.writeString(this.tag_value);
                            dest.writeString(this.enegry_type);
                            dest.writeString(this.jiangjia);
                            // Booleans become single bytes: true is written as 1 and false as 0.
                            dest.writeByte(this.show_3d ? (byte) 1 : (byte) 0);
                            dest.writeByte(this.live ? (byte) 1 : (byte) 0);
                            // writeParcelable stores view_value's class name and then its fields,
                            // or a null marker when view_value is null.
                            dest.writeParcelable(this.view_value, flags);
                            // Typed lists carry no class names, so the reading side relies on each
                            // element type's CREATOR. A null list is written as a count of -1.
                            dest.writeTypedList(this.rank_info);
                            dest.writeTypedList(this.live_info);
                            dest.writeTypedList(this.rank_info_new);
                            dest.writeTypedList(this.enegry_detail_info);
                        }

                        /**
                         * Creator that rebuilds a ListBean from a Parcel; getCREATOR returns this
                         * same instance.
                         */
                        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                            @Override
                            public ListBean createFromParcel(Parcel in) {
                                return new ListBean(in);
                            }

                            @Override
                            public ListBean[] newArray(int size) {
                                return new ListBean[size];
                            }
                        };

                    }

                    /**
                     * Overrides the tag from BaseIndexBean with brandname, so an entry whose
                     * brandname was never set yields a null tag.
                     */
                    @Override
                    public String getSuspensionTag() {
                        return brandname;
                    }
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    /**
                     * Writes exactly five values in the order sort, brandId, brandname, totalNum,
                     * list; the Parcel constructor reads in that order.
                     */
                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeInt(this.sort);
                        dest.writeString(this.brandId);
                        dest.writeString(this.brandname);
                        dest.writeInt(this.totalNum);
                        // writeList writes each ListBean as a tagged Parcelable with its class
                        // name, which in turn triggers ListBean's own writeToParcel.
                        dest.writeList(this.list);

                    }

                    public ListBeanX() {
                    }

                    /**
                     * Mirrors writeToParcel: an int, two strings, an int, then the list.
                     */
                    protected ListBeanX(Parcel in) {
                        this.sort = in.readInt();
                        this.brandId = in.readString();
                        this.brandname = in.readString();
                        this.totalNum = in.readInt();
                        // A fresh list for readList to fill. If null was written, the list stays
                        // empty, so getList() returns an empty list rather than null after a round
                        // trip.
                        this.list = new ArrayList<ListBean>();
                        // The ListBean class loader resolves the class names stored beside each
                        // element.
                        in.readList(this.list, ListBean.class.getClassLoader());

                    }

                    /**
                     * Static creator found by name when a ListBeanX is read back through readList
                     * in ListBeanXX.
                     */
                    public static final Parcelable.Creator<ListBeanX> CREATOR = new Parcelable.Creator<ListBeanX>() {
                        @Override
                        public ListBeanX createFromParcel(Parcel source) {
                            return new ListBeanX(source);
                        }

                        @Override
                        public ListBeanX[] newArray(int size) {
                            return new ListBeanX[size];
                        }
                    };
                }
            }
        }

    }
}
