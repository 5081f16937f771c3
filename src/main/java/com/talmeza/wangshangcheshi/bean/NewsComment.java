/*
 * Models a news-comment response: an envelope of status fields wraps a DataBean, which holds two
 * comment collections, hot and list, plus two counters. HotBean and ListBean have the same fields,
 * and each nests its own ReplysBean, so a comment and its replies travel together. The comment and
 * reply classes implement Parcelable by writing their fields in a fixed order and reading them
 * back in that same order through a protected Parcel constructor, which Android reaches through
 * each class's CREATOR. NewsComment and DataBean are plain holders with getters and setters, no
 * checks, and no parcel methods of their own.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Response envelope. Every accessor reads or writes one field directly, with no validation and no
 * derived values, so the object holds exactly what its populator put there.
 */
public class NewsComment extends RBResponse{

    /**
     * Until set, fields keep Java defaults: code 0, callback, status and debug false, runtime 0.0,
     * and data and message null.
     */
    private int code;
    /**
     * Nothing here creates a DataBean, so getData() returns null until setData runs; callers
     * should check it before reaching into getList() or getHot().
     */
    private DataBean data;
    private boolean callback;
    private String message;
    private double runtime;
    private boolean status;
    private boolean debug;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public boolean isCallback() {
        return callback;
    }

    public String getMessage() {
        return message;
    }

    public double getRuntime() {
        return runtime;
    }

    public boolean isStatus() {
        return status;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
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

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Payload of the response. It does not implement Parcelable, so only the individual HotBean or
     * ListBean items, not the DataBean as a whole, can go into a Parcel.
     */
    public static class DataBean {

        private int zan;
        /**
         * Kept apart from list: nothing ties totalNum to list.size(), so a page can hold fewer
         * items than this count reports.
         */
        private int totalNum;
        /**
         * Declared as List, while list below is declared as ArrayList, so setList accepts only an
         * ArrayList but setHot accepts any List.
         */
        private List<HotBean> hot;
        private ArrayList<ListBean> list;

        public int getZan() {
            return zan;
        }
        public int getTotalNum(){return totalNum;}

        public List<HotBean> getHot() {
            return hot;
        }

        public ArrayList<ListBean> getList() {
            return list;
        }

        public void setZan(int zan) {
            this.zan = zan;
        }
        public void setTotalNum(int totalNum){this.totalNum = totalNum;}

        public void setHot(List<HotBean> hot) {
            this.hot = hot;
        }

        public void setList(ArrayList<ListBean> list) {
            this.list = list;
        }

        /**
         * One comment in the hot collection. Its parcel layout matches ListBean field for field,
         * yet the two are separate types, so moving a comment between them means copying each
         * field.
         */
        public static class HotBean implements Parcelable {

            private int id;
            private String comments;
            private String username;
            private int ding;
            private String dt;
            private String avatar;
            private String avatar_error;
            private int isding;
            /**
             * Holds HotBean.ReplysBean items, which differ in type from ListBean.ReplysBean even
             * though both have the same fields.
             */
            private ArrayList<ReplysBean> replys;

            /**
             * Written out because declaring the protected Parcel constructor removes Java's
             * implicit no-arg constructor, and code that builds instances and fills them through
             * setters still needs one.
             */
            public HotBean(){

            }

            public int getId() {
                return id;
            }

            public String getComments() {
                return comments;
            }

            public String getUsername() {
                return username;
            }

            public int getDing() {
                return ding;
            }

            public String getDt() {
                return dt;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAvatar_error() {
                return avatar_error;
            }

            public int getIsding() {
                return isding;
            }

            public ArrayList<ReplysBean> getReplys() {
                return replys;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setDing(int ding) {
                this.ding = ding;
            }

            public void setDt(String dt) {
                this.dt = dt;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setAvatar_error(String avatar_error) {
                this.avatar_error = avatar_error;
            }

            public void setIsding(int isding) {
                this.isding = isding;
            }

            public void setReplys(ArrayList<ReplysBean> replys) {
                this.replys = replys;
            }

            /**
             * Reply attached to a hot comment. Its write and read sequences are int, three
             * Strings, then three ints, and the two must stay in step.
             */
            public static class ReplysBean implements Parcelable {

                private int id;
                private String comments;
                private String username;
                private int ding;
                private String dt;
                private int level;
                private int isding;

                public ReplysBean(){

                }

                public int getId() {
                    return id;
                }

                public String getComments() {
                    return comments;
                }

                public String getUsername() {
                    return username;
                }

                public int getDing() {
                    return ding;
                }

                public String getDt() {
                    return dt;
                }

                public int getLevel() {
                    return level;
                }

                public int getIsding() {
                    return isding;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setDing(int ding) {
                    this.ding = ding;
                }

                public void setDt(String dt) {
                    this.dt = dt;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setIsding(int isding) {
                    this.isding = isding;
                }

                /**
                 * Android finds this through the public static final field named CREATOR when
                 * rebuilding a reply from a Parcel, including when HotBean's readList brings back
                 * each element of replys.
                 */
                public static final Creator<ReplysBean> CREATOR = new Creator<ReplysBean>() {
                    @Override
                    public ReplysBean createFromParcel(Parcel in) {
                        return new ReplysBean(in);
                    }

                    @Override
                    public ReplysBean[] newArray(int size) {
                        // Returns an array of nulls of the requested size; Android fills the slots
                        // itself.
                        return new ReplysBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    // Zero signals that no file descriptors are among the written fields.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Order matters: the Parcel keeps no field names, so the reader must take
                    // values in exactly this sequence. If level and isding were swapped here only,
                    // a reply with level 2 and isding 0 would read back as level 0 and isding 2.
                    dest.writeInt(this.id);
                    dest.writeString(this.comments);
                    dest.writeString(this.username);
                    dest.writeInt(this.ding);
                    dest.writeString(this.dt);
                    dest.writeInt(this.level);
                    dest.writeInt(this.isding);
                }

                /**
                 * Mirrors writeToParcel value for value; add any new field to both methods at the
                 * same position.
                 */
                protected ReplysBean(Parcel in) {
                    this.id = in.readInt();
                    this.comments = in.readString();
                    this.username = in.readString();
                    this.ding = in.readInt();
                    this.dt = in.readString();
                    this.level = in.readInt();
                    this.isding = in.readInt();
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The flags argument is ignored, so every write produces the same layout.
                dest.writeInt(this.id);
                dest.writeString(this.comments);
                dest.writeString(this.username);
                dest.writeInt(this.ding);
                dest.writeString(this.dt);
                dest.writeString(this.avatar);
                dest.writeString(this.avatar_error);
                dest.writeInt(this.isding);
                // writeList stores the element count, then each reply together with its Parcelable
                // class name, so the reader can find the matching CREATOR.
                dest.writeList(this.replys);
            }

            /**
             * Reads in the order writeToParcel wrote; any mismatch shifts every later value onto
             * the wrong field.
             */
            protected HotBean(Parcel in) {
                this.id = in.readInt();
                this.comments = in.readString();
                this.username = in.readString();
                this.ding = in.readInt();
                this.dt = in.readString();
                this.avatar = in.readString();
                this.avatar_error = in.readString();
                this.isding = in.readInt();
                // readList adds elements into an existing list rather than returning one, so the
                // list must be created before the call.
                this.replys = new ArrayList<ReplysBean>();
                // This class loader lets the reader resolve the class names that writeList stored
                // and reach HotBean.ReplysBean's CREATOR.
                in.readList(this.replys, ReplysBean.class.getClassLoader());
            }

            /**
             * Entry point Android uses to rebuild a HotBean, either on its own or as part of a
             * parcelled list or array.
             */
            public static final Creator<HotBean> CREATOR = new Creator<HotBean>() {
                @Override
                public HotBean createFromParcel(Parcel source) {
                    return new HotBean(source);
                }

                @Override
                public HotBean[] newArray(int size) {
                    return new HotBean[size];
                }
            };
        }

        /**
         * One comment in the main list. Its layout, parcel order and nested reply type copy
         * HotBean's, so a change to one class's parcel format does not change the other's.
         */
        public static class ListBean implements Parcelable {

            private int id;
            private String comments;
            private String username;
            private int ding;
            private String dt;
            private String avatar;
            private String avatar_error;
            private int isding;
            /**
             * Inside ListBean, the name ReplysBean means ListBean.ReplysBean, so this field cannot
             * hold replies taken from a HotBean.
             */
            private ArrayList<ReplysBean> replys;

            public ListBean(){

            }

            public int getId() {
                return id;
            }

            public String getComments() {
                return comments;
            }

            public String getUsername() {
                return username;
            }

            public int getDing() {
                return ding;
            }

            public String getDt() {
                return dt;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getAvatar_error() {
                return avatar_error;
            }

            public int getIsding() {
                return isding;
            }

            public ArrayList<ReplysBean> getReplys() {
                return replys;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public void setDing(int ding) {
                this.ding = ding;
            }

            public void setDt(String dt) {
                this.dt = dt;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setAvatar_error(String avatar_error) {
                this.avatar_error = avatar_error;
            }

            public void setIsding(int isding) {
                this.isding = isding;
            }

            public void setReplys(ArrayList<ReplysBean> replys) {
                this.replys = replys;
            }

            /**
             * Lists every field for logging. ReplysBean does not override toString, so each reply
             * in replys prints as its class name plus a hash code, not its contents.
             */
            @Override
            public String toString() {
                return "ListBean{" +
                        "id=" + id +
                        ", comments='" + comments + '\'' +
                        ", username='" + username + '\'' +
                        ", ding=" + ding +
                        ", dt='" + dt + '\'' +
                        ", avatar='" + avatar + '\'' +
                        ", avatar_error='" + avatar_error + '\'' +
                        ", isding=" + isding +
                        ", replys=" + replys +
                        '}';
            }

            /**
             * Reply attached to a list comment. It matches HotBean.ReplysBean in fields and parcel
             * order, but as a separate class it needs its own CREATOR and its own read and write
             * methods.
             */
            public static class ReplysBean implements Parcelable {

                private int id;
                private String comments;
                private String username;
                private int ding;
                private String dt;
                private int level;
                private int isding;

                public ReplysBean(){

                }

                public int getId() {
                    return id;
                }

                public String getComments() {
                    return comments;
                }

                public String getUsername() {
                    return username;
                }

                public int getDing() {
                    return ding;
                }

                public String getDt() {
                    return dt;
                }

                public int getLevel() {
                    return level;
                }

                public int getIsding() {
                    return isding;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public void setDing(int ding) {
                    this.ding = ding;
                }

                public void setDt(String dt) {
                    this.dt = dt;
                }

                public void setLevel(int level) {
                    this.level = level;
                }

                public void setIsding(int isding) {
                    this.isding = isding;
                }

                /**
                 * Used when ListBean's readList rebuilds each stored reply, and whenever a
                 * ListBean.ReplysBean is read from a Parcel on its own.
                 */
                public static final Creator<ReplysBean> CREATOR = new Creator<ReplysBean>() {
                    @Override
                    public ReplysBean createFromParcel(Parcel in) {
                        return new ReplysBean(in);
                    }

                    @Override
                    public ReplysBean[] newArray(int size) {
                        return new ReplysBean[size];
                    }
                };

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Same sequence as HotBean.ReplysBean: id, comments, username, ding, dt,
                    // level, isding. The constructor below must read in this order.
                    dest.writeInt(this.id);
                    dest.writeString(this.comments);
                    dest.writeString(this.username);
                    dest.writeInt(this.ding);
                    dest.writeString(this.dt);
                    dest.writeInt(this.level);
                    dest.writeInt(this.isding);
                }

                /**
                 * Reads back the seven values in the order they were written; a String written as
                 * null comes back as null.
                 */
                protected ReplysBean(Parcel in) {
                    this.id = in.readInt();
                    this.comments = in.readString();
                    this.username = in.readString();
                    this.ding = in.readInt();
                    this.dt = in.readString();
                    this.level = in.readInt();
                    this.isding = in.readInt();
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the eight scalar fields first and the reply list last; the constructor
                // below relies on that order.
                dest.writeInt(this.id);
                dest.writeString(this.comments);
                dest.writeString(this.username);
                dest.writeInt(this.ding);
                dest.writeString(this.dt);
                dest.writeString(this.avatar);
                dest.writeString(this.avatar_error);
                dest.writeInt(this.isding);
                // Each reply is stored with its class name, so ListBean.ReplysBean's own CREATOR
                // is looked up when reading.
                dest.writeList(this.replys);
            }

            /**
             * Rebuilds a ListBean by reading the eight scalar fields and then the reply list,
             * matching writeToParcel.
             */
            protected ListBean(Parcel in) {
                this.id = in.readInt();
                this.comments = in.readString();
                this.username = in.readString();
                this.ding = in.readInt();
                this.dt = in.readString();
                this.avatar = in.readString();
                this.avatar_error = in.readString();
                this.isding = in.readInt();
                this.replys = new ArrayList<ReplysBean>();
                // Because ReplysBean here resolves to ListBean.ReplysBean, this loader finds the
                // class whose name writeList stored.
                in.readList(this.replys, ReplysBean.class.getClassLoader());
            }

            /**
             * Public static final CREATOR, the form Android requires, used to rebuild ListBean
             * items from a Parcel.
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
        }
    }
}
