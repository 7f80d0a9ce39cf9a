/*
 * Holds one day's report cards together with the statTime they belong to, and moves both between
 * Android components as a Parcelable.
 */
package com.briririo.smarthome.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BatteryReportEveryDayModel implements Parcelable {
    //统计时间
    public long statTime;
    public List<ReportDataCardModel> dayItems;

    public BatteryReportEveryDayModel() {

    }

    public BatteryReportEveryDayModel(Parcel in) {
        // statTime must be read first and as a long, matching writeToParcel; reading it as an int
        // would misalign the list that follows.
        statTime = in.readLong();
        // A null list stays null after the round trip, and an empty list comes back empty.
        dayItems = in.createTypedArrayList(ReportDataCardModel.CREATOR);
    }

    public static final Creator<BatteryReportEveryDayModel> CREATOR = new Creator<BatteryReportEveryDayModel>() {
        @Override
        public BatteryReportEveryDayModel createFromParcel(Parcel in) {
            return new BatteryReportEveryDayModel(in);
        }

        @Override
        public BatteryReportEveryDayModel[] newArray(int size) {
            return new BatteryReportEveryDayModel[size];
        }
    };

    public long getStatTime() {
        return statTime;
    }

    public void setStatTime(long statTime) {
        this.statTime = statTime;
    }

    public List<ReportDataCardModel> getDayItems() {
        return dayItems;
    }

    public void setDayItems(List<ReportDataCardModel> dayItems) {
        this.dayItems = dayItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is what the Parcel constructor depends on: the long statTime first,
        // then the typed list.
        dest.writeLong(statTime);
        dest.writeTypedList(dayItems);
    }

    @Override
    public String toString() {
        return "BatteryReportEveryDayModel{" +
                "statTime=" + statTime +
                ", dayItems=" + dayItems +
                '}';
    }
}
