/*
 * Describes one storage partition as a Parcelable: status, total, free and used counts, type,
 * index and default flag, with formatted size strings and value equality. status defaults to the
 * MOUNT_OK code and selected to false. Neither is written to or read from a Parcel, so a parcelled
 * copy gets those defaults back. equals and hashCode use total, free, used, storageType,
 * storageIndex and status, and leave out selected and defaultStorage.
 */
package com.briririo.p2p.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

import app.memorycard.status.MemoryCardPartitionStatus;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

public class AppStorageInfo implements Parcelable {
    public int status = MemoryCardPartitionStatus.MEMORY_CARD_PARTITION_STATUS_MOUNT_OK.code;
    public int total; //全部可用内存
    public int free;  //剩余内存
    public int used;   //已用内存
    public int storageType; //存储的类型
    public boolean selected;
    public int storageIndex; //存储盘的index
    public boolean defaultStorage; //是否为默认存储

    public AppStorageInfo() {
    }

    /**
     * Reads in the order writeToParcel writes: five ints, then one byte for defaultStorage.
     */
    public AppStorageInfo(Parcel in) {
        total = in.readInt();
        free = in.readInt();
        used = in.readInt();
        storageType = in.readInt();
        storageIndex = in.readInt();
        defaultStorage = in.readByte() != 0;
    }

    public static final Creator<AppStorageInfo> CREATOR = new Creator<AppStorageInfo>() {
        @Override
        public AppStorageInfo createFromParcel(Parcel in) {
            return new AppStorageInfo(in);
        }

        @Override
        public AppStorageInfo[] newArray(int size) {
            return new AppStorageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.free);
        dest.writeInt(this.used);
        dest.writeInt(this.storageType);
        dest.writeInt(this.storageIndex);
        // The boolean travels as one byte, 1 for true and 0 for false; readers treat any nonzero
        // byte as true.
        dest.writeByte(defaultStorage ? (byte) 1 : 0);
    }

    public void readFromParcel(Parcel source) {
        this.total = source.readInt();
        this.free = source.readInt();
        this.used = source.readInt();
        this.storageType = source.readInt();
        this.storageIndex = source.readInt();
        this.defaultStorage = source.readByte() != 0;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AppStorageInfo{");
        sb.append("total=").append(total);
        sb.append(", free=").append(free);
        sb.append(", used=").append(used);
        sb.append(", storageType=").append(storageType);
        sb.append(", storageIndex=").append(storageIndex);
        sb.append(", defaultStorage=").append(defaultStorage);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Divides by 1024 as a float and rounds half-even to two places. For example, total 3072 gives
     * 3.00G and 1536 gives 1.50G.
     */
    public String getTotalFormatStr() {
        return BigDecimal.valueOf(total / 1024F).setScale(2, RoundingMode.HALF_EVEN).toString()+"G";
    }

    public String getFreeFormatStr() {
        return BigDecimal.valueOf(free / 1024F).setScale(2, RoundingMode.HALF_EVEN).toString()+"G";
    }
    public String getUsedFormatStr() {
        // Derives used from total minus free rather than reading the used field, so the two can
        // differ. For example, total 2048 and free 512 give 1.50G.
        return BigDecimal.valueOf((total-free) / 1024F).setScale(2, RoundingMode.HALF_EVEN).toString()+"G";
    }

    /**
     * 比较；比较指定的对象与此对象是否相等。当满足以下条件时才返回true，否则返回false：
     * 1. 参数obj不为空
     * 2. 参数obj的类型为AppStorageInfo
     * 3. 参数obj与本对象的total、free、used、storageType、storageIndex、status相等
     *
     * @param obj 被参照比较的对象
     * @return boolean
     */
    @Override
    public boolean equals(Object obj) {
        // 当参数对象是本对象时返回true
        if (this == obj) {
            return true;
        }
        // 当比较对象为空 或者类型不一致是，返回false
        if (obj == null || AppStorageInfo.class != obj.getClass()) {
            return false;
        }
        // 强制转换成去当前对象
        AppStorageInfo other = (AppStorageInfo) obj;
        // 比较各属性值
        return this.total == other.total && this.free == other.free && this.used == other.used && this.storageType == other.storageType && this.storageIndex == other.storageIndex && status == other.status;
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal objects always hash equally.
        return Objects.hash(total, free, used, storageType, storageIndex, status);
    }
}
