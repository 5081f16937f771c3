/*
 * Models one response as a tree of plain holder classes rooted at the data field, whose six
 * sections are reached through DataBeanXX. Nothing in this file assigns the response fields, so
 * they keep whatever an outside filler puts into them: references stay null, ints 0 and booleans
 * false when a value is absent. The deepest path runs product_list to ListBeanXX to ListBeanX to
 * DataBeanX to DiffInfoBean to ListsBean. Only clickable, select and status have setters, so they
 * are the state callers may change after filling. VrListBean alone can also be written to an
 * Android Parcel and rebuilt from it.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.talmeza.wangshangcheshi.ui.view.suspension.ISuspensionInterface;
import java.util.ArrayList;
import java.util.List;

public class CarSpecifics extends RBResponse {
    /**
     * Root of the whole tree; it stays null unless filled from outside, so every access path has
     * to start with a null check on getData().
     */
    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    /**
     * Groups the six sections of the payload. Each getter hands back the field itself, not a copy,
     * so adding to or clearing a returned list changes the one shared object for every other
     * holder of it.
     */
    public static class DataBeanXX {
        /**
         * Each of the list sections may be null as well as empty, so callers should treat both
         * cases the same before iterating.
         */
        private List<AboutListBean> about_list;
        private List<ProductListBean> product_list;
        private List<RecommendBean> recommend;
        private RemarkInfoBean remark_info;
        private SeriesinfoBean seriesinfo;
        private List<ToolListBean> tool_list;

        public List<AboutListBean> getAbout_list() {
            return about_list;
        }

        public List<ProductListBean> getProduct_list() {
            return product_list;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public RemarkInfoBean getRemark_info() {
            return remark_info;
        }

        public SeriesinfoBean getSeriesinfo() {
            return seriesinfo;
        }

        public List<ToolListBean> getTool_list() {
            return tool_list;
        }

        /**
         * Pairs a text with a type value; both are Strings, so any branching on type compares
         * text, not numbers, and either may be null.
         */
        public static class AboutListBean {
            private String txt;
            private String type;

            public String getTxt() {
                return txt;
            }

            public String getType() {
                return type;
            }
        }

        /**
         * Top of the product hierarchy: prdstyle is one String for the whole group, and list holds
         * ListBeanXX entries that each carry their own category.
         */
        public static class ProductListBean {
            private List<ListBeanXX> list;
            private String prdstyle;

            public List<ListBeanXX> getList() {
                return list;
            }

            public String getPrdstyle() {
                return prdstyle;
            }

            /**
             * Second level: a category String plus the ListBeanX rows under it. Reading every row
             * of a ProductListBean takes a nested loop, first over its list and then over each
             * ListBeanXX.getList().
             */
            public static class ListBeanXX {
                private String category;
                private List<ListBeanX> list;

                public String getCategory() {
                    return category;
                }

                public List<ListBeanX> getList() {
                    return list;
                }

                /**
                 * Third level, and the only class in this file that implements
                 * ISuspensionInterface. suspensionTag and showSuspension have getters but no
                 * setters here, so they keep the filled values, which are null and false by
                 * default.
                 */
                public static class ListBeanX implements ISuspensionInterface {
                    /**
                     * data holds the DataBeanX entries of this row, while nenghao is a single
                     * object beside them, not one per entry.
                     */
                    private List<DataBeanX> data;
                    private NenghaoBean nenghao;
                    private String suspensionTag;
                    private boolean showSuspension;

                    public List<DataBeanX> getData() {
                        return data;
                    }

                    public NenghaoBean getNenghao() {
                        return nenghao;
                    }

                    public String getSuspensionTag() {
                        return suspensionTag;
                    }

                    public boolean isShowSuspension() {
                        return showSuspension;
                    }

                    /**
                     * Four independent Strings read only through getters; none is parsed or
                     * checked here, so an absent one is simply null.
                     */
                    public static class NenghaoBean {
                        private String title;
                        private String title1;
                        private String value;
                        private String value1;

                        public String getTitle() {
                            return title;
                        }

                        public String getTitle1() {
                            return title1;
                        }

                        public String getValue() {
                            return value;
                        }

                        public String getValue1() {
                            return value1;
                        }
                    }

                    /**
                     * Fourth level, one entry per item. Only auto_status and id are ints; every
                     * other stored value, including those whose getters start with Is, is a
                     * String. Flags must therefore be compared as text, price values are not
                     * parsed here, and each String may be null.
                     */
                    public static class DataBeanX {
                        /**
                         * Defaults to 0 when never set, so a 0 here cannot be told apart from an
                         * absent value.
                         */
                        private int auto_status;
                        private String dangwei;
                        /**
                         * May be null, so reaching DiffInfoBean.getList() through this entry needs
                         * two null checks.
                         */
                        private DiffInfoBean diff_info;
                        private String gearbox;
                        private int id;
                        private String isHundong;
                        private String isNew;
                        private String isPreOnline;
                        private String isStopBuy;
                        private String isXinnengyuan;
                        private String msrp;
                        private String oil_info;
                        private String price;
                        private String price_title;
                        private String pv_focus;
                        private String special_text;
                        private String title;
                        /**
                         * clickable and select are the only DataBeanX fields with setters. Both
                         * start false and carry state that callers change after the entry is
                         * filled.
                         */
                        private boolean clickable;
                        private boolean select;

                        public int getAuto_status() {
                            return auto_status;
                        }

                        public String getDangwei() {
                            return dangwei;
                        }

                        public DiffInfoBean getDiff_info() {
                            return diff_info;
                        }

                        public String getGearbox() {
                            return gearbox;
                        }

                        public int getId() {
                            return id;
                        }

                        public String getIsHundong() {
                            return isHundong;
                        }

                        public String getIsNew() {
                            return isNew;
                        }

                        public String getIsPreOnline() {
                            return isPreOnline;
                        }

                        public String getIsStopBuy() {
                            return isStopBuy;
                        }

                        public String getIsXinnengyuan() {
                            return isXinnengyuan;
                        }

                        public String getMsrp() {
                            return msrp;
                        }

                        public String getOil_info() {
                            return oil_info;
                        }

                        public String getPrice() {
                            return price;
                        }

                        public String getPrice_title() {
                            return price_title;
                        }

                        public String getPv_focus() {
                            return pv_focus;
                        }

                        public String getSpecial_text() {
                            return special_text;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public boolean isClickable() {
                            return clickable;
                        }

                        public void setClickable(boolean clickable) {
                            this.clickable = clickable;
                        }

                        public boolean isSelect() {
                            return select;
                        }

                        /**
                         * Sets the flag on this entry alone. Nothing here clears select on sibling
                         * entries, so if only one entry in a list may be selected, the caller must
                         * reset the others itself.
                         */
                        public void setSelect(boolean select) {
                            this.select = select;
                        }

                        /**
                         * Fifth level. count is an int stored apart from list, so nothing here
                         * keeps it equal to list.size(), and a count of 0 is also what an unset
                         * value reads as.
                         */
                        public static class DiffInfoBean {
                            private int count;
                            private String diff_msrp;
                            private List<ListsBean> list;
                            private boolean status;

                            public int getCount() {
                                return count;
                            }

                            public String getDiff_msrp() {
                                return diff_msrp;
                            }

                            public List<ListsBean> getList() {
                                return list;
                            }

                            public boolean isStatus() {
                                return status;
                            }

                            /**
                             * Lets callers toggle status on this DiffInfoBean. Because
                             * getDiff_info() returns the same object each time, the change is seen
                             * by every path that reaches it.
                             */
                            public void setStatus(boolean status) {
                                this.status = status;
                            }

                            /**
                             * Leaf of the product tree: two Strings, name and type, with no
                             * further nesting.
                             */
                            public static class ListsBean {
                                private String name;
                                private String type;

                                public String getName() {
                                    return name;
                                }

                                public String getType() {
                                    return type;
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Flat entry in the recommend list. id is a String here but an int in DataBeanX, so
         * matching the two needs a conversion: an int 42 there equals the String "42" here only
         * after Integer.parseInt or String.valueOf.
         */
        public static class RecommendBean {
            private String id;
            private String imgurl;
            private String msrp;
            private String name;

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
        }

        /**
         * score and total are Strings held beside the ListBean entries; total is stored apart from
         * the list, so it need not equal list.size().
         */
        public static class RemarkInfoBean {
            private List<ListBean> list;
            private String score;
            private String total;

            public List<ListBean> getList() {
                return list;
            }

            public String getScore() {
                return score;
            }

            public String getTotal() {
                return total;
            }

            /**
             * One entry of remark_info; all eight fields are Strings, readable only through
             * getters and null when unset.
             */
            public static class ListBean {
                private String ding;
                private String dt;
                private String fell_bmy;
                private String fell_my;
                private String id;
                private String prdname;
                private String user_img;
                private String username;

                public String getDing() {
                    return ding;
                }

                public String getDt() {
                    return dt;
                }

                public String getFell_bmy() {
                    return fell_bmy;
                }

                public String getFell_my() {
                    return fell_my;
                }

                public String getId() {
                    return id;
                }

                public String getPrdname() {
                    return prdname;
                }

                public String getUser_img() {
                    return user_img;
                }

                public String getUsername() {
                    return username;
                }
            }
        }

        /**
         * The widest section: flat Strings and three ints describing the series, plus nine lists
         * and one ViewValueBean object. Every list getter returns the stored list itself, so
         * callers share it with this bean.
         */
        public static class SeriesinfoBean {
            private String ailpay_query;
            private List<AllTagsBean> all_tags;
            /**
             * auto_status, is_focus and money are ints that default to 0, so a missing value reads
             * the same as an explicit 0.
             */
            private int auto_status;
            private String auto_type;
            private String auto_type_desc;
            private List<CardList> card_list;
            /**
             * Holds SwitchingBean entries; the element type is fixed here and is not implied by
             * the field name.
             */
            private List<SwitchingBean> e_bcatesubid;
            private int is_focus;
            private List<LiveInfo> live_info;
            private int money;
            private String msrp;
            private String name;
            private String oil;
            private String param;
            private String param_desp_url;
            private String picnum;
            private List<PingCe> pingce;
            private String price_title;
            private String queryUrl;
            private List<RankInfoNewBean> rank_info_new;
            private List<SemListBean> sem_list;
            private String sharePic;
            private String shareUrl;
            private String titleimg;
            private String used_car_url;
            private ViewValueBean view_value;
            private String vr;
            /**
             * Typed ArrayList rather than List, and its elements are Parcelable, so the value from
             * getVr_list() can go straight to Android APIs that take an ArrayList of Parcelables
             * without being copied.
             */
            private ArrayList<VrListBean> vr_list;
            private List<XinnengyuanBean> xinnengyuan;

            public String getAilpay_query() {
                return ailpay_query;
            }

            public List<AllTagsBean> getAll_tags() {
                return all_tags;
            }

            public int getAuto_status() {
                return auto_status;
            }

            public String getAuto_type() {
                return auto_type;
            }

            public String getAuto_type_desc() {
                return auto_type_desc;
            }

            public List<CardList> getCard_list() {
                return card_list;
            }

            public List<SwitchingBean> getE_bcatesubid() {
                return e_bcatesubid;
            }

            public int getIs_focus() {
                return is_focus;
            }

            public List<LiveInfo> getLive_info() {
                return live_info;
            }

            public int getMoney() {
                return money;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getName() {
                return name;
            }

            public String getOil() {
                return oil;
            }

            public String getParam() {
                return param;
            }

            public String getParam_desp_url() {
                return param_desp_url;
            }

            public String getPicnum() {
                return picnum;
            }

            public List<PingCe> getPingce() {
                return pingce;
            }

            public String getPrice_title() {
                return price_title;
            }

            public String getQueryUrl() {
                return queryUrl;
            }

            public List<RankInfoNewBean> getRank_info_new() {
                return rank_info_new;
            }

            public List<SemListBean> getSem_list() {
                return sem_list;
            }

            public String getSharePic() {
                return sharePic;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public String getTitleimg() {
                return titleimg;
            }

            public String getUsed_car_url() {
                return used_car_url;
            }

            public ViewValueBean getView_value() {
                return view_value;
            }

            public String getVr() {
                return vr;
            }

            public ArrayList<VrListBean> getVr_list() {
                return vr_list;
            }

            public List<XinnengyuanBean> getXinnengyuan() {
                return xinnengyuan;
            }

            /**
             * data uses CarHedgeRatioBean, a type defined outside this file, so changes to that
             * class change what this list holds. number, txt, type and url are plain Strings.
             */
            public static class AllTagsBean {
                private List<CarHedgeRatioBean> data;
                private String number;
                private String txt;
                private String type;
                private String url;

                public List<CarHedgeRatioBean> getData() {
                    return data;
                }

                public String getNumber() {
                    return number;
                }

                public String getTxt() {
                    return txt;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * end_time is kept as a String and never parsed here, so comparing it with the current
             * time needs parsing by the caller first.
             */
            public static class CardList {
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
            }

            /**
             * Three Strings per entry, stored as given with no checks; any of them may be null.
             */
            public static class LiveInfo {
                private String live_title;
                private String tips;
                private String url;

                public String getLive_title() {
                    return live_title;
                }

                public String getTips() {
                    return tips;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * Ten String fields and no numbers. Even the paired fields with digit suffixes, sudu1
             * and sudu2 or wendu1 and wendu2, stay text, so any arithmetic on them needs parsing
             * first.
             */
            public static class PingCe {
                private String fuzhong;
                private String licheng;
                private String name;
                private String nenghao2;
                private String sudu1;
                private String sudu2;
                private String title;
                private String type;
                private String wendu1;
                private String wendu2;

                public String getFuzhong() {
                    return fuzhong;
                }

                public String getLicheng() {
                    return licheng;
                }

                public String getName() {
                    return name;
                }

                public String getNenghao2() {
                    return nenghao2;
                }

                public String getSudu1() {
                    return sudu1;
                }

                public String getSudu2() {
                    return sudu2;
                }

                public String getTitle() {
                    return title;
                }

                public String getType() {
                    return type;
                }

                public String getWendu1() {
                    return wendu1;
                }

                public String getWendu2() {
                    return wendu2;
                }
            }

            /**
             * Reuses the DocBean type nested in BrandSpecifics instead of declaring its own, so
             * any change to that class changes what the font list holds here too.
             */
            public static class RankInfoNewBean {
                private List<BrandSpecifics.DataBean.ListBean.SerieslistBean.RankInfoNewBean.DocBean> font;

                public List<BrandSpecifics.DataBean.ListBean.SerieslistBean.RankInfoNewBean.DocBean> getFont() {
                    return font;
                }
            }

            /**
             * Three Strings per entry; url is returned exactly as stored, with no checking or
             * building done here.
             */
            public static class SemListBean {
                private String cate;
                private String title;
                private String url;

                public String getCate() {
                    return cate;
                }

                public String getTitle() {
                    return title;
                }

                public String getUrl() {
                    return url;
                }
            }

            /**
             * Element type of e_bcatesubid; id, img and title are all Strings.
             */
            public static class SwitchingBean {
                private String id;
                private String img;
                private String title;

                public String getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getTitle() {
                    return title;
                }
            }

            /**
             * A single pair of Strings, held directly by SeriesinfoBean as one object rather than
             * in a list.
             */
            public static class ViewValueBean {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }

            /**
             * Wraps one list of Strings and implements Parcelable, so instances can be flattened
             * into a Parcel and rebuilt from it.
             */
            public static class VrListBean implements Parcelable {
                private ArrayList<String> list;

                /**
                 * Needed because declaring the Parcel constructor removes Java's implicit no-arg
                 * one; list stays null until something sets it.
                 */
                public VrListBean() {
                }

                public ArrayList<String> getList() {
                    return list;
                }

                /**
                 * Reads back exactly what writeToParcel wrote. The two must handle the same fields
                 * in the same order, because a Parcel is read in sequence and a mismatch shifts
                 * every later value.
                 */
                protected VrListBean(Parcel in) {
                    list = in.createStringArrayList();
                }

                /**
                 * Returns 0 because nothing written holds a file descriptor, the only content flag
                 * Parcelable defines.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeStringList(list);
                }

                /**
                 * Android looks up this public static final field named CREATOR to rebuild
                 * instances, so its name and modifiers must stay as they are.
                 */
                public static final Parcelable.Creator<VrListBean> CREATOR = new Parcelable.Creator<VrListBean>() {
                    @Override
                    public VrListBean createFromParcel(Parcel in) {
                        return new VrListBean(in);
                    }

                    @Override
                    public VrListBean[] newArray(int size) {
                        // Returns an array of the requested size whose slots all start null.
                        return new VrListBean[size];
                    }
                };
            }

            /**
             * Four Strings per entry, none of them parsed here.
             */
            public static class XinnengyuanBean {
                private String diandongji_ml;
                private String k_chongdian;
                private String m_chongdian;
                private String xuhanglicheng;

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
            }
        }

        /**
         * is_sale and status are ints that default to 0, while number is a String. This class is
         * distinct from ChannelItem.DataEntity.ToolListBean despite sharing its simple name, so
         * imports must pick the right nesting.
         */
        public static class ToolListBean {
            private int is_sale;
            private String number;
            private int status;
            private String txt;
            private String type;
            private String url;

            public int getIs_sale() {
                return is_sale;
            }

            public String getNumber() {
                return number;
            }

            public int getStatus() {
                return status;
            }

            public String getTxt() {
                return txt;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
