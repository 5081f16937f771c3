/*
 * Models a filter-search response: a condition block of option groups (battery, car type, mileage,
 * price, sort) plus letter-grouped sign entries, a list of series results, and a total kept as a
 * string. Option and sign entries carry a mutable selected flag, the only state these types let
 * callers change. The sign groups and their entries implement Parcelable so they can travel in a
 * Parcel. A Parcel stores values by position, not by name, so the write side and the read side
 * must list fields in the same order.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexBean;
import java.util.ArrayList;
import java.util.List;

public class TwoWheeledConditionResult extends RBResponse {
    private DataData data;

    public DataData getData() {
        return data;
    }

    public static class DataData {
        private ConditionData condition;
        private List<SeriesListData> seriesList;
        /**
         * Kept as a string exactly as the response gives it; a caller that needs a number must
         * parse it and handle a null or non-numeric value.
         */
        private String total;

        public ConditionData getCondition() {
            return condition;
        }

        public List<SeriesListData> getSeriesList() {
            return seriesList;
        }

        public String getTotal() {
            return total;
        }

        public static class ConditionData {
            private SortData battery;
            private SortData car_type;
            private SortData mileage;
            private SortData price;
            /**
             * Declared as ArrayList rather than List, so getSigns hands back the concrete type
             * without a cast.
             */
            private ArrayList<SignsData> signs;
            private SortData sort;

            public SortData getBattery() {
                return battery;
            }

            public SortData getCar_type() {
                return car_type;
            }

            public SortData getMileage() {
                return mileage;
            }

            public SortData getPrice() {
                return price;
            }

            public ArrayList<SignsData> getSigns() {
                return signs;
            }

            public SortData getSort() {
                return sort;
            }

            public static class SignsData extends BaseIndexBean implements Parcelable {
                private String letter;
                private List<SignListData> signList;

                public SignsData() {
                }

                public String getLetter() {
                    return letter;
                }

                public List<SignListData> getSignList() {
                    return signList;
                }

                @Override
                public String getSuspensionTag() {
                    return letter;
                }

                /**
                 * Reads in the order writeToParcel writes: the letter first, then the entry list.
                 * createTypedArrayList rebuilds each element through SignListData.CREATOR, and it
                 * gives back null when a null list was written.
                 */
                protected SignsData(Parcel in) {
                    letter = in.readString();
                    signList = in.createTypedArrayList(SignListData.CREATOR);
                }

                /**
                 * Zero means the parcel holds no file descriptors.
                 */
                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(letter);
                    // writeTypedList calls each entry's own writeToParcel, so SignListData's field
                    // order is nested inside this one.
                    dest.writeTypedList(signList);
                }

                /**
                 * Code that reads a Parcel looks up this static CREATOR field to rebuild
                 * SignsData; newArray only allocates an array of the given size filled with nulls.
                 */
                public static final Parcelable.Creator<SignsData> CREATOR = new Parcelable.Creator<SignsData>() {
                    @Override
                    public SignsData createFromParcel(Parcel in) {
                        return new SignsData(in);
                    }

                    @Override
                    public SignsData[] newArray(int size) {
                        return new SignsData[size];
                    }
                };

                public static class SignListData implements Parcelable {
                    private String imgurl;
                    private String signname;
                    private String type;
                    private String value;
                    /**
                     * Changed only through setSelected, and kept across a Parcel round trip as one
                     * byte.
                     */
                    private boolean selected;

                    public SignListData() {
                    }

                    public String getImgurl() {
                        return imgurl;
                    }

                    public String getSignname() {
                        return signname;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getValue() {
                        return value;
                    }

                    public boolean isSelected() {
                        return selected;
                    }

                    public void setSelected(boolean selected) {
                        this.selected = selected;
                    }

                    /**
                     * Must read the four strings and the byte in exactly the order writeToParcel
                     * writes them. Swapping two strings would silently exchange their values, and
                     * reading the byte at another point would shift every field after it.
                     */
                    protected SignListData(Parcel in) {
                        imgurl = in.readString();
                        signname = in.readString();
                        type = in.readString();
                        value = in.readString();
                        // Any nonzero byte counts as true, although writeToParcel only ever writes
                        // 1 or 0.
                        selected = in.readByte() != 0;
                    }

                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        dest.writeString(imgurl);
                        dest.writeString(signname);
                        dest.writeString(type);
                        dest.writeString(value);
                        // The flag goes out as one byte, true as 1 and false as 0, matching the
                        // read in the Parcel constructor.
                        dest.writeByte((byte) (selected ? 1 : 0));
                    }

                    public static final Parcelable.Creator<SignListData> CREATOR = new Parcelable.Creator<SignListData>() {
                        @Override
                        public SignListData createFromParcel(Parcel in) {
                            return new SignListData(in);
                        }

                        @Override
                        public SignListData[] newArray(int size) {
                            return new SignListData[size];
                        }
                    };
                }
            }

            /**
             * One filter dimension: a list of options, each with display text, a type, a value and
             * its own selected flag. The same shape serves battery, car type, mileage, price and
             * sort.
             */
            public static class SortData {
                private List<OptionData> option;

                public List<OptionData> getOption() {
                    return option;
                }

                public static class OptionData {
                    private String txt;
                    private String type;
                    private String value;
                    /**
                     * Setting this flag on one option does not clear the flags on the other
                     * options in the list, so if only one option should be selected, the caller
                     * must enforce it.
                     */
                    private boolean selected;

                    public String getTxt() {
                        return txt;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getValue() {
                        return value;
                    }

                    public boolean isSelected() {
                        return selected;
                    }

                    public void setSelected(boolean selected) {
                        this.selected = selected;
                    }
                }
            }
        }

        /**
         * One series in the results: an image URL, a name, price text and a value string, all read
         * through getters only.
         */
        public static class SeriesListData {
            private String imgurl;
            private String name;
            private String price;
            private String value;

            public String getImgurl() {
                return imgurl;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
