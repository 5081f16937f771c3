/*
 * Wraps one data object with a count and a list of saved models. Each model carries ids, names, an
 * image, price and price-reduction strings, energy and auto types, a statistics count, a nested
 * view value and a list of rank entries. Each rank entry in turn holds a list of FontBean text
 * pieces. Only the checked flag has a setter, so it is the one field that changes after the bean
 * is filled; everything else is read through getters that return the stored instances.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class ShoppingCartListBean extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * count is an int held apart from the list, and nothing here ties it to getList().size().
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String auto_type;
            private String bseries_id;
            /**
             * The field and its getter keep the spelling enegry_type, so any code reading it must
             * use that name.
             */
            private String enegry_type;
            private String id;
            private String image;
            private String msrp;
            private String name;
            /**
             * price_reduction and msrp are strings, so any comparison or arithmetic needs a null
             * check and parsing first.
             */
            private String price_reduction;
            private List<RankInfoNewBean> rank_info_new;
            private int statistics;
            private String title;
            private String to_umember_cars;
            private ViewValueBean view_value;
            /**
             * checked starts false and changes only through setChecked, so a freshly filled list
             * has nothing selected.
             */
            private boolean checked;

            public String getAuto_type() {
                return auto_type;
            }

            public String getBseries_id() {
                return bseries_id;
            }

            public String getEnegry_type() {
                return enegry_type;
            }

            public String getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getName() {
                return name;
            }

            public String getPrice_reduction() {
                return price_reduction;
            }

            public List<RankInfoNewBean> getRank_info_new() {
                return rank_info_new;
            }

            public int getStatistics() {
                return statistics;
            }

            public String getTitle() {
                return title;
            }

            public String getTo_umember_cars() {
                return to_umember_cars;
            }

            public ViewValueBean getView_value() {
                return view_value;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * Holds the same level and type fields as RankInfoBean plus a font list. It is a
             * separate type and cannot be used in RankInfoBean's place.
             */
            public static class RankInfoNewBean {
                private List<FontBean> font;
                private String level;
                private String level_name;
                private String type;
                private String type_name;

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

                public static class FontBean {
                    /**
                     * link is an int while number and txt are strings, so an unset link reads 0.
                     */
                    private int link;
                    private String number;
                    private String txt;

                    public int getLink() {
                        return link;
                    }

                    public String getNumber() {
                        return number;
                    }

                    public String getTxt() {
                        return txt;
                    }
                }
            }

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
        }
    }
}
