/*
 * Holds an offline key string and a tinyuid, both null after the no-argument constructor, with
 * getters and setters. The class implements neither Parcelable nor Serializable.
 */
package com.briririo.smarthome.data;

public final class OfflineKeyModel {
    /** 离线钥匙 */
    public String offlineKey;
    public String tinyuid;

    public OfflineKeyModel() {
        this(null, null);
    }

    public OfflineKeyModel(String offlineKey, String tinyuid) {
        this.offlineKey = offlineKey;
        this.tinyuid = tinyuid;
    }

    public final String getOfflineKey() {
        return this.offlineKey;
    }

    public final void setOfflineKey(String offlineKey) {
        this.offlineKey = offlineKey;
    }

    public final String getTinyuid() {
        return this.tinyuid;
    }

    public final void setTinyuid(String tinyuid) {
        this.tinyuid = tinyuid;
    }

    public String toString() {
        // The output is labelled OfflineKeyResp rather than with the class name, so logs show that
        // label for these objects.
        return "OfflineKeyResp{" +
                "offlineKey='" + this.offlineKey + '\'' +
                ", tinyuid='" + this.tinyuid + '\'' +
                '}';
    }
}
