/*
 * Carries the models under a series: code, message and status, plus a DataData payload, on top of
 * RBResponse. The payload is a list of ModelListData groups; each group has a letter label and
 * ModelInfoData entries whose fields are all strings. All three payload classes implement
 * Parcelable, so they can be written into an Android Parcel and rebuilt. Each read must take
 * values in the same order, and with the matching method, that writeToParcel used. DataData writes
 * its groups with writeTypedList, each group writes its entries with writeList, and each entry
 * writes its nine strings in a fixed order.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 获取系列下所有车型信息
 */
public class TwoWheeledCommonCarModel extends RBResponse{

    /**
     * code : 10000
     * message : 成功
     * status : true
     * data : {"modelList":[{"letter":"在售","modelInfo":[{"seriesid":"1","seriesName":"QQ极速版","modelName":"QQ极速版 2.0L 自动 经典版","modelid":"1","price":"0","battery":"","year":"2021","car_type":"1","car_type_name":"燃油车"},{"seriesid":"2","seriesName":"沃蓝SV150","modelName":"经典版","modelid":"14","price":"","battery":"","year":"2016","car_type":"1","car_type_name":"燃油车"}]}]}
     */

    private int code;
    private String message;
    private boolean status;
    private DataData data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isStatus() {
        return status;
    }

    public DataData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setData(DataData data) {
        this.data = data;
    }

    /**
     * The payload is Parcelable by itself, so it can be put into a Parcel without the outer
     * response object.
     */
    public static class DataData implements Parcelable {

        private ArrayList<ModelListData> modelList;

        /**
         * Lets the payload be created empty and filled through setModelList, separately from the
         * Parcel path.
         */
        public DataData() {
        }

        /**
         * Rebuilds the list through ModelListData.CREATOR. If a null list was written,
         * createTypedArrayList returns null, so getModelList can still be null after unparceling.
         */
        protected DataData(Parcel in) {
            modelList = in.createTypedArrayList(ModelListData.CREATOR);
        }

        /**
         * Parcel looks up this public static field, named CREATOR, to rebuild DataData. Renaming
         * it or making it non-static breaks unparceling.
         */
        public static final Creator<DataData> CREATOR = new Creator<DataData>() {
            @Override
            public DataData createFromParcel(Parcel in) {
                return new DataData(in);
            }

            @Override
            public DataData[] newArray(int size) {
                return new DataData[size];
            }
        };

        public ArrayList<ModelListData> getModelList() {
            return modelList;
        }

        public void setModelList(ArrayList<ModelListData> modelList) {
            this.modelList = modelList;
        }

        /**
         * Writes only modelList. The constructor and readFromParcel must read it back with
         * createTypedArrayList and ModelListData.CREATOR to match.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(modelList);
        }

        /**
         * Performs the same read as the Parcel constructor but on an existing instance. It
         * replaces modelList instead of adding to it.
         */
        public void readFromParcel(Parcel in) {
            modelList = in.createTypedArrayList(ModelListData.CREATOR);
        }

        /**
         * Returning 0 declares that no file descriptors or other special objects are inside the
         * parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * One labelled group of model entries. Unlike DataData, it writes its entries with
         * writeList, so its reads must use readList.
         */
        public static class ModelListData implements Parcelable {
            /**
             * letter : 在售
             * modelInfo : [{"seriesid":"1","seriesName":"QQ极速版","modelName":"QQ极速版 2.0L 自动 经典版","modelid":"1","price":"0","battery":"","year":"2021","car_type":"1","car_type_name":"燃油车"},{"seriesid":"2","seriesName":"沃蓝SV150","modelName":"经典版","modelid":"14","price":"","battery":"","year":"2016","car_type":"1","car_type_name":"燃油车"}]
             */

            private String letter;
            private ArrayList<ModelInfoData> modelInfo;

            public ModelListData() {
            }

            public String getLetter() {
                return letter;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public ArrayList<ModelInfoData> getModelInfo() {
                return modelInfo;
            }

            public void setModelInfo(ArrayList<ModelInfoData> modelInfo) {
                this.modelInfo = modelInfo;
            }

            /**
             * Used by createTypedArrayList in DataData to rebuild each group.
             */
            public static final Creator<ModelListData> CREATOR = new Creator<ModelListData>() {
                @Override
                public ModelListData createFromParcel(Parcel source) {
                    return new ModelListData(source);
                }

                @Override
                public ModelListData[] newArray(int size) {
                    return new ModelListData[size];
                }
            };

            /**
             * Reads letter first and then the entries, the same order that writeToParcel writes
             * them. The list is created empty before readList because readList adds into an
             * existing list. The ModelInfoData class loader lets it find that class's CREATOR for
             * each item.
             */
            protected ModelListData(Parcel in) {
                letter = in.readString();
                modelInfo = new ArrayList<>();
                in.readList(modelInfo,ModelInfoData.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(letter);
                // writeList tags each element as a generic value, which is why the read side uses
                // readList with a class loader instead of the typed-list calls used in DataData.
                dest.writeList(modelInfo);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * One model entry. All nine fields are strings, including modelid, price and year. In
             * the sample, price can be an empty string.
             */
            public static class ModelInfoData implements Parcelable {
                /**
                 * seriesid : 1
                 * seriesName : QQ极速版
                 * modelName : QQ极速版 2.0L 自动 经典版
                 * modelid : 1
                 * price : 0
                 * battery :
                 * year : 2021
                 * car_type : 1
                 * car_type_name : 燃油车
                 */

                private String seriesid;
                private String seriesName;
                private String modelName;
                private String price;
                private String battery;
                private String year;
                private String car_type;
                private String car_type_name;
                private String modelid;

                public ModelInfoData() {
                }

                public String getSeriesid() {
                    return seriesid;
                }

                public void setSeriesid(String seriesid) {
                    this.seriesid = seriesid;
                }

                public String getSeriesName() {
                    return seriesName;
                }

                public void setSeriesName(String seriesName) {
                    this.seriesName = seriesName;
                }

                public String getModelName() {
                    return modelName;
                }

                public void setModelName(String modelName) {
                    this.modelName = modelName;
                }

                public String getModelid() {
                    return modelid;
                }

                public void setModelid(String modelid) {
                    this.modelid = modelid;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getBattery() {
                    return battery;
                }

                public void setBattery(String battery) {
                    this.battery = battery;
                }

                public String getYear() {
                    return year;
                }

                public void setYear(String year) {
                    this.year = year;
                }

                public String getCar_type() {
                    return car_type;
                }

                public void setCar_type(String car_type) {
                    this.car_type = car_type;
                }

                public String getCar_type_name() {
                    return car_type_name;
                }

                public void setCar_type_name(String car_type_name) {
                    this.car_type_name = car_type_name;
                }

                /**
                 * Used through readList to rebuild each entry. It must stay public, static and
                 * named CREATOR.
                 */
                public static final Creator<ModelInfoData> CREATOR = new Creator<ModelInfoData>() {
                    @Override
                    public ModelInfoData createFromParcel(Parcel source) {
                        return new ModelInfoData(source);
                    }

                    @Override
                    public ModelInfoData[] newArray(int size) {
                        return new ModelInfoData[size];
                    }
                };

                /**
                 * Reads the nine strings in the order writeToParcel writes them. car_type comes
                 * third, between seriesName and modelName, not in its declared position. Moving
                 * any read or write without changing the other shifts every later value into the
                 * wrong field.
                 */
                protected ModelInfoData(Parcel in) {
                    seriesid = in.readString();
                    seriesName = in.readString();
                    car_type = in.readString();
                    modelName = in.readString();
                    modelid = in.readString();
                    price = in.readString();
                    battery = in.readString();
                    year = in.readString();
                    car_type_name = in.readString();
                }

                /**
                 * Repeats the constructor's reads for an existing instance. Any change to the
                 * write order must be copied here as well.
                 */
                public void readFromParcel(Parcel in) {
                    seriesid = in.readString();
                    seriesName = in.readString();
                    car_type = in.readString();
                    modelName = in.readString();
                    modelid = in.readString();
                    price = in.readString();
                    battery = in.readString();
                    year = in.readString();
                    car_type_name = in.readString();
                }

                /**
                 * Writes the nine strings in the order both readers expect, with car_type third.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(seriesid);
                    dest.writeString(seriesName);
                    dest.writeString(car_type);
                    dest.writeString(modelName);
                    dest.writeString(modelid);
                    dest.writeString(price);
                    dest.writeString(battery);
                    dest.writeString(year);
                    dest.writeString(car_type_name);
                }

                @Override
                public int describeContents() {
                    return 0;
                }
            }

            /**
             * Refills an existing group. A new list is created each time, so entries from an
             * earlier read are dropped, not merged.
             */
            public void readFromParcel(Parcel in) {
                letter = in.readString();
                modelInfo = new ArrayList<>();
                in.readList(modelInfo,ModelInfoData.class.getClassLoader());
            }
        }
    }
}
