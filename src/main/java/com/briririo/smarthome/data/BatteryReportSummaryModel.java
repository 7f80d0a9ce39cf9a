/*
 * Bundles a battery summary with today's report cards and passes both between Android components
 * as Parcelables. The outer model writes the Summery as a nested Parcelable and then the typed
 * list. Its Parcel constructor reads them back in that order, using Summery's class loader and
 * ReportDataCardModel's CREATOR. Summery writes its six fields into the parcel itself, so its read
 * and write orders must stay identical.
 */
package com.briririo.smarthome.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BatteryReportSummaryModel implements Parcelable {
    public Summery summary;
    //今天的数据
    public List<ReportDataCardModel> todayItems;

    /**
     * Leaves summary and todayItems null; writeToParcel accepts both as null.
     */
    public BatteryReportSummaryModel() {

    }

    public BatteryReportSummaryModel(Parcel in) {
        // readParcelable needs a class loader that can resolve Summery, because the nested object
        // is written together with its class name. A summary written as null comes back as null.
        summary = in.readParcelable(Summery.class.getClassLoader());
        // Read second because writeToParcel writes the list after the summary.
        todayItems = in.createTypedArrayList(ReportDataCardModel.CREATOR);
    }

    public static final Creator<BatteryReportSummaryModel> CREATOR = new Creator<BatteryReportSummaryModel>() {
        @Override
        public BatteryReportSummaryModel createFromParcel(Parcel in) {
            return new BatteryReportSummaryModel(in);
        }

        @Override
        public BatteryReportSummaryModel[] newArray(int size) {
            return new BatteryReportSummaryModel[size];
        }
    };

    public Summery getSummary() {
        return summary;
    }

    public void setSummary(Summery summary) {
        this.summary = summary;
    }

    public List<ReportDataCardModel> getTodayItems() {
        return todayItems;
    }

    public void setTodayItems(List<ReportDataCardModel> todayItems) {
        this.todayItems = todayItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(summary, flags);
        dest.writeTypedList(todayItems);
    }

    @Override
    public String toString() {
        return "BatteryReportSummaryModel{" +
                "summary=" + summary +
                ", todayItems=" + todayItems +
                '}';
    }

    /**
     * Static, so CREATOR can build it without an outer BatteryReportSummaryModel instance. Every
     * field is a primitive or a string, so the whole summary is copied by value into the parcel.
     */
    public static class Summery implements Parcelable {
        public int powerMode;      //电量模式
        public String powerModeStr;//电池模式描述
        public int battery; //电量
        public long rechargeTime; //充电提醒
        public int leftDays;   //剩余天数
        public int useDays;    //使用天数

        /**
         * Leaves every number at 0 and powerModeStr null until they are set.
         */
        public Summery() {
        }

        /**
         * Order is int, string, int, long, int, int. rechargeTime is the only long, and reading it
         * with readInt would shift leftDays and useDays onto the wrong bytes.
         */
        public Summery(Parcel in) {
            powerMode = in.readInt();
            powerModeStr = in.readString();
            battery = in.readInt();
            rechargeTime = in.readLong();
            leftDays = in.readInt();
            useDays = in.readInt();
        }

        /**
         * Android finds this field by name when unparcelling a Summery, including the nested read
         * in the outer Parcel constructor.
         */
        public static final Creator<Summery> CREATOR = new Creator<Summery>() {
            @Override
            public Summery createFromParcel(Parcel in) {
                return new Summery(in);
            }

            @Override
            public Summery[] newArray(int size) {
                return new Summery[size];
            }
        };

        public int getPowerMode() {
            return powerMode;
        }

        public void setPowerMode(int powerMode) {
            this.powerMode = powerMode;
        }

        public String getPowerModeStr() {
            return powerModeStr;
        }

        public void setPowerModeStr(String powerModeStr) {
            this.powerModeStr = powerModeStr;
        }

        public int getBattery() {
            return battery;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        public long getRechargeTime() {
            return rechargeTime;
        }

        public void setRechargeTime(long rechargeTime) {
            this.rechargeTime = rechargeTime;
        }

        public int getLeftDays() {
            return leftDays;
        }

        public void setLeftDays(int leftDays) {
            this.leftDays = leftDays;
        }

        public int getUseDays() {
            return useDays;
        }

        public void setUseDays(int useDays) {
            this.useDays = useDays;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must mirror the Parcel constructor field for field, including the long width of
            // rechargeTime.
            dest.writeInt(powerMode);
            dest.writeString(powerModeStr);
            dest.writeInt(battery);
            dest.writeLong(rechargeTime);
            dest.writeInt(leftDays);
            dest.writeInt(useDays);
        }

        @Override
        public String toString() {
            return "Summery{" +
                    "powerMode=" + powerMode +
                    ", powerModeStr='" + powerModeStr + '\'' +
                    ", battery=" + battery +
                    ", rechargeTime=" + rechargeTime +
                    ", leftDays=" + leftDays +
                    ", useDays=" + useDays +
                    '}';
        }
    }
}
