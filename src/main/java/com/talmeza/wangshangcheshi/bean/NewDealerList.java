/*
 * Represents a dealer list response: an ArrayList of DataBean records plus a boolean status flag.
 * Each DataBean can be written to and rebuilt from an Android Parcel, so a record can be passed
 * between components, for example inside a Bundle or Intent. writeToParcel and the Parcel
 * constructor must handle the eleven fields in the same order, nine strings then two doubles.
 * Otherwise values land in the wrong fields when read back.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class NewDealerList extends RBResponse {
    /**
     * Declared as ArrayList rather than List, which matches Android APIs such as
     * Bundle.putParcelableArrayList that take an ArrayList of Parcelables.
     */
    private ArrayList<DataBean> data;
    private boolean status;

    public ArrayList<DataBean> getData() {
        return data;
    }

    public boolean isStatus() {
        return status;
    }

    public static class DataBean implements Parcelable {
        private String address;
        private String brandshop;
        private String costatus;
        private String kind_str;
        private String km;
        private String prdid;
        private String sellerid;
        private String sellername;
        private String telephone;
        private double x;
        private double y;

        /**
         * Public no-arg constructor creates an empty record: every string stays null and x and y
         * stay 0.0 until set from outside.
         */
        public DataBean() {
        }

        public String getAddress() {
            return address;
        }

        public String getBrandshop() {
            return brandshop;
        }

        public String getCostatus() {
            return costatus;
        }

        public String getKind_str() {
            return kind_str;
        }

        public String getKm() {
            return km;
        }

        public String getPrdid() {
            return prdid;
        }

        public String getSellerid() {
            return sellerid;
        }

        public String getSellername() {
            return sellername;
        }

        public String getTelephone() {
            return telephone;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. A string written as null
         * comes back as null from readString, so null fields survive the round trip.
         */
        protected DataBean(Parcel in) {
            address = in.readString();
            brandshop = in.readString();
            costatus = in.readString();
            kind_str = in.readString();
            km = in.readString();
            prdid = in.readString();
            sellerid = in.readString();
            sellername = in.readString();
            telephone = in.readString();
            x = in.readDouble();
            y = in.readDouble();
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the strings before the two doubles. Adding a field means inserting it at the same
         * position here and in the Parcel constructor, or every later field shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeString(brandshop);
            dest.writeString(costatus);
            dest.writeString(kind_str);
            dest.writeString(km);
            dest.writeString(prdid);
            dest.writeString(sellerid);
            dest.writeString(sellername);
            dest.writeString(telephone);
            dest.writeDouble(x);
            dest.writeDouble(y);
        }

        /**
         * Android looks up this static CREATOR by name when unparcelling. createFromParcel
         * delegates to the Parcel constructor, and newArray allocates an array of the requested
         * size filled with nulls.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
