/*
 * Holder for one device found by a LAN search, with MAC, model code, firmware version, hardware
 * id, platform type, bind state and IP address. The no-arg constructor sets every string to empty
 * and both integers to 0. toString lists all seven fields in declaration order.
 */
package com.briririo.p2p.tutk.command.model;

public final class AiBoxLanSearchDevicesResp {
    public String macAddress;
    public String modelCode;
    public String firmwareVersion;
    public String hardwareId;
    /**
     * Boxed integer code whose values are not interpreted here.
     */
    public Integer platformType;
    /**
     * Bind state is a boxed Integer rather than a boolean, so callers compare numbers and must
     * handle null.
     */
    public Integer isBind;
    public String ipAddress;

    public AiBoxLanSearchDevicesResp() {
        this("", "", "", "", 0, 0, "");
    }

    /**
     * Values are stored as passed, with no null or format check on the address strings.
     */
    public AiBoxLanSearchDevicesResp(String macAddress, String modelCode, String firmwareVersion, String hardwareId, Integer platformType, Integer isBind, String ipAddress) {
        this.macAddress = macAddress;
        this.modelCode = modelCode;
        this.firmwareVersion = firmwareVersion;
        this.hardwareId = hardwareId;
        this.platformType = platformType;
        this.isBind = isBind;
        this.ipAddress = ipAddress;
    }

    public final String getMacAddress() {
        return this.macAddress;
    }

    public final void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public final String getModelCode() {
        return this.modelCode;
    }

    public final void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public final String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public final void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public final String getHardwareId() {
        return this.hardwareId;
    }

    public final void setHardwareId(String hardwareId) {
        this.hardwareId = hardwareId;
    }

    public final Integer getPlatformType() {
        return this.platformType;
    }

    public final void setPlatformType(Integer platformType) {
        this.platformType = platformType;
    }

    /**
     * In spite of its boolean-style name this returns the boxed Integer, which unboxes to 0 from
     * the no-arg constructor and can be null.
     */
    public final Integer isBind() {
        return this.isBind;
    }

    public final void setBind(Integer isBind) {
        this.isBind = isBind;
    }

    public final String getIpAddress() {
        return this.ipAddress;
    }

    public final void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    @Override
    public String toString() {
        // Null fields print as "null" because of string concatenation.
        return "AiBoxLanSearchDevicesResp(macAddress=" + this.macAddress + ", modelCode=" + this.modelCode + ", firmwareVersion=" + this.firmwareVersion + ", hardwareId=" + this.hardwareId + ", platformType=" + this.platformType + ", isBind=" + this.isBind + ", ipAddress=" + this.ipAddress + ')';
    }

}
