/*
 * Holds a response as a tree of Android Parcelable beans. The tree has an outer envelope with
 * code, status, message, runtime and a DataBean payload. The payload holds four single groups
 * (sign, level, price, sort) and a list of more groups, and each group carries item/type/paramName
 * strings plus a list of option beans. Each class writes its fields to a Parcel in a fixed order
 * in writeToParcel and rebuilds itself through a protected Parcel constructor, which its static
 * CREATOR calls. The only rule tying the classes together is that every reader must consume
 * exactly what its writer produced, in the same order. Some groups use untyped writeList/readList
 * and others writeTypedList/createTypedArrayList, and these two treat a null list differently.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Outer envelope holding a result code, a status flag, a message, a loosely typed debug value, the
 * DataBean payload, a callback flag and a runtime number. Only the fields named in writeToParcel
 * survive a trip through a Parcel.
 */
public class Conditions  extends RBResponse implements Parcelable {

    private int code;
    private boolean status;
    private String message;
    /**
     * Typed as Object, so the setter accepts any shape and this class never inspects it.
     */
    private Object debug;
    /**
     * Root of the nested groups; stays null until setData is called or a parcel containing a
     * non-null payload is read.
     */
    private DataBean data;
    private boolean callback;
    private double runtime;

    /**
     * Leaves every field at its Java default (0, false, null, 0.0), so an instance can be created
     * empty and filled through the setters.
     */
    public Conditions() {
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the held DataBean itself, not a copy, so changes made through it show up in this
     * envelope.
     */
    public DataBean getData() {
        return data;
    }

    public Object getDebug() {
        return debug;
    }

    public String getMessage() {
        return message;
    }

    public double getRuntime() {
        return runtime;
    }

    public boolean isCallback() {
        return callback;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRuntime(double runtime) {
        this.runtime = runtime;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    // debug is not parcelled
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The wire layout is code, status, message, data, callback, runtime, in that order. The
        // constructor below reads the same sequence, so any added field must go in at the same
        // position on both sides or every later read shifts.
        dest.writeInt(this.code);
        // A boolean is stored as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.status ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        // writeParcelable writes the class name before the payload's own fields, so the reader can
        // locate DataBean.CREATOR. A null data writes only a null marker and reads back as null.
        dest.writeParcelable(this.data, flags);
        dest.writeByte(this.callback ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.runtime);
    }

    /**
     * Rebuilds an envelope from bytes made by writeToParcel. Because the layout has no slot for
     * debug, it stays null in the rebuilt copy.
     */
    protected Conditions(Parcel in) {
        this.code = in.readInt();
        this.status = in.readByte() != 0;
        this.message = in.readString();
        // The class loader passed here resolves the class name written by writeParcelable. If it
        // could not see DataBean, the read would fail instead of producing a payload.
        this.data = in.readParcelable(DataBean.class.getClassLoader());
        this.callback = in.readByte() != 0;
        this.runtime = in.readDouble();
    }

    /**
     * The Parcel framework finds this field by its exact name, CREATOR, through reflection, so it
     * must stay public, static and final under that name.
     */
    public static final Parcelable.Creator<Conditions> CREATOR = new Parcelable.Creator<Conditions>() {
        @Override
        public Conditions createFromParcel(Parcel source) {
            return new Conditions(source);
        }

        @Override
        public Conditions[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; the framework fills the
            // slots afterwards.
            return new Conditions[size];
        }
    };

    /**
     * Payload holding four single groups and a list of MoreBean groups. Each group is nested as a
     * static class so the whole tree can be parcelled from this one root.
     */
    public static class DataBean implements Parcelable {

        private SignBean sign;
        private LevelBean level;
        private PriceBean price;
        private SortBean sort;
        /**
         * Unlike the four single groups, this is a list; its parcel form is untyped, so each
         * element carries its own class name.
         */
        private List<MoreBean> more;

        public DataBean() {
        }

        public LevelBean getLevel() {
            return level;
        }

        public List<MoreBean> getMore() {
            return more;
        }

        public PriceBean getPrice() {
            return price;
        }

        public SignBean getSign() {
            return sign;
        }

        public SortBean getSort() {
            return sort;
        }

        public void setLevel(LevelBean level) {
            this.level = level;
        }

        public void setMore(List<MoreBean> more) {
            this.more = more;
        }

        public void setPrice(PriceBean price) {
            this.price = price;
        }

        public void setSign(SignBean sign) {
            this.sign = sign;
        }

        public void setSort(SortBean sort) {
            this.sort = sort;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is sign, level, price, sort, more; the constructor must read in exactly
            // this order. Each single group is written with its class name, so a null group costs
            // only a marker and reads back as null.
            dest.writeParcelable(this.sign, flags);
            dest.writeParcelable(this.level, flags);
            dest.writeParcelable(this.price, flags);
            dest.writeParcelable(this.sort, flags);
            // writeList writes the size, then each element tagged with its type and class name. A
            // null list is written as size -1.
            dest.writeList(this.more);
        }

        /**
         * Mirrors writeToParcel field for field. Each readParcelable uses the matching class
         * loader to resolve the class name stored with that group.
         */
        protected DataBean(Parcel in) {
            this.sign = in.readParcelable(SignBean.class.getClassLoader());
            this.level = in.readParcelable(LevelBean.class.getClassLoader());
            this.price = in.readParcelable(PriceBean.class.getClassLoader());
            this.sort = in.readParcelable(SortBean.class.getClassLoader());
            // An empty list is created first because readList appends into an existing list rather
            // than returning one. Since a written size of -1 adds nothing, a null more on the
            // writing side comes back as an empty list, not null.
            this.more = new ArrayList<MoreBean>();
            in.readList(this.more, MoreBean.class.getClassLoader());
        }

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
         * Group whose options are lettered sections (OptionBean), each of which holds its own list
         * of SignListBean entries.
         */
        public static class SignBean implements Parcelable {

            private String item;
            private String type;
            private String paramName;
            /**
             * Declared as ArrayList rather than List, so setOption accepts only ArrayList
             * instances.
             */
            private ArrayList<OptionBean> option;

            public String getItem() {
                return item;
            }

            /**
             * Returns the live list, so sorting or editing it in place changes this bean.
             */
            public ArrayList<OptionBean> getOption() {
                return option;
            }

            public String getParamName() {
                return paramName;
            }

            public String getType() {
                return type;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setOption(ArrayList<OptionBean> option) {
                this.option = option;
            }

            public void setParamName(String paramName) {
                this.paramName = paramName;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is item, paramName, type, option, which differs from the
                // declaration order; only this write order matters, and the constructor follows
                // it.
                dest.writeString(this.item);
                dest.writeString(this.paramName);
                dest.writeString(this.type);
                // Untyped list: each OptionBean is written with its class name so readList can
                // rebuild it.
                dest.writeList(this.option);
            }

            public SignBean() {
            }

            /**
             * Reads item, paramName and type in the same order they were written, then the option
             * list.
             */
            protected SignBean(Parcel in) {
                this.item = in.readString();
                this.paramName = in.readString();
                this.type = in.readString();
                // As with DataBean.more, a null option list on the writing side arrives here as an
                // empty ArrayList, because readList leaves the pre-made list untouched for size
                // -1.
                this.option = new ArrayList<OptionBean>();
                in.readList(this.option, OptionBean.class.getClassLoader());
            }

            public static final Parcelable.Creator<SignBean> CREATOR = new Parcelable.Creator<SignBean>() {
                @Override
                public SignBean createFromParcel(Parcel source) {
                    return new SignBean(source);
                }

                @Override
                public SignBean[] newArray(int size) {
                    return new SignBean[size];
                }
            };

            /**
             * One lettered section: a letter, a count, and the entries under it. It extends
             * BaseIndexBean and overrides getSuspensionTag to return the letter.
             */
            public static class OptionBean extends BaseIndexBean implements Parcelable {

                private String letter;
                /**
                 * Kept separately from signList; nothing in this class keeps it equal to
                 * signList.size(), so the two can disagree.
                 */
                private int totalNum;
                private List<SignListBean> signList;

                // The index bar groups entries by their initial letter
                @Override
                public String getSuspensionTag() {
                    // Returns the letter field unchanged, so a null or multi-character letter is
                    // passed through as it is.
                    return letter;
                }

                public String getLetter() {
                    return letter;
                }

                public int getTotalNum() {
                    return totalNum;
                }

                /**
                 * Returns the live list of entries; edits through it change this section.
                 */
                public List<SignListBean> getSignList() {
                    return signList;
                }

                public void setLetter(String letter) {
                    this.letter = letter;
                }

                public void setTotalNum(int totalNum) {
                    this.totalNum = totalNum;
                }

                public void setSignList(List<SignListBean> signList) {
                    this.signList = signList;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The layout is totalNum, letter, signList. The int goes first here, unlike
                    // the string-first layouts of the other beans.
                    dest.writeInt(this.totalNum);
                    dest.writeString(this.letter);
                    dest.writeList(this.signList);
                }

                public OptionBean() {
                }

                /**
                 * Reads in the same order as writeToParcel: the int, then the letter string, then
                 * the list.
                 */
                protected OptionBean(Parcel in) {
                    this.totalNum = in.readInt();
                    this.letter = in.readString();
                    // A null signList that was written out comes back as an empty list here, for
                    // the same readList reason as the other untyped lists.
                    this.signList = new ArrayList<SignListBean>();
                    in.readList(this.signList, SignListBean.class.getClassLoader());
                }

                public static final Parcelable.Creator<OptionBean> CREATOR = new Parcelable.Creator<OptionBean>() {
                    @Override
                    public OptionBean createFromParcel(Parcel source) {
                        return new OptionBean(source);
                    }

                    @Override
                    public OptionBean[] newArray(int size) {
                        return new OptionBean[size];
                    }
                };

                /**
                 * Leaf entry with five strings (id, name, image address, type, value) and one
                 * flag, all carried through the parcel.
                 */
                public static class SignListBean implements Parcelable {

                    private String signid;
                    private String signname;
                    private String imgurl;
                    private String value;
                    private String type;
                    /**
                     * Plain flag changed only through setaBoolean; in the parcel it is the last
                     * byte after the five strings.
                     */
                    private boolean aBoolean;

                    public String getImgurl() {
                        return imgurl;
                    }

                    public String getSignid() {
                        return signid;
                    }

                    public String getSignname() {
                        return signname;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getValue() {
                        return value;
                    }

                    public boolean isaBoolean() {
                        return aBoolean;
                    }

                    public void setImgurl(String imgurl) {
                        this.imgurl = imgurl;
                    }

                    public void setSignid(String signid) {
                        this.signid = signid;
                    }

                    public void setSignname(String signname) {
                        this.signname = signname;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public void setaBoolean(boolean aBoolean) {
                        this.aBoolean = aBoolean;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The layout is signid, signname, imgurl, type, value, then the flag byte.
                        // The reader below must take the five strings in this order before reading
                        // the byte.
                        dest.writeString(this.signid);
                        dest.writeString(this.signname);
                        dest.writeString(this.imgurl);
                        dest.writeString(this.type);
                        dest.writeString(this.value);
                        dest.writeByte(this.aBoolean ? (byte) 1 : (byte) 0);
                    }

                    public SignListBean() {
                    }

                    protected SignListBean(Parcel in) {
                        this.signid = in.readString();
                        this.signname = in.readString();
                        this.imgurl = in.readString();
                        this.type = in.readString();
                        this.value = in.readString();
                        // Any non-zero byte reads as true, so only an exact 0 gives false.
                        this.aBoolean = in.readByte() != 0;
                    }

                    public static final Parcelable.Creator<SignListBean> CREATOR = new Parcelable.Creator<SignListBean>() {
                        @Override
                        public SignListBean createFromParcel(Parcel source) {
                            return new SignListBean(source);
                        }

                        @Override
                        public SignListBean[] newArray(int size) {
                            return new SignListBean[size];
                        }
                    };
                }
            }
        }

        /**
         * Same shape as SignBean, but its option list is parcelled typed through
         * OptionBeanX.CREATOR rather than with class names per element.
         */
        public static class LevelBean implements Parcelable {

            private String item;
            private String type;
            private String paramName;
            /**
             * ArrayList-typed, matching what createTypedArrayList returns in the Parcel
             * constructor.
             */
            private ArrayList<OptionBeanX> option;

            public String getItem() {
                return item;
            }

            public ArrayList<OptionBeanX> getOption() {
                return option;
            }

            public String getParamName() {
                return paramName;
            }

            public String getType() {
                return type;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setOption(ArrayList<OptionBeanX> option) {
                this.option = option;
            }

            public void setParamName(String paramName) {
                this.paramName = paramName;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is item, paramName, type, option; the constructor reads the same
                // sequence.
                dest.writeString(this.item);
                dest.writeString(this.paramName);
                dest.writeString(this.type);
                // writeTypedList writes the size, then for each element a presence marker followed
                // by its fields, without class names. A null list is written as size -1.
                dest.writeTypedList(this.option);
            }

            public LevelBean() {
            }

            protected LevelBean(Parcel in) {
                this.item = in.readString();
                this.paramName = in.readString();
                this.type = in.readString();
                // createTypedArrayList builds elements straight from OptionBeanX.CREATOR, so no
                // class loader is needed. Unlike the readList groups, a written size of -1 makes
                // it return null, so a null option stays null after a round trip.
                this.option = in.createTypedArrayList(OptionBeanX.CREATOR);
            }

            public static final Parcelable.Creator<LevelBean> CREATOR = new Parcelable.Creator<LevelBean>() {
                @Override
                public LevelBean createFromParcel(Parcel source) {
                    return new LevelBean(source);
                }

                @Override
                public LevelBean[] newArray(int size) {
                    return new LevelBean[size];
                }
            };

            /**
             * One option carrying text, value, type, a flag, two image strings and a nested list
             * of Items.
             */
            public static class OptionBeanX implements Parcelable {

                private String txt;
                private String value;
                private String type;
                private boolean aBoolean;
                private String img;
                private String imgon;
                /**
                 * Nested list parcelled typed through Items.CREATOR, so null survives a round trip
                 * as null.
                 */
                private List<Items> items;

                public String getImg() {
                    return img;
                }

                public String getImgon() {
                    return imgon;
                }

                /**
                 * Returns the live nested list; changes through it affect this option.
                 */
                public List<Items> getItems() {
                    return items;
                }

                public String getTxt() {
                    return txt;
                }

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                public boolean isaBoolean() {
                    return aBoolean;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setImgon(String imgon) {
                    this.imgon = imgon;
                }

                public void setItems(List<Items> items) {
                    this.items = items;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setaBoolean(boolean aBoolean) {
                    this.aBoolean = aBoolean;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The layout is txt, value, type, img, imgon, then the typed items list. The
                    // constructor below reads the same six values in the same order.
                    dest.writeString(this.txt);
                    dest.writeString(this.value);
                    dest.writeString(this.type);
                    dest.writeString(this.img);
                    dest.writeString(this.imgon);
                    // Typed list: each Items element is written after a presence marker, with no
                    // class name.
                    dest.writeTypedList(this.items);
                }

                public OptionBeanX() {
                }

                /**
                 * Mirrors writeToParcel: five strings in write order, then the typed list.
                 */
                protected OptionBeanX(Parcel in) {
                    this.txt = in.readString();
                    this.value = in.readString();
                    this.type = in.readString();
                    this.img = in.readString();
                    this.imgon = in.readString();
                    // Returns null when the writer had a null items list, and a list of rebuilt
                    // Items otherwise.
                    this.items = in.createTypedArrayList(Items.CREATOR);
                }

                public static final Parcelable.Creator<OptionBeanX> CREATOR = new Parcelable.Creator<OptionBeanX>() {
                    @Override
                    public OptionBeanX createFromParcel(Parcel source) {
                        return new OptionBeanX(source);
                    }

                    @Override
                    public OptionBeanX[] newArray(int size) {
                        return new OptionBeanX[size];
                    }
                };

                /**
                 * Leaf option with the same scalar fields as OptionBeanX but no nested list.
                 */
                public static class Items implements Parcelable {

                    private String txt;
                    private String value;
                    private String type;
                    private boolean aBoolean;
                    private String img;
                    private String imgon;

                    public String getImg() {
                        return img;
                    }

                    public String getImgon() {
                        return imgon;
                    }


                    public String getTxt() {
                        return txt;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getValue() {
                        return value;
                    }

                    public boolean isaBoolean() {
                        return aBoolean;
                    }

                    public void setImg(String img) {
                        this.img = img;
                    }

                    public void setImgon(String imgon) {
                        this.imgon = imgon;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }

                    public void setType(String type) {
                        this.type = type;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    public void setaBoolean(boolean aBoolean) {
                        this.aBoolean = aBoolean;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // The layout is five strings, txt, value, type, img, imgon, matched one
                        // for one by the constructor below.
                        dest.writeString(this.txt);
                        dest.writeString(this.value);
                        dest.writeString(this.type);
                        dest.writeString(this.img);
                        dest.writeString(this.imgon);
                    }

                    public Items() {
                    }

                    /**
                     * Reads the five strings in the order writeToParcel wrote them.
                     */
                    protected Items(Parcel in) {
                        this.txt = in.readString();
                        this.value = in.readString();
                        this.type = in.readString();
                        this.img = in.readString();
                        this.imgon = in.readString();
                    }

                    public static final Parcelable.Creator<Items> CREATOR = new Parcelable.Creator<Items>() {
                        @Override
                        public Items createFromParcel(Parcel source) {
                            return new Items(source);
                        }

                        @Override
                        public Items[] newArray(int size) {
                            return new Items[size];
                        }
                    };
                }
            }
        }

        /**
         * Group with the same item/type/paramName shape as SignBean. Its options are parcelled
         * untyped, so each element carries a class name.
         */
        public static class PriceBean implements Parcelable {

            private String item;
            private String type;
            private String paramName;
            /**
             * Plain List field; after a parcel round trip it is always an ArrayList, and empty
             * rather than null when the writer held null.
             */
            private List<OptionBeanXX> option;

            public String getItem() {
                return item;
            }

            public List<OptionBeanXX> getOption() {
                return option;
            }

            public String getParamName() {
                return paramName;
            }

            public String getType() {
                return type;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setOption(List<OptionBeanXX> option) {
                this.option = option;
            }

            public void setParamName(String paramName) {
                this.paramName = paramName;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is item, paramName, type, option, the same as the other groups.
                dest.writeString(this.item);
                dest.writeString(this.paramName);
                dest.writeString(this.type);
                // writeList tags every OptionBeanXX with its class name, so readList can locate
                // OptionBeanXX.CREATOR through the class loader given in the constructor.
                dest.writeList(this.option);
            }

            public PriceBean() {
            }

            protected PriceBean(Parcel in) {
                this.item = in.readString();
                this.paramName = in.readString();
                this.type = in.readString();
                // The empty list is made first because readList fills an existing list; a written
                // size of -1 leaves it empty.
                this.option = new ArrayList<OptionBeanXX>();
                in.readList(this.option, OptionBeanXX.class.getClassLoader());
            }

            public static final Parcelable.Creator<PriceBean> CREATOR = new Parcelable.Creator<PriceBean>() {
                @Override
                public PriceBean createFromParcel(Parcel source) {
                    return new PriceBean(source);
                }

                @Override
                public PriceBean[] newArray(int size) {
                    return new PriceBean[size];
                }
            };

            /**
             * Option bean whose scalar fields match Items, but whose parcel layout puts type after
             * the two image strings and appends the flag byte.
             */
            public static class OptionBeanXX implements Parcelable {

                private String txt;
                private String value;
                private String type;
                private boolean aBoolean;
                private String img;
                private String imgon;

                public String getImg() {
                    return img;
                }

                public String getImgon() {
                    return imgon;
                }

                public String getTxt() {
                    return txt;
                }

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                public boolean isaBoolean() {
                    return aBoolean;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setImgon(String imgon) {
                    this.imgon = imgon;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setaBoolean(boolean aBoolean) {
                    this.aBoolean = aBoolean;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The layout is txt, value, img, imgon, type, then the flag byte. It differs
                    // from the OptionBeanX and Items order, so copying a layout between these
                    // classes would scramble fields.
                    dest.writeString(this.txt);
                    dest.writeString(this.value);
                    dest.writeString(this.img);
                    dest.writeString(this.imgon);
                    dest.writeString(this.type);
                    // The flag comes last, as a 1 or 0 byte.
                    dest.writeByte(this.aBoolean ? (byte) 1 : (byte) 0);
                }

                public OptionBeanXX() {
                }

                /**
                 * Reads the same sequence: four strings, type, then the flag byte.
                 */
                protected OptionBeanXX(Parcel in) {
                    this.txt = in.readString();
                    this.value = in.readString();
                    this.img = in.readString();
                    this.imgon = in.readString();
                    this.type = in.readString();
                    // Any non-zero byte gives true.
                    this.aBoolean = in.readByte() != 0;
                }

                public static final Parcelable.Creator<OptionBeanXX> CREATOR = new Parcelable.Creator<OptionBeanXX>() {
                    @Override
                    public OptionBeanXX createFromParcel(Parcel source) {
                        return new OptionBeanXX(source);
                    }

                    @Override
                    public OptionBeanXX[] newArray(int size) {
                        return new OptionBeanXX[size];
                    }
                };
            }
        }

        /**
         * Group shaped like PriceBean whose options are OptionBeanXXX, parcelled untyped with
         * readList.
         */
        public static class SortBean implements Parcelable {

            private String item;
            private String type;
            private String paramName;
            private List<OptionBeanXXX> option;

            public String getItem() {
                return item;
            }

            public List<OptionBeanXXX> getOption() {
                return option;
            }

            public String getParamName() {
                return paramName;
            }

            public String getType() {
                return type;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setOption(List<OptionBeanXXX> option) {
                this.option = option;
            }

            public void setParamName(String paramName) {
                this.paramName = paramName;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The write order is item, paramName, type, option, read back by the constructor
                // in the same order.
                dest.writeString(this.item);
                dest.writeString(this.paramName);
                dest.writeString(this.type);
                // An untyped list, so a null option comes back as an empty list after reading.
                dest.writeList(this.option);
            }

            public SortBean() {
            }

            protected SortBean(Parcel in) {
                this.item = in.readString();
                this.paramName = in.readString();
                this.type = in.readString();
                // Target list for readList, which appends rebuilt elements into it.
                this.option = new ArrayList<OptionBeanXXX>();
                in.readList(this.option, OptionBeanXXX.class.getClassLoader());
            }

            public static final Parcelable.Creator<SortBean> CREATOR = new Parcelable.Creator<SortBean>() {
                @Override
                public SortBean createFromParcel(Parcel source) {
                    return new SortBean(source);
                }

                @Override
                public SortBean[] newArray(int size) {
                    return new SortBean[size];
                }
            };

            /**
             * Option bean with type declared first. Its parcel layout is still txt first: txt,
             * value, img, imgon, type.
             */
            public static class OptionBeanXXX implements Parcelable {

                private String type;
                private String value;
                private String txt;
                private boolean aBoolean;
                private String img;
                private String imgon;

                public String getImg() {
                    return img;
                }

                public String getImgon() {
                    return imgon;
                }

                public String getTxt() {
                    return txt;
                }

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }

                public boolean isaBoolean() {
                    return aBoolean;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setImgon(String imgon) {
                    this.imgon = imgon;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setaBoolean(boolean aBoolean) {
                    this.aBoolean = aBoolean;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Five strings in the order txt, value, img, imgon, type. The constructor
                    // reads exactly these five, so the two must change together.
                    dest.writeString(this.txt);
                    dest.writeString(this.value);
                    dest.writeString(this.img);
                    dest.writeString(this.imgon);
                    dest.writeString(this.type);
                }

                public OptionBeanXXX() {
                }

                /**
                 * Reads the five strings in the order they were written, not in declaration order.
                 */
                protected OptionBeanXXX(Parcel in) {
                    this.txt = in.readString();
                    this.value = in.readString();
                    this.img = in.readString();
                    this.imgon = in.readString();
                    this.type = in.readString();
                }

                public static final Parcelable.Creator<OptionBeanXXX> CREATOR = new Parcelable.Creator<OptionBeanXXX>() {
                    @Override
                    public OptionBeanXXX createFromParcel(Parcel source) {
                        return new OptionBeanXXX(source);
                    }

                    @Override
                    public OptionBeanXXX[] newArray(int size) {
                        return new OptionBeanXXX[size];
                    }
                };
            }
        }

        /**
         * Group like the others plus a status flag. Its option list is parcelled typed through
         * OptionBeanXXXX.CREATOR.
         */
        public static class MoreBean implements Parcelable {

            private String item;
            private String paramName;
            private String type;
            private List<OptionBeanXXXX> option;
            /**
             * Parcelled as the last byte of this group, after the typed option list.
             */
            private boolean status;

            public String getItem() {
                return item;
            }

            public List<OptionBeanXXXX> getOption() {
                return option;
            }

            public String getParamName() {
                return paramName;
            }

            public String getType() {
                return type;
            }

            public boolean isStatus() {
                return status;
            }

            /**
             * Refills an existing instance, overwriting all five fields with the same layout the
             * Parcel constructor reads. Any change to writeToParcel must be repeated here and in
             * the constructor.
             */
            public void readFromParcel(Parcel in) {
                this.item = in.readString();
                this.paramName = in.readString();
                this.type = in.readString();
                // A null list written with writeTypedList comes back as null here, because
                // createTypedArrayList returns null for size -1.
                this.option = in.createTypedArrayList(OptionBeanXXXX.CREATOR);
                this.status = in.readByte() != 0;
            }

            public void setItem(String item) {
                this.item = item;
            }

            public void setOption(List<OptionBeanXXXX> option) {
                this.option = option;
            }

            public void setParamName(String paramName) {
                this.paramName = paramName;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The layout is item, paramName, type, the typed option list, then the status
                // byte.
                dest.writeString(this.item);
                dest.writeString(this.paramName);
                dest.writeString(this.type);
                // Each element is written after a presence marker and without a class name,
                // because the reader supplies OptionBeanXXXX.CREATOR directly.
                dest.writeTypedList(this.option);
                dest.writeByte(this.status ? (byte) 1 : (byte) 0);
            }

            public MoreBean() {
            }

            /**
             * Same reads as readFromParcel, used when the framework creates a fresh instance
             * through CREATOR.
             */
            protected MoreBean(Parcel in) {
                this.item = in.readString();
                this.paramName = in.readString();
                this.type = in.readString();
                this.option = in.createTypedArrayList(OptionBeanXXXX.CREATOR);
                // Any non-zero byte reads as true.
                this.status = in.readByte() != 0;
            }

            public static final Parcelable.Creator<MoreBean> CREATOR = new Parcelable.Creator<MoreBean>() {
                @Override
                public MoreBean createFromParcel(Parcel source) {
                    return new MoreBean(source);
                }

                @Override
                public MoreBean[] newArray(int size) {
                    return new MoreBean[size];
                }
            };

            /**
             * Leaf option with five strings and a flag, parcelled in the same order as
             * OptionBeanXX.
             */
            public static class OptionBeanXXXX implements Parcelable {

                private String txt;
                private String value;
                private String type;
                private String img;
                private String imgon;
                private boolean aBoolean;

                public String getTxt() {
                    return txt;
                }

                public String getType() {
                    return type;
                }

                public String getValue() {
                    return value;
                }


                public String getImg() {
                    return img;
                }

                public String getImgon() {
                    return imgon;
                }

                public boolean isaBoolean() {
                    return aBoolean;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setImgon(String imgon) {
                    this.imgon = imgon;
                }

                public void setaBoolean(boolean aBoolean) {
                    this.aBoolean = aBoolean;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The layout is txt, value, img, imgon, type, then the flag byte. The
                    // constructor below consumes the same six values in order.
                    dest.writeString(this.txt);
                    dest.writeString(this.value);
                    dest.writeString(this.img);
                    dest.writeString(this.imgon);
                    dest.writeString(this.type);
                    dest.writeByte(this.aBoolean ? (byte) 1 : (byte) 0);
                }

                public OptionBeanXXXX() {
                }

                /**
                 * Mirrors writeToParcel: four strings, type, then the flag byte read as non-zero
                 * equals true.
                 */
                protected OptionBeanXXXX(Parcel in) {
                    this.txt = in.readString();
                    this.value = in.readString();
                    this.img = in.readString();
                    this.imgon = in.readString();
                    this.type = in.readString();
                    this.aBoolean = in.readByte() != 0;
                }




                /**
                 * Creator here is the same type as Parcelable.Creator; the short name works
                 * because this class implements Parcelable and so inherits its member interface.
                 */
                public static final Creator<OptionBeanXXXX> CREATOR = new Creator<OptionBeanXXXX>() {
                    @Override
                    public OptionBeanXXXX createFromParcel(Parcel source) {
                        return new OptionBeanXXXX(source);
                    }

                    @Override
                    public OptionBeanXXXX[] newArray(int size) {
                        return new OptionBeanXXXX[size];
                    }
                };
            }
        }
    }
}
