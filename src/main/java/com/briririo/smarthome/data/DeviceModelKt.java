/*
 * Reads a DeviceModel's onlineFlag: 1 means online and 0 means offline; null or any other value
 * makes both checks return false.
 */
package com.briririo.smarthome.data;

public final class DeviceModelKt {
    public static final boolean onLine(DeviceModel $this$onLine) {
        Integer onlineFlag = $this$onLine.getOnlineFlag();
        return onlineFlag != null && onlineFlag == 1;
    }

    public static final boolean offLine(DeviceModel $this$offLine) {
        Integer onlineFlag = $this$offLine.getOnlineFlag();
        return onlineFlag != null && onlineFlag == 0;
    }
}
