/*
 * Holds one car series response as a tree of beans with getters and setters: the top object keeps
 * the status fields code, message, status, callback, runtime and debug, and its data branches into
 * series details, recommendations, related news and a product list. No method checks, converts or
 * copies what it is given, so each field keeps its Java default (null, 0 or false) until it is
 * set. Only SeriesinfoBean and some of its nested types can cross an Android Parcel. Each of these
 * writes and reads its fields in one fixed order, and both sides must keep that order in step. The
 * other leaves are plain or Serializable holders.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The top-level holder adds no logic to RBResponse: each getter returns its field as stored, so a
 * response with status false still carries whatever data and message were set on it.
 */
public class NewCarSpecifics extends RBResponse{

    /**
     * The boolean fields start as false and the number fields start as 0 until set, so a response
     * that never sets them cannot be told apart from one that sets them to false or 0.
     */
    private boolean callback;
    private int code;
    /**
     * This is the root of everything below it and can be null, so callers must check it before
     * reaching getSeriesinfo() or any list under it.
     */
    private DataBeanX data;
    /**
     * Declared as Object, so any value type can be stored here; a reader has to check and cast the
     * type itself.
     */
    private Object debug;
    private String message;
    /**
     * Kept as a double exactly as given; no unit conversion or rounding happens in this class.
     */
    private double runtime;
    private boolean status;

    public int getCode() {
        return code;
    }

    public DataBeanX getData() {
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

    /**
     * The reference is stored as is, so a DataBeanX shared with other code stays shared after this
     * call.
     */
    public void setData(DataBeanX data) {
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

    /**
     * Groups four independent sections, and any of them may be null while the others are filled; a
     * null section is not turned into an empty list anywhere in this class.
     */
    public static class DataBeanX {

        /**
         * This is the only section that implements Parcelable, so it is the only part of the
         * response that can be put into a Parcel directly.
         */
        private SeriesinfoBean seriesinfo;
        private List<RecommendBean> recommend;
        private List<RelatenewsBean> relatenews;
        /**
         * This list nests three levels deep: each ProductListBean holds ListBean groups, each
         * group holds DataBean entries, and each entry may carry a DiffInfoBean.
         */
        private List<ProductListBean> product_list;

        public SeriesinfoBean getSeriesinfo() {
            return seriesinfo;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public List<RelatenewsBean> getRelatenews() {
            return relatenews;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller that adds to or removes
         * from it changes this bean.
         */
        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public void setSeriesinfo(SeriesinfoBean seriesinfo) {
            this.seriesinfo = seriesinfo;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public void setRelatenews(List<RelatenewsBean> relatenews) {
            this.relatenews = relatenews;
        }

        public void setProduct_list(List<ProductListBean> product_list) {
            this.product_list = product_list;
        }

        /**
         * Carries the series details, and writeToParcel and the Parcel constructor move all of its
         * fields except view_value in one shared order. Lists of Serializable beans go through
         * writeList. Lists of Parcelable beans go through writeTypedList with the element type's
         * CREATOR.
         */
        public static class SeriesinfoBean implements Parcelable{

            private String AR;
            private int auto_status;
            private String used_car_url;
            private String queryUrl;
            private String yuyueUrl;
            private int is_focus;
            private String imgurl;
            private String auto_type;
            /**
             * The id is a plain int here, while SwitchingBean and RecommendBean keep their ids as
             * Strings, so comparing ids across these types needs a conversion.
             */
            private int id;
            private String NewQueryUrl;
            private String shareUrl;
            private String replaceUrl;
            private int signid;
            private String name;
            private String param;
            private int picnum;
            /**
             * The price fields lowest_price and msrp are Strings, so this class does no arithmetic
             * or formatting on them; any parsing is left to the caller.
             */
            private String lowest_price;
            private String param_desp_url;
            private String msrp;
            private String sharePic;
            private String vr;
            private String oil;
            private String auto_type_desc;
            private String titleimg;
            private String alipay_query;
            private List<SwitchingBean> e_bcatesubid;//转换类型
            private List<LiveInfo> live_info;
            private List<RankInfoNewBean> rank_info_new;
            private List<AllTagsBean> all_tags;
            private List<TopNewsBean> top_news;
            private List<SemListBean> sem_list;
            private List<OrderQueryBean> order_query;
            private List<ToolBarBean> tool_bar;
            private List<RankInfoBean> rank_info;
            private List<YouHuiListBean> youhui_list;
            private List<LastPriceQueryBean> last_price_query;
            private List<XinnengyuanBean> xinnengyuan;
            /**
             * Declared as ArrayList rather than List to match the getter, the setter and the
             * Parcel constructor, which fills it from createTypedArrayList.
             */
            private ArrayList<VrListBean> vr_list;
            /**
             * card_list is the last value in the parcel layout, written and read after live_info.
             */
            private List<CardList> card_list;
            /**
             * view_value is the only field that is neither written to nor read from the parcel, so
             * a SeriesinfoBean rebuilt from a Parcel has view_value null.
             */
            private ViewValueBean view_value;

            public String getAR() {
                return AR;
            }

            public int getAuto_status() {
                return auto_status;
            }

            public String getUsed_car_url() {
                return used_car_url;
            }

            public String getQueryUrl() {
                return queryUrl;
            }

            public String getYuyueUrl() {
                return yuyueUrl;
            }

            public int getIs_focus() {
                return is_focus;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getAuto_type() {
                return auto_type;
            }

            public int getId() {
                return id;
            }

            public String getNewQueryUrl() {
                return NewQueryUrl;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getReplaceUrl() {
                return replaceUrl;
            }

            public int getSignid() {
                return signid;
            }

            public String getName() {
                return name;
            }

            public String getParam() {
                return param;
            }

            public int getPicnum() {
                return picnum;
            }

            public String getLowest_price() {
                return lowest_price;
            }

            public String getParam_desp_url() {
                return param_desp_url;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getSharePic() {
                return sharePic;
            }

            public String getVr() {
                return vr;
            }

            public String getOil() {
                return oil;
            }

            public String getAuto_type_desc() {
                return auto_type_desc;
            }

            public String getTitleimg() {
                return titleimg;
            }

            /**
             * Reads the field alipay_query even though the accessor is spelled getAilpay_query;
             * the matching setter uses the same spelling.
             */
            public String getAilpay_query() {
                return alipay_query;
            }

            public List<SwitchingBean> getE_bcatesubid() {
                return e_bcatesubid;
            }

            public List<LiveInfo> getLive_info() {
                return live_info;
            }

            public List<RankInfoNewBean> getRank_info_new() {
                return rank_info_new;
            }

            public List<AllTagsBean> getAll_tags() {
                return all_tags;
            }

            public List<TopNewsBean> getTop_news() {
                return top_news;
            }

            public List<SemListBean> getSem_list() {
                return sem_list;
            }

            public List<OrderQueryBean> getOrder_query() {
                return order_query;
            }

            public List<ToolBarBean> getTool_bar() {
                return tool_bar;
            }

            public List<RankInfoBean> getRank_info() {
                return rank_info;
            }

            public List<YouHuiListBean> getYouhui_list() {
                return youhui_list;
            }

            public List<LastPriceQueryBean> getLast_price_query() {
                return last_price_query;
            }

            public List<XinnengyuanBean> getXinnengyuan() {
                return xinnengyuan;
            }

            /**
             * Returns the live ArrayList, so changes made by the caller show up in this bean and
             * in anything later written to a Parcel from it.
             */
            public ArrayList<VrListBean> getVr_list() {
                return vr_list;
            }

            public List<CardList> getCard_list() {
                return card_list;
            }

            public ViewValueBean getView_value() {
                return view_value;
            }

            public void setAR(String AR) {
                this.AR = AR;
            }

            public void setAuto_status(int auto_status) {
                this.auto_status = auto_status;
            }

            public void setUsed_car_url(String used_car_url) {
                this.used_car_url = used_car_url;
            }

            public void setQueryUrl(String queryUrl) {
                this.queryUrl = queryUrl;
            }

            public void setYuyueUrl(String yuyueUrl) {
                this.yuyueUrl = yuyueUrl;
            }

            public void setIs_focus(int is_focus) {
                this.is_focus = is_focus;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public void setAuto_type(String auto_type) {
                this.auto_type = auto_type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setNewQueryUrl(String NewQueryUrl) {
                this.NewQueryUrl = NewQueryUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public void setReplaceUrl(String replaceUrl) {
                this.replaceUrl = replaceUrl;
            }

            public void setSignid(int signid) {
                this.signid = signid;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParam(String param) {
                this.param = param;
            }

            public void setPicnum(int picnum) {
                this.picnum = picnum;
            }

            public void setLowest_price(String lowest_price) {
                this.lowest_price = lowest_price;
            }

            public void setParam_desp_url(String param_desp_url) {
                this.param_desp_url = param_desp_url;
            }

            public void setMsrp(String msrp) {
                this.msrp = msrp;
            }

            public void setSharePic(String sharePic) {
                this.sharePic = sharePic;
            }

            public void setVr(String vr) {
                this.vr = vr;
            }

            public void setOil(String oil) {
                this.oil = oil;
            }

            public void setAuto_type_desc(String auto_type_desc) {
                this.auto_type_desc = auto_type_desc;
            }

            public void setTitleimg(String titleimg) {
                this.titleimg = titleimg;
            }

            /**
             * Writes the field alipay_query; the getter with the same spelling reads it back.
             */
            public void setAilpay_query(String alipay_query) {
                this.alipay_query = alipay_query;
            }

            public void setE_bcatesubid(List<SwitchingBean> e_bcatesubid) {
                this.e_bcatesubid = e_bcatesubid;
            }

            public void setLive_info(List<LiveInfo> live_info) {
                this.live_info = live_info;
            }

            public void setRank_info_new(List<RankInfoNewBean> rank_info_new) {
                this.rank_info_new = rank_info_new;
            }

            public void setAll_tags(List<AllTagsBean> all_tags) {
                this.all_tags = all_tags;
            }

            public void setTop_news(List<TopNewsBean> top_news) {
                this.top_news = top_news;
            }

            public void setSem_list(List<SemListBean> sem_list) {
                this.sem_list = sem_list;
            }

            public void setOrder_query(List<OrderQueryBean> order_query) {
                this.order_query = order_query;
            }

            public void setTool_bar(List<ToolBarBean> tool_bar) {
                this.tool_bar = tool_bar;
            }

            public void setRank_info(List<RankInfoBean> rank_info) {
                this.rank_info = rank_info;
            }

            public void setYouhui_list(List<YouHuiListBean> youhui_list) {
                this.youhui_list = youhui_list;
            }

            public void setLast_price_query(List<LastPriceQueryBean> last_price_query) {
                this.last_price_query = last_price_query;
            }

            public void setXinnengyuan(List<XinnengyuanBean> xinnengyuan) {
                this.xinnengyuan = xinnengyuan;
            }

            public void setVr_list(ArrayList<VrListBean> vr_list) {
                this.vr_list = vr_list;
            }

            public void setCard_list(List<CardList> card_list) {
                this.card_list = card_list;
            }

            public void setView_value(ViewValueBean view_value) {
                this.view_value = view_value;
            }

            /**
             * A name and value pair kept as two Strings with no conversion. It implements neither
             * Parcelable nor Serializable, which is why the parcel code leaves view_value out.
             */
            public static class ViewValueBean{

                private String name;
                private String value;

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
            }

            /**
             * Each field is a String and the class implements Serializable, so when the parcel
             * code passes last_price_query to writeList, each element goes out through Java
             * serialization.
             */
            public static class LastPriceQueryBean implements Serializable{

                private String cate;
                private String title;
                /**
                 * The count total_num is text, not a number, so callers that need to compare or
                 * add counts must parse it first.
                 */
                private String total_num;
                private String url;

                public String getCate() {
                    return cate;
                }

                public String getTitle() {
                    return title;
                }

                public String getTotal_num() {
                    return total_num;
                }

                public String getUrl() {
                    return url;
                }

                public void setCate(String cate) {
                    this.cate = cate;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTotal_num(String total_num) {
                    this.total_num = total_num;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * A Serializable entry with three Strings; end_time is stored as text and never parsed
             * here, so no date check or time zone handling happens in this class.
             */
            public static class CardList implements Serializable{

                private String end_time;
                private String title;
                private String url;

                public String getEnd_time() {
                    return end_time;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * An element of e_bcatesubid; it is Serializable so that writeList in SeriesinfoBean
             * can store it, and its id is a String, unlike the int id of SeriesinfoBean.
             */
            public static class SwitchingBean implements Serializable{
                private String id;
                private String title;
                private String img;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getImg() {
                    return img;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setImg(String img) {
                    this.img = img;
                }
            }

            /**
             * The flag isstart is held as a String rather than a boolean, so callers must compare
             * its text themselves.
             */
            public static class LiveInfo implements Serializable {

                private String isstart;
                private String tips;
                private String url;
                private String live_title;

                public String getIsstart() {
                    return isstart;
                }

                public String getTips() {
                    return tips;
                }

                public String getUrl() {
                    return url;
                }

                public String getLive_title() {
                    return live_title;
                }

                public void setIsstart(String isstart) {
                    this.isstart = isstart;
                }

                public void setTips(String tips) {
                    this.tips = tips;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setLive_title(String live_title) {
                    this.live_title = live_title;
                }
            }

            /**
             * All four values are Strings, so this class does no unit handling or conversion; a
             * reader gets the text exactly as it was set.
             */
            public static class XinnengyuanBean implements Serializable{
                private String diandongji_ml;// 电动里程
                private String k_chongdian;// 充电时间：快充
                private String m_chongdian;//充电时间：慢充
                private String xuhanglicheng;//续航里程

                public String getDiandongji_ml() {
                    return diandongji_ml;
                }

                public String getK_chongdian() {
                    return k_chongdian;
                }

                public String getM_chongdian() {
                    return m_chongdian;
                }

                public String getXuhanglicheng() {
                    return xuhanglicheng;
                }

                public void setDiandongji_ml(String diandongji_ml) {
                    this.diandongji_ml = diandongji_ml;
                }

                public void setK_chongdian(String k_chongdian) {
                    this.k_chongdian = k_chongdian;
                }

                public void setM_chongdian(String m_chongdian) {
                    this.m_chongdian = m_chongdian;
                }

                public void setXuhanglicheng(String xuhanglicheng) {
                    this.xuhanglicheng = xuhanglicheng;
                }
            }

            /**
             * The same shape as SemListBean, except that a type String takes the place of
             * total_num; it is stored through writeList and Java serialization.
             */
            public static class OrderQueryBean implements Serializable {

                private String cate;
                private String title;
                private String type;
                private String url;

                public String getCate() {
                    return cate;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public void setCate(String cate) {
                    this.cate = cate;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * The list des is serialized together with its bean when writeList stores youhui_list,
             * so the runtime class of that list must also be Serializable, or the write fails.
             */
            public static class YouHuiListBean implements Serializable{

                private String cate;
                private String title;
                private String url;
                private List<String> des;

                public String getCate() {
                    return cate;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public List<String> getDes() {
                    return des;
                }

                public void setCate(String cate) {
                    this.cate = cate;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setDes(List<String> des) {
                    this.des = des;
                }
            }

            /**
             * The same fields as LastPriceQueryBean; both are written through Java serialization,
             * and neither keeps its count total_num as a number.
             */
            public static class SemListBean implements Serializable{

                private String cate;
                private String title;
                private String total_num;
                private String url;

                public String getCate() {
                    return cate;
                }

                public String getTitle() {
                    return title;
                }

                public String getTotal_num() {
                    return total_num;
                }

                public String getUrl() {
                    return url;
                }

                public void setCate(String cate) {
                    this.cate = cate;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setTotal_num(String total_num) {
                    this.total_num = total_num;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }

            /**
             * A Serializable holder for txt, img and type, all Strings; no value is checked
             * against a fixed set.
             */
            public static class ToolBarBean implements Serializable{

                private String txt;
                private String img;
                private String type;

                public String getTxt() {
                    return txt;
                }

                public String getImg() {
                    return img;
                }

                public String getType() {
                    return type;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }

            /**
             * Parcelable on its own terms, and SeriesinfoBean stores its list rank_info_new with
             * writeTypedList and rebuilds it through this CREATOR.
             */
            public static class RankInfoNewBean implements Parcelable{

                private String level;
                private String level_name;
                private String type;
                private String type_name;
                /**
                 * The element type is the DocBean nested under BrandSpecifics, not the DocBean
                 * declared inside this class, so the two types cannot be swapped for each other in
                 * this list.
                 */
                private List<BrandSpecifics.DataBean.ListBean.SerieslistBean.RankInfoNewBean.DocBean> font;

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

                public List<BrandSpecifics.DataBean.ListBean.SerieslistBean.RankInfoNewBean.DocBean> getFont() {
                    return font;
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

                public void setFont(List<BrandSpecifics.DataBean.ListBean.SerieslistBean.RankInfoNewBean.DocBean> font) {
                    this.font = font;
                }

                @Override
                public int describeContents() {
                    // Returns 0 because none of the written values is a file descriptor.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The parcel order is type, level, level_name, type_name and then font, which
                    // differs from the order the fields are declared in. The constructor below
                    // must read in this write order.
                    dest.writeString(this.type);
                    dest.writeString(this.level);
                    dest.writeString(this.level_name);
                    dest.writeString(this.type_name);
                    // writeList sends each element through Parcel.writeValue, so each font element
                    // must be a type that Parcel can marshal, or the write throws at runtime.
                    dest.writeList(this.font);
                }

                /**
                 * The no-argument constructor leaves every field null, for instances built in code
                 * rather than read from a parcel.
                 */
                public RankInfoNewBean() {
                }

                /**
                 * Called only through CREATOR; it reads the four Strings in the same order that
                 * writeToParcel wrote them.
                 */
                protected RankInfoNewBean(Parcel in) {
                    this.type = in.readString();
                    this.level = in.readString();
                    this.level_name = in.readString();
                    this.type_name = in.readString();
                    // A fresh list is needed because readList only appends into the list it is
                    // given. If a null font was written, the stored count is negative, nothing is
                    // appended, and the field comes back as an empty list rather than null.
                    this.font = new ArrayList<BrandSpecifics.DataBean.ListBean.SerieslistBean.RankInfoNewBean.DocBean>();
                    // The class loader of the element type lets readList resolve the class names
                    // stored with each element.
                    in.readList(this.font, BrandSpecifics.DataBean.ListBean.SerieslistBean.RankInfoNewBean.DocBean.class.getClassLoader());
                }

                /**
                 * Android looks for a public static field named CREATOR to rebuild this type from
                 * a Parcel, so this field's name and modifiers cannot change.
                 */
                public static final Creator<RankInfoNewBean> CREATOR = new Creator<RankInfoNewBean>() {
                    @Override
                    public RankInfoNewBean createFromParcel(Parcel source) {
                        return new RankInfoNewBean(source);
                    }

                    @Override
                    public RankInfoNewBean[] newArray(int size) {
                        // Only allocates an array of the requested size; each slot stays null
                        // until it is filled.
                        return new RankInfoNewBean[size];
                    }
                };

                /**
                 * A plain holder whose link is an int and txt a String; it has no Parcelable or
                 * Serializable support of its own.
                 */
                public static class DocBean {
                    private int link;
                    private String txt;

                    public int getLink() {
                        return link;
                    }

                    public String getTxt() {
                        return txt;
                    }

                    public void setLink(int link) {
                        this.link = link;
                    }

                    public void setTxt(String txt) {
                        this.txt = txt;
                    }
                }
            }

            /**
             * A Serializable holder for a rank entry; rank_value is kept as a String, so sorting
             * by it needs parsing first.
             */
            public static class RankInfoBean implements Serializable {

                private String rank_item;
                private String rank_url;
                private String rank_value;

                public String getRank_item() {
                    return rank_item;
                }

                public String getRank_url() {
                    return rank_url;
                }

                public String getRank_value() {
                    return rank_value;
                }

                public void setRank_item(String rank_item) {
                    this.rank_item = rank_item;
                }

                public void setRank_url(String rank_url) {
                    this.rank_url = rank_url;
                }

                public void setRank_value(String rank_value) {
                    this.rank_value = rank_value;
                }
            }

            /**
             * Its data list holds HedgeRatioDataBean items. SeriesinfoBean writes all_tags with
             * writeTypedList and reads it back through this CREATOR.
             */
            public static class AllTagsBean implements Parcelable{

                private String txt;
                private String type;
                /**
                 * The value number is stored as a String, even though its name suggests a count;
                 * nothing converts it.
                 */
                private String number;
                private String url;
                private List<HedgeRatioDataBean> data;

                public String getTxt() {
                    return txt;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public List<HedgeRatioDataBean> getData() {
                    return data;
                }

                public void setTxt(String txt) {
                    this.txt = txt;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setData(List<HedgeRatioDataBean> data) {
                    this.data = data;
                }

                public String getNumber() {
                    return number;
                }

                public void setNumber(String number) {
                    this.number = number;
                }

                /**
                 * Returns 0 because none of the written values is a file descriptor.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The write order is type, txt, number, url and then data, and the Parcel
                    // constructor reads back in that exact order. Moving one line on one side
                    // shifts every String after it into the wrong field.
                    dest.writeString(this.type);
                    dest.writeString(this.txt);
                    dest.writeString(this.number);
                    dest.writeString(this.url);
                    // writeList stores each HedgeRatioDataBean with its class name, followed by
                    // its own writeToParcel output.
                    dest.writeList(this.data);
                }

                public AllTagsBean() {
                }

                protected AllTagsBean(Parcel in) {
                    this.type = in.readString();
                    this.txt = in.readString();
                    this.number = in.readString();
                    this.url = in.readString();
                    // A null data list is written with a negative count, so it is read back as
                    // this empty list and not as null.
                    this.data = new ArrayList<HedgeRatioDataBean>();
                    in.readList(this.data, HedgeRatioDataBean.class.getClassLoader());
                }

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
                 * The three Strings are parceled in the order year, value and then price. For
                 * example, year "A", value "B" and price "C" are written as A, B, C, and the
                 * constructor assigns them back in the same sequence.
                 */
                public static class HedgeRatioDataBean implements Parcelable{

                    private String price;
                    private String year;
                    private String value;

                    public String getPrice() {
                        return price;
                    }

                    public String getYear() {
                        return year;
                    }

                    public String getValue() {
                        return value;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public void setYear(String year) {
                        this.year = year;
                    }

                    public void setValue(String value) {
                        this.value = value;
                    }

                    @Override
                    public int describeContents() {
                        // Returns 0 because none of the written values is a file descriptor.
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Must stay in step with the constructor below; if one side swapped year
                        // and value, a bean written with year "A" would come back with year
                        // holding what was value.
                        dest.writeString(this.year);
                        dest.writeString(this.value);
                        dest.writeString(this.price);
                    }

                    public HedgeRatioDataBean() {
                    }

                    /**
                     * Mirrors the write order exactly: year first, then value, then price.
                     */
                    protected HedgeRatioDataBean(Parcel in) {
                        this.year = in.readString();
                        this.value = in.readString();
                        this.price = in.readString();
                    }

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

            /**
             * SeriesinfoBean stores top_news with writeList, so each item is put through Java
             * serialization, and its piclist and detail lists must hold serializable objects at
             * runtime.
             */
            public static class TopNewsBean implements Serializable {

                private String imageType;
                private String short_summary;
                private String title;
                private String url;
                private String author;
                private String queryUrl;
                private String sharetitle;
                /**
                 * type, id and plnum are ints, while the date story_date stays a String that this
                 * class never parses.
                 */
                private int type;
                private int id;
                private int plnum;
                private String story_date;
                private List<String> piclist;
                /**
                 * The element type is left open (List<?>), so a reader has to check each element's
                 * type before using it.
                 */
                private List<?> detail;

                public String getImageType() {
                    return imageType;
                }

                public String getShort_summary() {
                    return short_summary;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }

                public String getAuthor() {
                    return author;
                }

                public String getQueryUrl() {
                    return queryUrl;
                }

                public String getSharetitle() {
                    return sharetitle;
                }

                public int getType() {
                    return type;
                }

                public int getId() {
                    return id;
                }

                public int getPlnum() {
                    return plnum;
                }

                public String getStory_date() {
                    return story_date;
                }

                public List<String> getPiclist() {
                    return piclist;
                }

                public List<?> getDetail() {
                    return detail;
                }

                public void setImageType(String imageType) {
                    this.imageType = imageType;
                }

                public void setShort_summary(String short_summary) {
                    this.short_summary = short_summary;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setAuthor(String author) {
                    this.author = author;
                }

                public void setQueryUrl(String queryUrl) {
                    this.queryUrl = queryUrl;
                }

                public void setSharetitle(String sharetitle) {
                    this.sharetitle = sharetitle;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setPlnum(int plnum) {
                    this.plnum = plnum;
                }

                public void setStory_date(String story_date) {
                    this.story_date = story_date;
                }

                public void setPiclist(List<String> piclist) {
                    this.piclist = piclist;
                }

                public void setDetail(List<?> detail) {
                    this.detail = detail;
                }
            }

            /**
             * Carries a colour entry together with a list of Strings. SeriesinfoBean writes
             * vr_list with writeTypedList and rebuilds it through this CREATOR.
             */
            public static class VrListBean implements Parcelable{

                private String color_name;
                private String color_value;
                private ArrayList<String> list;
                /**
                 * selected is not written to the parcel, so a copy rebuilt from a Parcel always
                 * starts with selected false, whatever it held before.
                 */
                private boolean selected;

                /**
                 * Returns the same CREATOR instance as the static field, for callers that prefer a
                 * method to a field.
                 */
                public static Parcelable.Creator<VrListBean> getCREATOR() {
                    return CREATOR;
                }

                public String getColor_name() {
                    return color_name;
                }

                public String getColor_value() {
                    return color_value;
                }

                public ArrayList<String> getList() {
                    return list;
                }

                public boolean isSelected() {
                    return selected;
                }

                public void setColor_name(String color_name) {
                    this.color_name = color_name;
                }

                public void setColor_value(String color_value) {
                    this.color_value = color_value;
                }

                public void setList(ArrayList<String> list) {
                    this.list = list;
                }

                public void setSelected(boolean selected) {
                    this.selected = selected;
                }

                @Override
                public int describeContents() {
                    // Returns 0 because none of the written values is a file descriptor.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.color_name);
                    dest.writeString(this.color_value);
                    // writeStringList writes a negative count for a null list, and
                    // createStringArrayList then returns null, so null survives the trip as null
                    // and an empty list stays empty.
                    dest.writeStringList(this.list);
                }

                public VrListBean() {
                }

                /**
                 * Reads color_name, then color_value, then the list of Strings, matching
                 * writeToParcel; selected keeps its default of false.
                 */
                protected VrListBean(Parcel in) {
                    this.color_name = in.readString();
                    this.color_value = in.readString();
                    this.list = in.createStringArrayList();
                }

                public static final Creator<VrListBean> CREATOR = new Creator<VrListBean>() {
                    @Override
                    public VrListBean createFromParcel(Parcel source) {
                        return new VrListBean(source);
                    }

                    @Override
                    public VrListBean[] newArray(int size) {
                        return new VrListBean[size];
                    }
                };
            }


            // view_value is not part of the parcel: ViewValueBean is not Parcelable
            protected SeriesinfoBean(Parcel in) {
                // The reads must follow writeToParcel below value by value, starting with id and
                // signid as ints. A new field has to go in at the same position on both sides.
                this.id = in.readInt();
                this.signid = in.readInt();
                this.name = in.readString();
                this.imgurl = in.readString();
                this.queryUrl = in.readString();
                this.yuyueUrl = in.readString();
                this.replaceUrl = in.readString();
                this.shareUrl = in.readString();
                this.param = in.readString();
                this.param_desp_url = in.readString();
                this.auto_status = in.readInt();
                this.msrp = in.readString();
                this.oil = in.readString();
                this.auto_type_desc = in.readString();
                this.auto_type = in.readString();
                this.picnum = in.readInt();
                this.is_focus = in.readInt();
                this.titleimg = in.readString();
                this.vr = in.readString();
                // readList fills this new list. A null top_news that was written comes back empty,
                // because the negative count adds no elements.
                this.top_news = new ArrayList<TopNewsBean>();
                in.readList(this.top_news, TopNewsBean.class.getClassLoader());
                // createTypedArrayList returns null when a null list was written. vr_list,
                // all_tags and rank_info_new can therefore come back as null, while the lists read
                // through readList come back empty.
                this.vr_list = in.createTypedArrayList(VrListBean.CREATOR);
                this.rank_info = new ArrayList<RankInfoBean>();
                in.readList(this.rank_info, RankInfoBean.class.getClassLoader());
                // Each element is rebuilt by AllTagsBean.CREATOR, which reads type, txt, number,
                // url and data in that order.
                this.all_tags = in.createTypedArrayList(AllTagsBean.CREATOR);
                this.used_car_url = in.readString();
                this.lowest_price = in.readString();
                this.tool_bar = new ArrayList<ToolBarBean>();
                in.readList(this.tool_bar, ToolBarBean.class.getClassLoader());
                this.e_bcatesubid = new ArrayList<SwitchingBean>();
                // The elements of e_bcatesubid were written with Java serialization, and the
                // SwitchingBean class loader is used to resolve them again.
                in.readList(this.e_bcatesubid, SwitchingBean.class.getClassLoader());
                this.sem_list = new ArrayList<SemListBean>();
                in.readList(this.sem_list, SemListBean.class.getClassLoader());
                this.order_query = new ArrayList<OrderQueryBean>();
                in.readList(this.order_query, OrderQueryBean.class.getClassLoader());
                this.youhui_list = new ArrayList<YouHuiListBean>();
                in.readList(this.youhui_list, YouHuiListBean.class.getClassLoader());
                this.last_price_query = new ArrayList<LastPriceQueryBean>();
                in.readList(this.last_price_query, LastPriceQueryBean.class.getClassLoader());
                this.xinnengyuan = new ArrayList<XinnengyuanBean>();
                in.readList(this.xinnengyuan, XinnengyuanBean.class.getClassLoader());
                this.sharePic = in.readString();
                this.NewQueryUrl = in.readString();
                this.alipay_query = in.readString();
                this.AR = in.readString();
                // Uses RankInfoNewBean.CREATOR to match the writeTypedList call that wrote this
                // list.
                this.rank_info_new = in.createTypedArrayList(RankInfoNewBean.CREATOR);
                this.live_info = new ArrayList<LiveInfo>();
                in.readList(this.live_info, LiveInfo.class.getClassLoader());
                this.card_list = new ArrayList<CardList>();
                // card_list is the last value read; nothing follows it, so view_value keeps its
                // null default.
                in.readList(this.card_list, CardList.class.getClassLoader());
            }

            /**
             * The no-argument constructor leaves every field at its default, for instances built
             * in code rather than read from a parcel.
             */
            public SeriesinfoBean() {
            }

            @Override
            public int describeContents() {
                // Returns 0 because none of the written values is a file descriptor.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // These writes set the parcel layout: 39 values in a fixed sequence, which the
                // Parcel constructor reads back one for one.
                dest.writeInt(this.id);
                dest.writeInt(this.signid);
                dest.writeString(this.name);
                dest.writeString(this.imgurl);
                dest.writeString(this.queryUrl);
                dest.writeString(this.yuyueUrl);
                dest.writeString(this.replaceUrl);
                dest.writeString(this.shareUrl);
                dest.writeString(this.param);
                dest.writeString(this.param_desp_url);
                dest.writeInt(this.auto_status);
                dest.writeString(this.msrp);
                dest.writeString(this.oil);
                dest.writeString(this.auto_type_desc);
                dest.writeString(this.auto_type);
                dest.writeInt(this.picnum);
                dest.writeInt(this.is_focus);
                dest.writeString(this.titleimg);
                dest.writeString(this.vr);
                // writeList marks each TopNewsBean as Serializable and writes its serialized
                // bytes, which costs more space than a Parcelable element would.
                dest.writeList(this.top_news);
                // writeTypedList writes each element without its class name, which is why the
                // reader must pass VrListBean.CREATOR to rebuild them.
                dest.writeTypedList(this.vr_list);
                dest.writeList(this.rank_info);
                // Written as a typed list, so a null all_tags stays null after reading, unlike the
                // lists written with writeList.
                dest.writeTypedList(this.all_tags);
                dest.writeString(this.used_car_url);
                dest.writeString(this.lowest_price);
                dest.writeList(this.tool_bar);
                dest.writeList(this.e_bcatesubid);
                dest.writeList(this.sem_list);
                dest.writeList(this.order_query);
                dest.writeList(this.youhui_list);
                dest.writeList(this.last_price_query);
                dest.writeList(this.xinnengyuan);
                dest.writeString(this.sharePic);
                dest.writeString(this.NewQueryUrl);
                dest.writeString(this.alipay_query);
                dest.writeString(this.AR);
                // rank_info_new is written with writeTypedList and read back by
                // RankInfoNewBean.CREATOR at the matching position.
                dest.writeTypedList(this.rank_info_new);
                dest.writeList(this.live_info);
                // This is the final write, and it pairs with the last read in the Parcel
                // constructor.
                dest.writeList(this.card_list);
            }

            /**
             * Android looks for a public static field named CREATOR to rebuild SeriesinfoBean from
             * a Parcel; the constructor it calls reads the fields in writeToParcel order.
             */
            public static final Creator<SeriesinfoBean> CREATOR = new Creator<SeriesinfoBean>() {
                @Override
                public SeriesinfoBean createFromParcel(Parcel source) {
                    return new SeriesinfoBean(source);
                }

                @Override
                public SeriesinfoBean[] newArray(int size) {
                    return new SeriesinfoBean[size];
                }
            };
        }

        /**
         * A plain holder with no Parcelable or Serializable support; its id and msrp are Strings
         * and are never converted.
         */
        public static class RecommendBean {

            private String name;
            private String msrp;
            private String id;
            private String imgurl;

            public String getName() {
                return name;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getId() {
                return id;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setMsrp(String msrp) {
                this.msrp = msrp;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }

        /**
         * Has the same fields as TopNewsBean plus sharePic, but implements no interface, so these
         * items cannot be written into a Parcel with writeList.
         */
        public static class RelatenewsBean {

            private String imageType;
            private String short_summary;
            private String title;
            private String url;
            private String author;
            private String queryUrl;
            private String sharePic;
            private String sharetitle;
            private int type;
            private int id;
            private int plnum;
            private String story_date;
            private List<String> piclist;
            /**
             * The element type is left open (List<?>); a reader must check each element's type
             * before casting it.
             */
            private List<?> detail;

            public String getImageType() {
                return imageType;
            }

            public String getShort_summary() {
                return short_summary;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }

            public String getAuthor() {
                return author;
            }

            public String getQueryUrl() {
                return queryUrl;
            }

            public String getSharePic() {
                return sharePic;
            }

            public String getSharetitle() {
                return sharetitle;
            }

            public int getType() {
                return type;
            }

            public int getId() {
                return id;
            }

            public int getPlnum() {
                return plnum;
            }

            public String getStory_date() {
                return story_date;
            }

            public List<String> getPiclist() {
                return piclist;
            }

            public List<?> getDetail() {
                return detail;
            }

            public void setImageType(String imageType) {
                this.imageType = imageType;
            }

            public void setShort_summary(String short_summary) {
                this.short_summary = short_summary;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setQueryUrl(String queryUrl) {
                this.queryUrl = queryUrl;
            }

            public void setSharePic(String sharePic) {
                this.sharePic = sharePic;
            }

            public void setSharetitle(String sharetitle) {
                this.sharetitle = sharetitle;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPlnum(int plnum) {
                this.plnum = plnum;
            }

            public void setStory_date(String story_date) {
                this.story_date = story_date;
            }

            public void setPiclist(List<String> piclist) {
                this.piclist = piclist;
            }

            public void setDetail(List<?> detail) {
                this.detail = detail;
            }
        }

        /**
         * Pairs the String prdstyle with the groups in list, which is the first level of the
         * product tree.
         */
        public static class ProductListBean {

            private String prdstyle;
            private List<ListBean> list;

            public String getPrdstyle() {
                return prdstyle;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setPrdstyle(String prdstyle) {
                this.prdstyle = prdstyle;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Each group labels a list of DataBean entries with its category String; nothing here
             * sorts entries or removes duplicates.
             */
            public static class ListBean {

                private String category;
                private List<DataBean> data;

                public String getCategory() {
                    return category;
                }

                public List<DataBean> getData() {
                    return data;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public void setData(List<DataBean> data) {
                    this.data = data;
                }

                /**
                 * Many flags here, such as isStop, isNew, isTax and isXinnengyuan, are Strings
                 * rather than booleans, so callers test them by comparing text. Only select and
                 * clickable are real booleans, and both start as false.
                 */
                public static class DataBean {

                    private String dangwei;
                    private String targetUrl;
                    private int auto_status;
                    private String calculateUrl;
                    private String subsidy_price;
                    private String isStopBuy;
                    private String msrp;
                    private String isTax;
                    /**
                     * select and clickable start as false and change only through their setters;
                     * no other field is derived from them.
                     */
                    private boolean select;
                    private String isSubsidy;
                    private int id;
                    private boolean clickable;
                    private String isHundong;
                    /**
                     * diff_info can be null when it was never set, so readers must check it before
                     * calling getList or getCount.
                     */
                    private DiffInfoBean diff_info;
                    private String oil_info;
                    private String title;
                    /**
                     * pv_focus is the only float in the entry; prices such as msrp, price and
                     * subsidy_price stay Strings.
                     */
                    private float pv_focus;
                    private String queryUrl;
                    private String gearbox;
                    private String isPreOnline;
                    private String isStop;
                    private String isNew;
                    private String price;
                    private String isXinnengyuan;

                    public String getDangwei() {
                        return dangwei;
                    }

                    public String getTargetUrl() {
                        return targetUrl;
                    }

                    public int getAuto_status() {
                        return auto_status;
                    }

                    public String getCalculateUrl() {
                        return calculateUrl;
                    }

                    public String getIsStopBuy() {
                        return isStopBuy;
                    }

                    public String getMsrp() {
                        return msrp;
                    }

                    public boolean isSelect() {
                        return select;
                    }

                    public int getId() {
                        return id;
                    }

                    public boolean isClickable() {
                        return clickable;
                    }

                    public DiffInfoBean getDiff_info() {
                        return diff_info;
                    }

                    public String getOil_info() {
                        return oil_info;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public float getPv_focus() {
                        return pv_focus;
                    }

                    public String getQueryUrl() {
                        return queryUrl;
                    }

                    public String getGearbox() {
                        return gearbox;
                    }

                    public String getIsStop() {
                        return isStop;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setDangwei(String dangwei) {
                        this.dangwei = dangwei;
                    }

                    public void setTargetUrl(String targetUrl) {
                        this.targetUrl = targetUrl;
                    }

                    public void setAuto_status(int auto_status) {
                        this.auto_status = auto_status;
                    }

                    public void setCalculateUrl(String calculateUrl) {
                        this.calculateUrl = calculateUrl;
                    }

                    public void setIsStopBuy(String isStopBuy) {
                        this.isStopBuy = isStopBuy;
                    }

                    public void setMsrp(String msrp) {
                        this.msrp = msrp;
                    }

                    public void setSelect(boolean select) {
                        this.select = select;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public void setClickable(boolean clickable) {
                        this.clickable = clickable;
                    }

                    public void setDiff_info(DiffInfoBean diff_info) {
                        this.diff_info = diff_info;
                    }

                    public void setOil_info(String oil_info) {
                        this.oil_info = oil_info;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setPv_focus(float pv_focus) {
                        this.pv_focus = pv_focus;
                    }

                    public void setQueryUrl(String queryUrl) {
                        this.queryUrl = queryUrl;
                    }

                    public void setGearbox(String gearbox) {
                        this.gearbox = gearbox;
                    }

                    public void setIsStop(String isStop) {
                        this.isStop = isStop;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public String getIsXinnengyuan() {
                        return isXinnengyuan;
                    }

                    public void setIsXinnengyuan(String isXinnengyuan) {
                        this.isXinnengyuan = isXinnengyuan;
                    }

                    public String getIsHundong() {
                        return isHundong;
                    }

                    public void setIsHundong(String isHundong) {
                        this.isHundong = isHundong;
                    }

                    public String getIsTax() {
                        return isTax;
                    }

                    public void setIsTax(String isTax) {
                        this.isTax = isTax;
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

                    public String getIsNew() {
                        return isNew;
                    }

                    public void setIsNew(String isNew) {
                        this.isNew = isNew;
                    }

                    public String getSubsidy_price() {
                        return subsidy_price;
                    }

                    public void setSubsidy_price(String subsidy_price) {
                        this.subsidy_price = subsidy_price;
                    }

                    /**
                     * count is stored apart from list, and nothing here keeps it equal to
                     * list.size(); status is just a stored flag and does not change when count or
                     * list changes.
                     */
                    public static class DiffInfoBean {

                        private boolean status;
                        private int count;
                        private String diff_msrp;
                        /**
                         * Declared as ArrayList, and the getter returns this list itself, so edits
                         * made by a caller change this bean.
                         */
                        private ArrayList<ListsBean> list;

                        public boolean isStatus() {
                            return status;
                        }

                        public int getCount() {
                            return count;
                        }

                        public String getDiff_msrp() {
                            return diff_msrp;
                        }

                        public ArrayList<ListsBean> getList() {
                            return list;
                        }

                        public void setStatus(boolean status) {
                            this.status = status;
                        }

                        public void setCount(int count) {
                            this.count = count;
                        }

                        public void setDiff_msrp(String diff_msrp) {
                            this.diff_msrp = diff_msrp;
                        }

                        public void setList(ArrayList<ListsBean> list) {
                            this.list = list;
                        }

                        /**
                         * A name and type pair of Strings; type is not checked against any fixed
                         * set of values.
                         */
                        public static class ListsBean{

                            private String name;
                            private String type;

                            public String getName() {
                                return name;
                            }

                            public String getType() {
                                return type;
                            }

                            public void setName(String name) {
                                this.name = name;
                            }

                            public void setType(String type) {
                                this.type = type;
                            }
                        }
                    }
                }
            }
        }
    }
}
