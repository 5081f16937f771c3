/*
 * Wraps one data object with a list of vehicle type names and a list of series groups. Each group
 * holds ListData entries that extend BaseIndexBean and carry a suspension tag plus a list of
 * SeriesListData models, each with an id, a name, an image and a price. Both nested types
 * implement Parcelable, so entries can pass through an Android Parcel. ListData writes its model
 * list as a typed list followed by its tag and rebuilds both in the same order through its
 * protected Parcel constructor.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexBean;
import java.util.ArrayList;
import java.util.List;

public class TwoWheeledBrandSpecifics extends RBResponse {
    private DataData data;

    public DataData getData() {
        return data;
    }

    public static class DataData {
        private List<CarTypeData> car_type;
        private List<SeriesData> series;

        public List<CarTypeData> getCar_type() {
            return car_type;
        }

        public List<SeriesData> getSeries() {
            return series;
        }

        public static class CarTypeData {
            private String name;

            public String getName() {
                return name;
            }
        }

        public static class SeriesData {
            /**
             * Declared as ArrayList rather than List, so the getter hands back the concrete list
             * type.
             */
            private ArrayList<ListData> list;

            public ArrayList<ListData> getList() {
                return list;
            }

            public static class ListData extends BaseIndexBean implements Parcelable {
                private List<SeriesListData> seriesList;
                private String suspensionTag;

                /**
                 * The no-argument constructor lets instances be made without a Parcel, and it
                 * leaves both fields null.
                 */
                public ListData() {
                }

                public List<SeriesListData> getSeriesList() {
                    return seriesList;
                }

                public String getSuspensionTag() {
                    return suspensionTag;
                }

                /**
                 * Reads in exactly the order writeToParcel writes: first the model list through
                 * SeriesListData.CREATOR, then the tag. Changing one order without the other
                 * misreads the parcel.
                 */
                protected ListData(Parcel in) {
                    seriesList = in.createTypedArrayList(SeriesListData.CREATOR);
                    suspensionTag = in.readString();
                }

                @Override
                public int describeContents() {
                    // 0 means the contents include no file descriptors.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Only seriesList and suspensionTag are written. A null list is written as a
                    // marker and read back as null by createTypedArrayList.
                    dest.writeTypedList(seriesList);
                    dest.writeString(suspensionTag);
                }

                /**
                 * CREATOR is the static field the Parcel machinery uses to rebuild ListData.
                 * newArray returns an array of the given size with every slot null.
                 */
                public static final Parcelable.Creator<ListData> CREATOR = new Parcelable.Creator<ListData>() {
                    @Override
                    public ListData createFromParcel(Parcel in) {
                        return new ListData(in);
                    }

                    @Override
                    public ListData[] newArray(int size) {
                        return new ListData[size];
                    }
                };

                public static class SeriesListData implements Parcelable {
                    private String id;
                    private String imgurl;
                    private String name;
                    private String price;

                    public SeriesListData() {
                    }

                    public String getId() {
                        return id;
                    }

                    public String getImgurl() {
                        return imgurl;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getPrice() {
                        return price;
                    }

                    /**
                     * Reads the four strings in their write order: id, imgurl, name, price.
                     */
                    protected SeriesListData(Parcel in) {
                        id = in.readString();
                        imgurl = in.readString();
                        name = in.readString();
                        price = in.readString();
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // This write order must match the Parcel constructor, so a new field must
                        // be added at the same place in both.
                        dest.writeString(id);
                        dest.writeString(imgurl);
                        dest.writeString(name);
                        dest.writeString(price);
                    }

                    public static final Parcelable.Creator<SeriesListData> CREATOR = new Parcelable.Creator<SeriesListData>() {
                        @Override
                        public SeriesListData createFromParcel(Parcel in) {
                            return new SeriesListData(in);
                        }

                        @Override
                        public SeriesListData[] newArray(int size) {
                            return new SeriesListData[size];
                        }
                    };
                }
            }
        }
    }
}
