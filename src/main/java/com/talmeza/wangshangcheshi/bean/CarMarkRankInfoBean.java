/*
 * Holds a nested payload whose DataBean can be passed between Android components. DataBean,
 * SigninfoDTO, SignlistDTO and ListDTO implement Parcelable, while ListBean, KeysBean and
 * CategoryBean implement Serializable and travel inside DataBean's parcel through
 * Parcel.writeList. Each Parcelable writes its fields in a fixed order in writeToParcel and reads
 * them back in that same order in both its protected Parcel constructor and its public
 * readFromParcel. A field added to one of these three methods must therefore be added to the other
 * two at the same position. SignlistDTO overrides getSuspensionTag from BaseIndexBean to return
 * its letter, and Gson maps the JSON key list onto its listX field.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜
 */
public class CarMarkRankInfoBean extends RBResponse {

    private int code;
    /**
     * The outer class does not implement Parcelable, so only the DataBean returned by getData can
     * be written to a Parcel.
     */
    private DataBean data;
    private String message;
    private boolean status;

    public int getCode() {
        return code;
    }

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
     * Parcelable container whose getters hand out the stored lists directly. signlist is typed
     * ArrayList, which matches what createTypedArrayList returns when the parcel is read.
     */
    public static class DataBean implements Parcelable {

        private SigninfoDTO signinfo;
        private List<ListBean> list;
        private List<KeysBean> keys;
        private List<CategoryBean> category;
        private ArrayList<SignlistDTO> signlist;
        private boolean isShowYearRank;

        public SigninfoDTO getSigninfo() {
            return signinfo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public List<KeysBean> getKeys() {
            return keys;
        }

        public List<CategoryBean> getCategory() {
            return category;
        }

        public ArrayList<SignlistDTO> getSignlist() {
            return signlist;
        }

        public boolean isShowYearRank() {
            return isShowYearRank;
        }

        public void setSigninfo(SigninfoDTO signinfo) {
            this.signinfo = signinfo;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setKeys(List<KeysBean> keys) {
            this.keys = keys;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public void setSignlist(ArrayList<SignlistDTO> signlist) {
            this.signlist = signlist;
        }

        public void setShowYearRank(boolean showYearRank) {
            isShowYearRank = showYearRank;
        }

        /**
         * Parcels its two strings in id-then-signname order. writeString accepts null and
         * readString gives null back, so unset fields survive a round trip.
         */
        public static class SigninfoDTO implements Parcelable {

            private String id;
            private String signname;

            public String getId() {
                return id;
            }

            public String getSignname() {
                return signname;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setSignname(String signname) {
                this.signname = signname;
            }

            /**
             * Creates an instance with both fields null; Gson can instantiate through a
             * no-argument constructor like this one.
             */
            public SigninfoDTO() {

            }

            @Override
            public int describeContents() {
                // 0 tells Android that the flattened form holds no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.signname);
            }

            /**
             * Performs the same reads in the same order as the Parcel constructor, but refills an
             * existing instance; the Parcelable machinery itself never calls it.
             */
            public void readFromParcel(Parcel source) {
                this.id = source.readString();
                this.signname = source.readString();
            }

            protected SigninfoDTO(Parcel in) {
                this.id = in.readString();
                this.signname = in.readString();
            }

            /**
             * readParcelable looks up this public static field by the exact name CREATOR, so
             * renaming or removing it makes reading a SigninfoDTO fail at run time.
             */
            public static final Parcelable.Creator<SigninfoDTO> CREATOR = new Parcelable.Creator<SigninfoDTO>() {
                @Override
                public SigninfoDTO createFromParcel(Parcel source) {
                    return new SigninfoDTO(source);
                }

                @Override
                public SigninfoDTO[] newArray(int size) {
                    // newArray(3) returns a three-slot array whose slots are all null; filling
                    // them is up to the caller.
                    return new SigninfoDTO[size];
                }
            };
        }

        /**
         * Stored in DataBean's parcel through Java serialization, because writeList hands
         * Serializable elements to writeValue. With no serialVersionUID declared, the version id
         * is computed from the class shape, so adding or renaming fields changes it.
         */
        public static class ListBean implements Serializable {

            private int comments;
            private String id;
            /**
             * index and trend are strings while comments, views and works are ints. As text, "10"
             * sorts before "9", so ordering by index numerically needs parsing first.
             */
            private String index;
            private int is_focus;
            private String photo;
            private String trend;
            private String username;
            private int views;
            private int works;

            public int getComments() {
                return comments;
            }

            public String getId() {
                return id;
            }

            public String getIndex() {
                return index;
            }

            public int getIs_focus() {
                return is_focus;
            }

            public String getPhoto() {
                return photo;
            }

            public String getTrend() {
                return trend;
            }

            public String getUsername() {
                return username;
            }

            public int getViews() {
                return views;
            }

            public int getWorks() {
                return works;
            }

            public void setComments(int comments) {
                this.comments = comments;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIndex(String index) {
                this.index = index;
            }

            public void setIs_focus(int is_focus) {
                this.is_focus = is_focus;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public void setTrend(String trend) {
                this.trend = trend;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setViews(int views) {
                this.views = views;
            }

            public void setWorks(int works) {
                this.works = works;
            }
        }

        /**
         * Serializable triple in which type is an int that reads 0 when absent, while key and
         * value stay null until set.
         */
        public static class KeysBean implements Serializable {

            private int type;
            private String key;
            private String value;

            public int getType() {
                return type;
            }

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * This per-category status is a boolean separate from the outer status field; both default
         * to false.
         */
        public static class CategoryBean implements Serializable {

            private String id;
            private String name;
            private boolean status;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isStatus() {
                return status;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStatus(boolean status) {
                this.status = status;
            }
        }

        /**
         * Groups ListDTO entries under one letter. As a Parcelable it writes letter first and then
         * listX, and both readers follow that order.
         */
        public static class SignlistDTO extends BaseIndexBean implements Parcelable {

            private String letter;
            /**
             * Gson reads the JSON key list into listX, so renaming the Java field leaves the
             * mapping intact, while editing the annotation value changes which key is read.
             */
            @SerializedName("list")
            private List<ListDTO> listX;

            public String getLetter() {
                return letter;
            }

            public List<ListDTO> getListX() {
                return listX;
            }

            /**
             * Returns letter unchanged, so a null letter yields a null tag.
             */
            @Override
            public String getSuspensionTag() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setListX(List<ListDTO> listX) {
                this.listX = listX;
            }

            public SignlistDTO() {
                
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.letter);
                // writeList stores each ListDTO through writeValue, which records its class name
                // before its fields. The readers pass ListDTO's class loader so that name can be
                // resolved.
                dest.writeList(this.listX);
            }

            public void readFromParcel(Parcel source) {
                this.letter = source.readString();
                // readList appends into the list it is given, so a fresh ArrayList is created
                // first; reusing the old list here would keep its earlier entries ahead of the new
                // ones.
                this.listX = new ArrayList<ListDTO>();
                source.readList(this.listX, ListDTO.class.getClassLoader());
            }

            protected SignlistDTO(Parcel in) {
                this.letter = in.readString();
                this.listX = new ArrayList<ListDTO>();
                in.readList(this.listX, ListDTO.class.getClassLoader());
            }

            public static final Creator<SignlistDTO> CREATOR = new Creator<SignlistDTO>() {
                @Override
                public SignlistDTO createFromParcel(Parcel source) {
                    return new SignlistDTO(source);
                }

                @Override
                public SignlistDTO[] newArray(int size) {
                    return new SignlistDTO[size];
                }
            };

            /**
             * Three strings parcelled in the order id, signname, icon. That write order, not the
             * order of the getters above, is what the readers must match.
             */
            public static class ListDTO implements Parcelable {

                private String id;
                private String signname;
                private String icon;

                public String getIcon() {
                    return icon;
                }

                public String getId() {
                    return id;
                }

                public String getSignname() {
                    return signname;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setSignname(String signname) {
                    this.signname = signname;
                }

                public ListDTO() {
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.signname);
                    dest.writeString(this.icon);
                }

                public void readFromParcel(Parcel source) {
                    this.id = source.readString();
                    this.signname = source.readString();
                    this.icon = source.readString();
                }

                protected ListDTO(Parcel in) {
                    this.id = in.readString();
                    this.signname = in.readString();
                    this.icon = in.readString();
                }

                public static final Creator<ListDTO> CREATOR = new Creator<ListDTO>() {
                    @Override
                    public ListDTO createFromParcel(Parcel source) {
                        return new ListDTO(source);
                    }

                    @Override
                    public ListDTO[] newArray(int size) {
                        return new ListDTO[size];
                    }
                };
            }
        }

        /**
         * Gives an empty DataBean with signinfo and every list null and isShowYearRank false.
         */
        public DataBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is keys, list, category, signinfo, signlist, and both readers below
            // follow it. Moving one line here without moving its partner in the readers shifts
            // every later read onto the wrong data.
            dest.writeList(this.keys);
            dest.writeList(this.list);
            dest.writeList(this.category);
            // writeParcelable records the class name and then the object, or a null marker when
            // signinfo is null, in which case readParcelable returns null.
            dest.writeParcelable(this.signinfo, flags);
            // writeTypedList stores elements without per-item class names, so the reader must name
            // the type by passing SignlistDTO.CREATOR. A null list is read back as null by
            // createTypedArrayList.
            dest.writeTypedList(this.signlist);
        }

        public void readFromParcel(Parcel source) {
            // Each Serializable list gets a new ArrayList, because readList fills a list it is
            // given instead of returning one.
            this.keys = new ArrayList<KeysBean>();
            source.readList(this.keys, KeysBean.class.getClassLoader());
            this.list = new ArrayList<ListBean>();
            source.readList(this.list, ListBean.class.getClassLoader());
            this.category = new ArrayList<CategoryBean>();
            source.readList(this.category, CategoryBean.class.getClassLoader());
            this.signinfo = source.readParcelable(SigninfoDTO.class.getClassLoader());
            this.signlist = source.createTypedArrayList(SignlistDTO.CREATOR);
        }

        protected DataBean(Parcel in) {
            this.keys = new ArrayList<KeysBean>();
            in.readList(this.keys, KeysBean.class.getClassLoader());
            this.list = new ArrayList<ListBean>();
            in.readList(this.list, ListBean.class.getClassLoader());
            this.category = new ArrayList<CategoryBean>();
            in.readList(this.category, CategoryBean.class.getClassLoader());
            this.signinfo = in.readParcelable(SigninfoDTO.class.getClassLoader());
            this.signlist = in.createTypedArrayList(SignlistDTO.CREATOR);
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
    }
}
