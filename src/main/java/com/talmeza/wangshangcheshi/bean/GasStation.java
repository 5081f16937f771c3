/*
 * Holds six top-level fields and a DataBean wrapping a list of ListBean records. Each record holds
 * region codes and names, address text, latitude and longitude doubles, logo and link strings,
 * three int fields and its own list of OilPriceListBean rows. The nesting runs four levels deep
 * (GasStation, DataBean, ListBean, OilPriceListBean), so a reader walks getData().getList() and
 * then getOilPriceList() on each record. Every step needs a null check, because unset references
 * stay null. Every member is a plain getter/setter pair with no computation, range check or
 * copying.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class GasStation extends RBResponse{

    private int code;
    private DataBean data;
    private boolean callback;
    private Object debug;
    private String message;
    private double runtime;
    private boolean status;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public boolean isCallback() {
        return callback;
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

    public boolean isStatus() {
        return status;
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

    public static class DataBean {

        /**
         * The list is held by reference; an unset list reads null, not empty, so iterate only
         * after a null check.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Region data comes as code/name string pairs for province, city and county; nothing ties
         * a code to its name, so both must be set together to stay consistent.
         */
        public static class ListBean {

            private String cityCode;
            private String cityName;
            /**
             * companyId, gasType and isInvoice are ints that default to 0 when unset, so a 0 can
             * mean missing data as well as a stored value.
             */
            private int companyId;
            private String countyCode;
            private String countyName;
            private String gasAddress;
            /**
             * The distance is kept as text while the coordinates below are doubles, so ordering
             * records by distance needs parsing first; a missing value reads null.
             */
            private String gasAddressDistance;
            /**
             * Latitude and longitude default to 0.0 when never set, and 0.0 is itself a valid
             * coordinate, so an unset record cannot be told apart from one placed at 0,0.
             */
            private double gasAddressLatitude;
            private double gasAddressLongitude;
            private String gasId;
            private String gasLogoBig;
            private String gasLogoSmall;
            private String gasName;
            private int gasType;
            /**
             * The accessors for this field are spelled getGasurl and setGasurl, so a lookup by
             * accessor name sees the property as gasurl rather than gasUrl.
             */
            private String gasUrl;
            private int isInvoice;
            private String provinceCode;
            private String provinceName;
            /**
             * Each record owns its own price list, held and returned by reference and null until
             * set.
             */
            private List<OilPriceListBean> oilPriceList;

            public String getCityCode() {
                return cityCode;
            }

            public String getCityName() {
                return cityName;
            }

            public int getCompanyId() {
                return companyId;
            }

            public String getCountyCode() {
                return countyCode;
            }

            public String getCountyName() {
                return countyName;
            }

            public String getGasAddress() {
                return gasAddress;
            }

            public String getGasAddressDistance() {
                return gasAddressDistance;
            }

            public double getGasAddressLatitude() {
                return gasAddressLatitude;
            }

            public double getGasAddressLongitude() {
                return gasAddressLongitude;
            }

            public String getGasId() {
                return gasId;
            }

            public String getGasLogoBig() {
                return gasLogoBig;
            }

            public String getGasLogoSmall() {
                return gasLogoSmall;
            }

            public String getGasName() {
                return gasName;
            }

            public int getGasType() {
                return gasType;
            }

            public String getGasurl() {
                return gasUrl;
            }

            public int getIsInvoice() {
                return isInvoice;
            }

            public String getProvinceCode() {
                return provinceCode;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public List<OilPriceListBean> getOilPriceList() {
                return oilPriceList;
            }

            public void setCityCode(String cityCode) {
                this.cityCode = cityCode;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public void setCompanyId(int companyId) {
                this.companyId = companyId;
            }

            public void setCountyCode(String countyCode) {
                this.countyCode = countyCode;
            }

            public void setCountyName(String countyName) {
                this.countyName = countyName;
            }

            public void setGasAddress(String gasAddress) {
                this.gasAddress = gasAddress;
            }

            public void setGasAddressDistance(String gasAddressDistance) {
                this.gasAddressDistance = gasAddressDistance;
            }

            public void setGasAddressLatitude(double gasAddressLatitude) {
                this.gasAddressLatitude = gasAddressLatitude;
            }

            public void setGasAddressLongitude(double gasAddressLongitude) {
                this.gasAddressLongitude = gasAddressLongitude;
            }

            public void setGasId(String gasId) {
                this.gasId = gasId;
            }

            public void setGasLogoBig(String gasLogoBig) {
                this.gasLogoBig = gasLogoBig;
            }

            public void setGasLogoSmall(String gasLogoSmall) {
                this.gasLogoSmall = gasLogoSmall;
            }

            public void setGasName(String gasName) {
                this.gasName = gasName;
            }

            public void setGasType(int gasType) {
                this.gasType = gasType;
            }

            public void setGasurl(String gasUrl) {
                this.gasUrl = gasUrl;
            }

            public void setIsInvoice(int isInvoice) {
                this.isInvoice = isInvoice;
            }

            public void setProvinceCode(String provinceCode) {
                this.provinceCode = provinceCode;
            }

            public void setProvinceName(String provinceName) {
                this.provinceName = provinceName;
            }

            public void setOilPriceList(List<OilPriceListBean> oilPriceList) {
                this.oilPriceList = oilPriceList;
            }

            /**
             * Each price row keeps oilName as text and oilNo and oilType as ints, while the three
             * price fields are strings, so comparing priceGun against priceOfficial requires
             * parsing both first.
             */
            public static class OilPriceListBean {

                private String oilName;
                private int oilNo;
                private int oilType;
                /**
                 * String prices compare by characters, not by value: "10.5" sorts before "9.8"
                 * because '1' precedes '9', so convert with new BigDecimal or Double.parseDouble
                 * before comparing.
                 */
                private String priceGun;
                private String priceOfficial;
                private String priceYfq;

                public String getOilName() {
                    return oilName;
                }

                public int getOilNo() {
                    return oilNo;
                }

                public int getOilType() {
                    return oilType;
                }

                public String getPriceGun() {
                    return priceGun;
                }

                public String getPriceOfficial() {
                    return priceOfficial;
                }

                public String getPriceYfq() {
                    return priceYfq;
                }

                public void setOilName(String oilName) {
                    this.oilName = oilName;
                }

                public void setOilNo(int oilNo) {
                    this.oilNo = oilNo;
                }

                public void setOilType(int oilType) {
                    this.oilType = oilType;
                }

                public void setPriceGun(String priceGun) {
                    this.priceGun = priceGun;
                }

                public void setPriceOfficial(String priceOfficial) {
                    this.priceOfficial = priceOfficial;
                }

                public void setPriceYfq(String priceYfq) {
                    this.priceYfq = priceYfq;
                }
            }
        }
    }
}
