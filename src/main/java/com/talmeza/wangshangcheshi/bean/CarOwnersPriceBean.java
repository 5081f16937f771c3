/*
 * Response model with a data block holding a list of owner price records and a top block. Each
 * record is all text: user, avatar, where and when the car was bought, model name, msrp,
 * nakedprice, fullprice, insurance, purchaseTax, otherprice and a pricetype. The top block holds a
 * countryCount string and a relationCity list of city entries. Only the city entries have setters,
 * for cityName, num and a state flag, so those are the values callers can change on a received
 * object.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class CarOwnersPriceBean extends RBResponse {
    private DataData data;

    public DataData getData() {
        return data;
    }

    /**
     * DataData holds a field also named data, so the records are reached through
     * getData().getData().
     */
    public static class DataData {
        private List<DataData1> data;
        private TopData top;

        public List<DataData1> getData() {
            return data;
        }

        public TopData getTop() {
            return top;
        }

        public static class DataData1 {
            private String avatar;
            private String buyplace;
            private String buytime;
            /**
             * All price fields are Strings, so totals such as nakedprice plus purchaseTax plus
             * insurance need parsing first; nothing here checks fullprice against any sum.
             */
            private String fullprice;
            private String insurance;
            private String modelName;
            private String msrp;
            private String nakedprice;
            private String otherprice;
            private String pricetype;
            private String publishtime;
            private String purchaseTax;
            private String user;

            public String getAvatar() {
                return avatar;
            }

            public String getBuyplace() {
                return buyplace;
            }

            public String getBuytime() {
                return buytime;
            }

            public String getFullprice() {
                return fullprice;
            }

            public String getInsurance() {
                return insurance;
            }

            public String getModelName() {
                return modelName;
            }

            public String getMsrp() {
                return msrp;
            }

            public String getNakedprice() {
                return nakedprice;
            }

            public String getOtherprice() {
                return otherprice;
            }

            public String getPricetype() {
                return pricetype;
            }

            public String getPublishtime() {
                return publishtime;
            }

            public String getPurchaseTax() {
                return purchaseTax;
            }

            public String getUser() {
                return user;
            }
        }

        public static class TopData {
            private String countryCount;
            private List<RelationCityData> relationCity;

            public String getCountryCount() {
                return countryCount;
            }

            public List<RelationCityData> getRelationCity() {
                return relationCity;
            }

            public static class RelationCityData {
                private String cityName;
                private String cityid;
                private String num;
                /**
                 * state reads false until set, and each city keeps its own, so nothing here limits
                 * how many cities are marked.
                 */
                private boolean state;

                public String getCityName() {
                    return cityName;
                }

                /**
                 * The cityName and num setters overwrite the received values on this object only;
                 * cityid has no setter and keeps its received value.
                 */
                public void setCityName(String cityName) {
                    this.cityName = cityName;
                }

                public String getCityid() {
                    return cityid;
                }

                public String getNum() {
                    return num;
                }

                public void setNum(String num) {
                    this.num = num;
                }

                public boolean isState() {
                    return state;
                }

                public void setState(boolean state) {
                    this.state = state;
                }
            }
        }
    }
}
