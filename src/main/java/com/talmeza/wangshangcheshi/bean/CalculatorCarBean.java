/*
 * Response model whose data block wraps one info object describing a car for the calculator. It
 * holds the car's name, series id, series image and series name, the price and money text, and the
 * numbers importX, pl, reduce_money and seat. All fields can only be read through their getters.
 */
package com.talmeza.wangshangcheshi.bean;

public class CalculatorCarBean extends RBResponse {
    private DataData data;

    public DataData getData() {
        return data;
    }

    public static class DataData {
        private InfoData info;

        public InfoData getInfo() {
            return info;
        }

        public static class InfoData {
            /**
             * importX, reduce_money and seat are ints and pl is a double, so values that were
             * never filled read as 0 rather than null.
             */
            private int importX;
            /**
             * money and price are Strings, unlike reduce_money, so they must be parsed before
             * being combined with it.
             */
            private String money;
            private String name;
            private double pl;
            private String price;
            private int reduce_money;
            private int seat;
            private String series_id;
            private String series_img;
            private String series_name;

            public int getImportX() {
                return importX;
            }

            public String getMoney() {
                return money;
            }

            public String getName() {
                return name;
            }

            public double getPl() {
                return pl;
            }

            public String getPrice() {
                return price;
            }

            public int getReduce_money() {
                return reduce_money;
            }

            public int getSeat() {
                return seat;
            }

            public String getSeries_id() {
                return series_id;
            }

            public String getSeries_img() {
                return series_img;
            }

            public String getSeries_name() {
                return series_name;
            }
        }
    }
}
