/*
 * Wraps one data object whose carList holds used-car listings. Each listing has a title, an image
 * and a page link, a price, the mileage, a licence year and a province and city name.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class SelectCarUsedResult extends RBResponse {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<CarListEntity> carList;

        public List<CarListEntity> getCarList() {
            return carList;
        }

        public static class CarListEntity {
            /**
             * cityNameC and provinceNameC are separate fields, and neither is derived from the
             * other.
             */
            private String cityNameC;
            private String imgurl;
            /**
             * licenseyear, mile and price are all strings, so filtering or sorting by them needs a
             * null check and parsing; none is converted here.
             */
            private String licenseyear;
            private String mile;
            private String price;
            private String provinceNameC;
            private String title;
            private String url;

            public String getCityNameC() {
                return cityNameC;
            }

            public String getImgurl() {
                return imgurl;
            }

            public String getLicenseyear() {
                return licenseyear;
            }

            public String getMile() {
                return mile;
            }

            public String getPrice() {
                return price;
            }

            public String getProvinceNameC() {
                return provinceNameC;
            }

            public String getTitle() {
                return title;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
