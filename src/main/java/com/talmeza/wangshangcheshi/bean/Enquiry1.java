/*
 * Response whose data describes one car: its id, names, image, prices and percentage as plain
 * fields, three YHBean blocks of three title strings each, and a list of same_cars alternatives.
 * baozhi, luoche and reduce_money share the YHBean type, so each is read through getTitle1 to
 * getTitle3. Only SameCarsBean.state has a setter; every other field here is read-only.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class Enquiry1 extends RBResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String auto_type;
        private YHBean baozhi;
        /**
         * bseriesid and id are ints here, while the ids inside same_cars are strings, so matching
         * them needs a conversion.
         */
        private int bseriesid;
        private int id;
        private String imgurl;
        private YHBean luoche;
        private String msrp;
        private String name;
        private String percent;
        private YHBean reduce_money;
        /**
         * May be null when nothing filled it. Its entries are SameCarsBean objects whose state
         * flag can be flipped after loading.
         */
        private List<SameCarsBean> same_cars;
        private String sellerprice;
        private String seriesname;
        /**
         * Has a getter but no setter, so it stays false unless something fills the private field
         * directly.
         */
        private boolean is_select;

        public String getAuto_type() {
            return auto_type;
        }

        public YHBean getBaozhi() {
            return baozhi;
        }

        public int getBseriesid() {
            return bseriesid;
        }

        public int getId() {
            return id;
        }

        public String getImgurl() {
            return imgurl;
        }

        public YHBean getLuoche() {
            return luoche;
        }

        public String getMsrp() {
            return msrp;
        }

        public String getName() {
            return name;
        }

        public String getPercent() {
            return percent;
        }

        public YHBean getReduce_money() {
            return reduce_money;
        }

        public List<SameCarsBean> getSame_cars() {
            return same_cars;
        }

        public String getSellerprice() {
            return sellerprice;
        }

        public String getSeriesname() {
            return seriesname;
        }

        public boolean isIs_select() {
            return is_select;
        }

        public static class SameCarsBean {
            private String id;
            private String imgurl;
            private String msrp;
            private String name;
            private boolean state;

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

            public boolean isState() {
                return state;
            }

            /**
             * state starts false for each alternative and changes only through this setter.
             */
            public void setState(boolean state) {
                this.state = state;
            }
        }

        /**
         * The meaning of each title depends on which DataBean field holds the block, since one
         * shape serves all three.
         */
        public static class YHBean {
            private String title1;
            private String title2;
            private String title3;

            public String getTitle1() {
                return title1;
            }

            public String getTitle2() {
                return title2;
            }

            public String getTitle3() {
                return title3;
            }
        }
    }
}
