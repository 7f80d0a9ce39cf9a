/*
 * Carries one reported value with its tp, name, unit and scale, and moves it through an Android
 * Parcel. writeToParcel writes tp, name, value, unit and scale, and the Parcel constructor reads
 * them back in that same order, which both sides must keep. scale is 1 until set, and value starts
 * at 0.0.
 */
package com.briririo.smarthome.data;

import android.os.Parcel;
import android.os.Parcelable;

public class ReportDataCardModel implements Parcelable {
    /**
     * Android finds this static CREATOR to rebuild instances; newArray only allocates an array of
     * the requested size, filled with null.
     */
    public static final Parcelable.Creator<ReportDataCardModel> CREATOR = new Parcelable.Creator<ReportDataCardModel>() {
        @Override
        public ReportDataCardModel createFromParcel(Parcel parcel) {
            return new ReportDataCardModel(parcel);
        }

        @Override
        public ReportDataCardModel[] newArray(int size) {
            return new ReportDataCardModel[size];
        }
    };
    public String name;
    public int scale;
    public String tp;
    public String unit;
    public double value;

    public ReportDataCardModel() {
        this.scale = 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() {
        return this.name;
    }

    public int getScale() {
        return this.scale;
    }

    public String getTp() {
        return this.tp;
    }

    public String getUnit() {
        return this.unit;
    }

    public double getValue() {
        return this.value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setTp(String tp) {
        this.tp = tp;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ReportDataCardModel{tp='");
        sb.append(this.tp);
        sb.append("', name='");
        sb.append(this.name);
        sb.append("', value=");
        sb.append(this.value);
        sb.append(", unit='");
        sb.append(this.unit);
        sb.append("', scale=");
        sb.append(this.scale);
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.tp);
        parcel.writeString(this.name);
        parcel.writeDouble(this.value);
        parcel.writeString(this.unit);
        parcel.writeInt(this.scale);
    }

    public ReportDataCardModel(Parcel parcel) {
        // Sets the same default as the no-argument constructor, but the readInt below always
        // overwrites it, so the parcel's stored scale wins, even when it is 0.
        this.scale = 1;
        this.tp = parcel.readString();
        this.name = parcel.readString();
        // value is read third because it was written third, between name and unit.
        this.value = parcel.readDouble();
        this.unit = parcel.readString();
        this.scale = parcel.readInt();
    }
}
