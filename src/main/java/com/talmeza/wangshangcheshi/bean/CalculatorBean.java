/*
 * Model for calculator data, holding a price text, an insurance block and two lists, sf_scale and
 * yg_deadline. Both lists use the SfScaleData type, which has a key, a double value and a state
 * flag. The insurance block holds business_all entries, each with a key, an int price, an int
 * type, a String value, a state flag and a child list of key and int value pairs. Setters let
 * callers mark selections and change amounts on the same objects they read. Unlike most models in
 * this package, it does not extend RBResponse.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class CalculatorBean {
    private DataData data;

    public DataData getData() {
        return data;
    }

    public static class DataData {
        private InsureBusinessData insure_business;
        private String price;
        private List<SfScaleData> sf_scale;
        /**
         * yg_deadline reuses SfScaleData, so its items also have a key, a double value and a state
         * flag.
         */
        private List<SfScaleData> yg_deadline;

        public InsureBusinessData getInsure_business() {
            return insure_business;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<SfScaleData> getSf_scale() {
            return sf_scale;
        }

        public List<SfScaleData> getYg_deadline() {
            return yg_deadline;
        }

        public static class InsureBusinessData {
            private List<BusinessAllData> business_all;

            public List<BusinessAllData> getBusiness_all() {
                return business_all;
            }

            public static class BusinessAllData {
                private List<ChildData> child;
                private String key;
                /**
                 * price is an int and value is a String here, while ChildData below stores value
                 * as an int; any conversion between them is up to callers.
                 */
                private int price;
                private int type;
                private String value;
                /**
                 * state reads false until set, and each entry keeps its own, so nothing here stops
                 * several entries from being selected at once.
                 */
                private boolean state;

                public List<ChildData> getChild() {
                    return child;
                }

                public String getKey() {
                    return key;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public int getType() {
                    return type;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }

                public boolean isState() {
                    return state;
                }

                public void setState(boolean state) {
                    this.state = state;
                }

                public static class ChildData {
                    private String key;
                    /**
                     * value is an int here, so a child amount that was never filled reads as 0.
                     */
                    private int value;

                    public String getKey() {
                        return key;
                    }

                    public int getValue() {
                        return value;
                    }
                }
            }
        }

        public static class SfScaleData {
            private String key;
            /**
             * value is a double, unlike the int values in ChildData, so it can hold fractional
             * numbers.
             */
            private double value;
            private boolean state;

            public String getKey() {
                return key;
            }

            public double getValue() {
                return value;
            }

            public boolean isState() {
                return state;
            }

            /**
             * Setting state on one item leaves the others unchanged; any single-choice rule must
             * be enforced by the caller.
             */
            public void setState(boolean state) {
                this.state = state;
            }
        }
    }
}
