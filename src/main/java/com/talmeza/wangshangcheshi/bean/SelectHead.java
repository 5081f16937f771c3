/*
 * Holds a response whose data is a single object that combines article fields with many section
 * lists: tag lists, letter groups of brands, popular brands, series lists, offers with their
 * users, and articles. All types are plain holders: setters store the given reference and getters
 * return it unchanged, so lists are shared rather than copied and unset fields read as null, 0 or
 * false. SelectTagsBean and HotSignsBean implement Parcelable by writing their strings in a fixed
 * order that their Parcel constructors read back, and SignListBeanX extends BaseIndexBean and
 * returns its letter from getSuspensionTag.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the list-shaped responses, this one carries a single DataBean as its data.
 */
public class SelectHead extends RBResponse{

    private int code;
    /**
     * Null until setData is called; every section list lives inside this one object, so a null
     * here means no section can be read.
     */
    private DataBean data;
    private String message;
    private double runtime;
    private boolean status;
    /**
     * Typed Object rather than boolean, so getDebug returns whatever was set with no conversion,
     * and callers must check its runtime type before casting.
     */
    private Object debug;
    private boolean callback;

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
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

    public void setDebug(Object debug) {
        this.debug = debug;
    }

    public void setCallback(boolean callback) {
        this.callback = callback;
    }

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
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

    public Object getDebug() {
        return debug;
    }

    public boolean isCallback() {
        return callback;
    }

    /**
     * One page payload: article fields (id, title, date, url, author, summary, pictures) sit
     * beside the section lists. Each list field is independent, and a list that is never set stays
     * null rather than becoming empty, so readers must null-check every list getter.
     */
    public static class DataBean {

        private int id;
        private String title;
        /**
         * Held as a plain string; nothing here parses it into a date, so its format is whatever
         * was set.
         */
        private String story_date;
        private String url;
        /**
         * type and plnum are ints that read as 0 when never set, so 0 cannot be told apart from a
         * missing value through the getter alone.
         */
        private int type;
        private int plnum;
        private String author;
        private String sharetitle;
        private String short_summary;
        private String queryUrl;
        private String imageType;
        /**
         * Element type is left open as List<?>, so items can only be read as Object, and nothing
         * but null can be added through this reference.
         */
        private List<?> detail;
        /**
         * Picture entries are plain strings; nothing here checks them.
         */
        private List<String> piclist;
        /**
         * select_tags, energy_tags and car_tags share the SelectTagsBean type, so an entry from
         * any of the three can be parcelled and read back the same way.
         */
        private List<SelectTagsBean> select_tags;
        private List<SelectTagsBean> energy_tags;
        private List<SelectTagsBean> car_tags;
        /**
         * Letter groups of brands; each SignListBeanX holds its own ArrayList of SignListBean
         * entries.
         */
        private List<SignListBeanX> sign_list;
        /**
         * HotSignsBean is Parcelable, so entries from this list can be written to a Parcel one by
         * one, unlike the series, offer and article entries.
         */
        private List<HotSignsBean> hot_signs;
        /**
         * hot_bseries and new_car share HotBseriesBean, so one reader can handle entries from
         * either list.
         */
        private List<HotBseriesBean> hot_bseries;
        private List<HotBseriesBean> new_car;
        /**
         * Offer entries, each with its own nested list of UserBean entries.
         */
        private List<YouHuiBean> youhui_list;
        /**
         * Article entries whose fields mostly repeat DataBean's own article fields.
         */
        private List<WorthBuyBean> worth_buy;

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setStory_date(String story_date) {
            this.story_date = story_date;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setPlnum(int plnum) {
            this.plnum = plnum;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public void setSharetitle(String sharetitle) {
            this.sharetitle = sharetitle;
        }

        public void setShort_summary(String short_summary) {
            this.short_summary = short_summary;
        }

        public void setQueryUrl(String queryUrl) {
            this.queryUrl = queryUrl;
        }

        public void setImageType(String imageType) {
            this.imageType = imageType;
        }

        public void setDetail(List<?> detail) {
            this.detail = detail;
        }

        public void setPiclist(List<String> piclist) {
            this.piclist = piclist;
        }

        public void setSelect_tags(List<SelectTagsBean> select_tags) {
            this.select_tags = select_tags;
        }

        public void setEnergy_tags(List<SelectTagsBean> energy_tags) {
            this.energy_tags = energy_tags;
        }

        public void setCar_tags(List<SelectTagsBean> car_tags) {
            this.car_tags = car_tags;
        }

        public void setSign_list(List<SignListBeanX> sign_list) {
            this.sign_list = sign_list;
        }

        public void setHot_signs(List<HotSignsBean> hot_signs) {
            this.hot_signs = hot_signs;
        }

        public void setHot_bseries(List<HotBseriesBean> hot_bseries) {
            this.hot_bseries = hot_bseries;
        }

        public void setNew_car(List<HotBseriesBean> new_car) {
            this.new_car = new_car;
        }

        public void setYouhui_list(List<YouHuiBean> youhui_list) {
            this.youhui_list = youhui_list;
        }

        public void setWorth_buy(List<WorthBuyBean> worth_buy) {
            this.worth_buy = worth_buy;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getStory_date() {
            return story_date;
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public int getPlnum() {
            return plnum;
        }

        public String getAuthor() {
            return author;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public String getShort_summary() {
            return short_summary;
        }

        public String getQueryUrl() {
            return queryUrl;
        }

        public String getImageType() {
            return imageType;
        }

        public List<?> getDetail() {
            return detail;
        }

        public List<String> getPiclist() {
            return piclist;
        }

        public List<SelectTagsBean> getSelect_tags() {
            return select_tags;
        }

        public List<SelectTagsBean> getEnergy_tags() {
            return energy_tags;
        }

        public List<SelectTagsBean> getCar_tags() {
            return car_tags;
        }

        public List<SignListBeanX> getSign_list() {
            return sign_list;
        }

        public List<HotSignsBean> getHot_signs() {
            return hot_signs;
        }

        public List<HotBseriesBean> getHot_bseries() {
            return hot_bseries;
        }

        public List<HotBseriesBean> getNew_car() {
            return new_car;
        }

        public List<YouHuiBean> getYouhui_list() {
            return youhui_list;
        }

        public List<WorthBuyBean> getWorth_buy() {
            return worth_buy;
        }

        /**
         * A key and value pair with an id, all strings; it is declared at DataBean level but used
         * as the element type of SignListBean's custom_tag list.
         */
        public static class CustomTagInfo {

            private String id;
            private String key;
            private String value;

            public void setId(String id) {
                this.id = id;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public String getId() {
                return id;
            }

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }

        /**
         * Text, value and type strings that can travel through an Android Parcel; it is one of the
         * two types in this file that implement Parcelable.
         */
        public static class SelectTagsBean implements Parcelable {

            private String txt;
            private String value;
            private String type;

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTxt() {
                return txt;
            }

            public String getValue() {
                return value;
            }

            public String getType() {
                return type;
            }

            /**
             * Returns 0 because the bean holds only strings and no file descriptors.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes txt, value and type in that order; the Parcel constructor reads them back in
             * the same order, so a new field must go at the same position in both, or values shift
             * into the wrong fields.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.txt);
                dest.writeString(this.value);
                dest.writeString(this.type);
            }

            /**
             * Explicit no-argument constructor; without it the Parcel constructor would be the
             * only one and new SelectTagsBean() would not compile.
             */
            public SelectTagsBean() {
            }

            /**
             * Reads the three strings in the order they were written; a string written as null
             * reads back as null.
             */
            protected SelectTagsBean(Parcel in) {
                this.txt = in.readString();
                this.value = in.readString();
                this.type = in.readString();
            }

            /**
             * Android finds this public static field by the name CREATOR to rebuild instances;
             * createFromParcel hands the Parcel to the protected constructor.
             */
            public static final Parcelable.Creator<SelectTagsBean> CREATOR = new Parcelable.Creator<SelectTagsBean>() {
                @Override
                public SelectTagsBean createFromParcel(Parcel source) {
                    return new SelectTagsBean(source);
                }

                @Override
                public SelectTagsBean[] newArray(int size) {
                    // Allocates an array of the given size with every slot null, for example
                    // newArray(3) gives three null slots.
                    return new SelectTagsBean[size];
                }
            };
        }

        /**
         * One letter group of brands that extends BaseIndexBean; its isEnergy and isOnSale flags
         * belong to the group and are separate from any per-brand flag inside signList.
         */
        public static class SignListBeanX extends BaseIndexBean {

            /**
             * Returned by both getLetter and getSuspensionTag, so an unset letter gives null from
             * each.
             */
            private String letter;
            /**
             * Stored separately from signList, and nothing here keeps it equal to the number of
             * brands in the group.
             */
            private int totalNum;
            /**
             * An ArrayList, so setSignList only accepts that class, and getSignList returns the
             * same live instance.
             */
            private ArrayList<SignListBean> signList;
            /**
             * The setters for these two flags are setEnergy and setOnSale, without the field's is
             * prefix, while the getters are isEnergy and isOnSale.
             */
            private boolean isEnergy;
            private boolean isOnSale;

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setTotalNum(int totalNum) {
                this.totalNum = totalNum;
            }

            public void setSignList(ArrayList<SignListBean> signList) {
                this.signList = signList;
            }

            public void setEnergy(boolean energy) {
                isEnergy = energy;
            }

            public void setOnSale(boolean onSale) {
                isOnSale = onSale;
            }

            public String getLetter() {
                return letter;
            }

            public int getTotalNum() {
                return totalNum;
            }

            public ArrayList<SignListBean> getSignList() {
                return signList;
            }

            public boolean isEnergy() {
                return isEnergy;
            }

            public boolean isOnSale() {
                return isOnSale;
            }

            /**
             * Gives BaseIndexBean the same letter that getLetter returns.
             */
            @Override
            public String getSuspensionTag() {
                return letter;
            }

            /**
             * Value and picture link pair, used as the element type of SignListBean's tags_new
             * list.
             */
            public static class TagsNewInfo {

                private String value;
                private String pic;

                public void setValue(String value) {
                    this.value = value;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getValue() {
                    return value;
                }

                public String getPic() {
                    return pic;
                }
            }

            /**
             * One brand entry inside a letter group; its ids are strings, and its four lists
             * (plain tags, custom tags, live entries and new-style tags) each stay null until set.
             */
            public static class SignListBean {

                private String signname;
                private String value;
                private String id;
                private String imgurl;
                /**
                 * A String here, whereas SelectBrand's SignListEntity holds signid as an int, so
                 * code moving values between the two must convert.
                 */
                private String signid;
                private String area_category;
                private String classify;
                private String type;
                private String jiangjia;
                /**
                 * Per-brand flag, stored separately from the group's isEnergy; setting one never
                 * changes the other.
                 */
                private boolean is_enegry;
                /**
                 * Raw string tags; tags_new holds value and picture pairs instead, and nothing
                 * here keeps the two lists in step.
                 */
                private ArrayList<String> tags;
                /**
                 * Entries of the DataBean-level CustomTagInfo type, each a string id, key and
                 * value.
                 */
                private ArrayList<CustomTagInfo> custom_tag;
                /**
                 * Each LiveInfo holds its start state as a string, so callers compare text rather
                 * than test a boolean.
                 */
                private ArrayList<LiveInfo> live_info;
                private ArrayList<TagsNewInfo> tags_new;

                public void setSignname(String signname) {
                    this.signname = signname;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }

                public void setSignid(String signid) {
                    this.signid = signid;
                }

                public void setArea_category(String area_category) {
                    this.area_category = area_category;
                }

                public void setClassify(String classify) {
                    this.classify = classify;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setJiangjia(String jiangjia) {
                    this.jiangjia = jiangjia;
                }

                public void setIs_enegry(boolean is_enegry) {
                    this.is_enegry = is_enegry;
                }

                public void setTags(ArrayList<String> tags) {
                    this.tags = tags;
                }

                public void setCustom_tag(ArrayList<CustomTagInfo> custom_tag) {
                    this.custom_tag = custom_tag;
                }

                public void setLive_info(ArrayList<LiveInfo> live_info) {
                    this.live_info = live_info;
                }

                public void setTags_new(ArrayList<TagsNewInfo> tags_new) {
                    this.tags_new = tags_new;
                }

                public String getSignname() {
                    return signname;
                }

                public String getValue() {
                    return value;
                }

                public String getId() {
                    return id;
                }

                public String getImgurl() {
                    return imgurl;
                }

                public String getSignid() {
                    return signid;
                }

                public String getArea_category() {
                    return area_category;
                }

                public String getClassify() {
                    return classify;
                }

                public String getType() {
                    return type;
                }

                public String getJiangjia() {
                    return jiangjia;
                }

                public boolean isIs_enegry() {
                    return is_enegry;
                }

                public ArrayList<String> getTags() {
                    return tags;
                }

                public ArrayList<CustomTagInfo> getCustom_tag() {
                    return custom_tag;
                }

                public ArrayList<LiveInfo> getLive_info() {
                    return live_info;
                }

                public ArrayList<TagsNewInfo> getTags_new() {
                    return tags_new;
                }

                /**
                 * Four strings per live entry; none is parsed, so isstart holds whatever text was
                 * set.
                 */
                public static class LiveInfo {

                    private String isstart;
                    private String tips;
                    private String live_title;
                    private String url;

                    public void setIsstart(String isstart) {
                        this.isstart = isstart;
                    }

                    public void setTips(String tips) {
                        this.tips = tips;
                    }

                    public void setLive_title(String live_title) {
                        this.live_title = live_title;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }

                    public String getIsstart() {
                        return isstart;
                    }

                    public String getTips() {
                        return tips;
                    }

                    public String getLive_title() {
                        return live_title;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }

        /**
         * Popular brand entry that can be parcelled; its fields are written in a fixed order that
         * differs from the order they are declared in.
         */
        public static class HotSignsBean implements Parcelable{

            private String signname;
            private String value;
            private String id;
            private String imgurl;
            private String type;

            public void setSignname(String signname) {
                this.signname = signname;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getSignname() {
                return signname;
            }

            public String getValue() {
                return value;
            }

            public String getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getType() {
                return type;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Order is id, signname, imgurl, type, value, and the Parcel constructor reads exactly
             * this sequence; reordering only one side would, for example, put a brand's name into
             * id and its id into signname.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.signname);
                dest.writeString(this.imgurl);
                dest.writeString(this.type);
                dest.writeString(this.value);
            }

            /**
             * Explicit no-argument constructor so instances can still be built with new
             * HotSignsBean() next to the Parcel constructor.
             */
            public HotSignsBean() {
            }

            /**
             * Mirrors writeToParcel field for field; each readString takes the next string that
             * was written.
             */
            protected HotSignsBean(Parcel in) {
                this.id = in.readString();
                this.signname = in.readString();
                this.imgurl = in.readString();
                this.type = in.readString();
                this.value = in.readString();
            }

            /**
             * Public static field named CREATOR, as Android requires for Parcelable types; it
             * rebuilds one bean through the Parcel constructor or allocates an array of nulls.
             */
            public static final Parcelable.Creator<HotSignsBean> CREATOR = new Parcelable.Creator<HotSignsBean>() {
                @Override
                public HotSignsBean createFromParcel(Parcel source) {
                    return new HotSignsBean(source);
                }

                @Override
                public HotSignsBean[] newArray(int size) {
                    return new HotSignsBean[size];
                }
            };
        }

        /**
         * Car series entry shared by hot_bseries and new_car; jiangjia, msrp and price are
         * strings, so no arithmetic or formatting happens here.
         */
        public static class HotBseriesBean {

            /**
             * Ids are strings in this type, unlike YouHuiBean and WorthBuyBean, whose ids are
             * ints.
             */
            private String id;
            private String name;
            private String value;
            private String jiangjia;
            private String msrp;
            /**
             * img_url and imgurl are two separate fields with their own accessors; setting one
             * leaves the other unchanged.
             */
            private String img_url;
            private String imgurl;
            /**
             * Reads false when never set.
             */
            private boolean show_3d;
            private String price;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setJiangjia(String jiangjia) {
                this.jiangjia = jiangjia;
            }

            public void setMsrp(String msrp) {
                this.msrp = msrp;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setShow_3d(boolean show_3d) {
                this.show_3d = show_3d;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }

            public String getJiangjia() {
                return jiangjia;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getImgurl() {
                return imgurl;
            }

            public boolean isShow_3d() {
                return show_3d;
            }

            public String getPrice() {
                return price;
            }
        }

        /**
         * Offer entry with an int id, unlike the string ids of the brand and series types, plus a
         * list of UserBean entries.
         */
        public static class YouHuiBean {

            private int id;
            private String name;
            private String address;
            private String imgurl;
            private String price;
            /**
             * Returned by getUser as the same reference that was set, and null if it was never
             * set.
             */
            private List<UserBean> user;

            public void setId(int id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setUser(List<UserBean> user) {
                this.user = user;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getPrice() {
                return price;
            }

            public List<UserBean> getUser() {
                return user;
            }

            /**
             * Three strings per user: head image link, title and user name.
             */
            public static class UserBean {

                private String headimg;
                private String title;
                private String username;

                public void setHeadimg(String headimg) {
                    this.headimg = headimg;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUsername(String username) {
                    this.username = username;
                }

                public String getHeadimg() {
                    return headimg;
                }

                public String getTitle() {
                    return title;
                }

                public String getUsername() {
                    return username;
                }
            }
        }

        /**
         * Article entry that repeats most of DataBean's article fields plus its own imgurl; the
         * two types are separate, so nothing copies values between them.
         */
        public static class WorthBuyBean {

            private int id;
            private String story_date;
            private String title;
            private String author;
            private String sharetitle;
            private String short_summary;
            private String url;
            private String imgurl;
            /**
             * An int as in DataBean, while the tag and brand types hold type as a String.
             */
            private int type;
            private String imageType;
            private int plnum;
            private String queryUrl;
            /**
             * Element type left open as List<?>, as in DataBean, so items can only be read as
             * Object.
             */
            private List<?> detail;
            private List<String> piclist;

            public void setId(int id) {
                this.id = id;
            }

            public void setStory_date(String story_date) {
                this.story_date = story_date;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setSharetitle(String sharetitle) {
                this.sharetitle = sharetitle;
            }

            public void setShort_summary(String short_summary) {
                this.short_summary = short_summary;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setImageType(String imageType) {
                this.imageType = imageType;
            }

            public void setPlnum(int plnum) {
                this.plnum = plnum;
            }

            public void setQueryUrl(String queryUrl) {
                this.queryUrl = queryUrl;
            }

            public void setDetail(List<?> detail) {
                this.detail = detail;
            }

            public void setPiclist(List<String> piclist) {
                this.piclist = piclist;
            }

            public int getId() {
                return id;
            }

            public String getStory_date() {
                return story_date;
            }

            public String getTitle() {
                return title;
            }

            public String getAuthor() {
                return author;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public String getShort_summary() {
                return short_summary;
            }

            public String getUrl() {
                return url;
            }

            public String getImgurl() {
                return imgurl;
            }

            public int getType() {
                return type;
            }

            public String getImageType() {
                return imageType;
            }

            public int getPlnum() {
                return plnum;
            }

            public String getQueryUrl() {
                return queryUrl;
            }

            public List<?> getDetail() {
                return detail;
            }

            public List<String> getPiclist() {
                return piclist;
            }
        }
    }
}
