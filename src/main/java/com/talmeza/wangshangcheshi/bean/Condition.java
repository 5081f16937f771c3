/*
 * Mutable name/type/value triple of strings that can be passed through Android Parcels.
 * writeToParcel writes the three strings, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.talmeza.wangshangcheshi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Condition implements Parcelable {
    private String name;
    private String type;
    private String value;

    public Condition() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Reads must follow the write order name, type, value. Because the parcel stores only
     * positions, swapping two reads would, for example, put the type string into name.
     */
    protected Condition(Parcel in) {
        name = in.readString();
        type = in.readString();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(value);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances. newArray
     * returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<Condition> CREATOR = new Parcelable.Creator<Condition>() {
        @Override
        public Condition createFromParcel(Parcel in) {
            return new Condition(in);
        }

        @Override
        public Condition[] newArray(int size) {
            return new Condition[size];
        }
    };
}
