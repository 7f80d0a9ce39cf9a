/*
 * Ties one work mode's settings to a device and a model: company, device product id, mode id,
 * model code and version, and the WorkModeModel values themselves. It carries the same mode data
 * as a WorkModeListModel entry, but this class has no display state. modeId is a primitive int
 * here and defaults to 0, whereas WorkModeListModel keeps it as a nullable Integer, so code moving
 * values between the two must handle a null id.
 */
package com.briririo.smarthome.data.workmode;

import java.io.Serializable;

public final class ModeDataModel implements Serializable {

    public String corp;
    public String devicePid;
    public int modeId;
    public String modelCode;
    public String modelVersion;
    /**
     * Null until set; toString prints its full nested contents.
     */
    public WorkModeModel modeData;

    public final String getCorp() {
        return corp;
    }

    public final void setCorp(String corp) {
        this.corp = corp;
    }

    public final String getDevicePid() {
        return devicePid;
    }

    public final void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public final int getModeId() {
        return modeId;
    }

    public final void setModeId(int modeId) {
        this.modeId = modeId;
    }

    public final String getModelCode() {
        return modelCode;
    }

    public final void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public final String getModelVersion() {
        return modelVersion;
    }

    public final void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    public final WorkModeModel getModeData() {
        return modeData;
    }

    public final void setModeData(WorkModeModel modeData) {
        this.modeData = modeData;
    }

    @Override
    public String toString() {
        return "ModeDataModel(corp=" + corp +
                ", devicePid=" + devicePid +
                ", modeId=" + modeId +
                ", modelCode=" + modelCode +
                ", modelVersion=" + modelVersion +
                ", modeData=" + modeData +
                ')';
    }


}
