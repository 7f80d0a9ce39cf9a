/*
 * Holds the list of average report cards and carries it between Android components as a Parcelable
 * through its CREATOR.
 */
package com.briririo.smarthome.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BatteryReportAverageModel implements Parcelable {
    //平均值
    public List<ReportDataCardModel> avgItems;

    public BatteryReportAverageModel() {

    }

    public BatteryReportAverageModel(Parcel in) {
        // Rebuilds each item with ReportDataCardModel.CREATOR. A list written as null is read back
        // as null, and an empty list comes back as an empty ArrayList.
        avgItems = in.createTypedArrayList(ReportDataCardModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the list length and then each item, which is the format createTypedArrayList
        // reads back in the Parcel constructor.
        dest.writeTypedList(avgItems);
    }

    public static final Creator<BatteryReportAverageModel> CREATOR = new Creator<BatteryReportAverageModel>() {
        @Override
        public BatteryReportAverageModel createFromParcel(Parcel in) {
            return new BatteryReportAverageModel(in);
        }

        @Override
        public BatteryReportAverageModel[] newArray(int size) {
            return new BatteryReportAverageModel[size];
        }
    };

    public List<ReportDataCardModel> getAvgItems() {
        return avgItems;
    }

    public void setAvgItems(List<ReportDataCardModel> avgItems) {
        this.avgItems = avgItems;
    }

    @Override
    public String toString() {
        return "BatteryReportAverageModel{" +
                "avgItems=" + avgItems +
                '}';
    }
}
