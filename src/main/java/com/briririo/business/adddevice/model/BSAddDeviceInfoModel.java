/*
 * Serializable bean of device details (name, identity, version, credentials, country, timezone,
 * bind time); every field is public and also has a plain getter and setter that does no checking.
 */
package com.briririo.business.adddevice.model;

import java.io.Serializable;

public class BSAddDeviceInfoModel implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after compatible class changes, because
     * Java serialization compares this value on read.
     */
    public static final long serialVersionUID = 1L;

    /**
     * A boxed Double, so the timezone can be null when unset instead of defaulting to 0.0.
     */
    public Double timezone;
    public String deviceName;
    public String securityCode;
    public String country;
    /**
     * Kept as a String; no date parsing or format check happens here.
     */
    public String bindTime;
    public String pid;
    public String deviceVersion;
    public String modelCode;
    /**
     * All String fields start as null until set, so callers must handle null from the getters.
     */
    public String deviceId;
    public String devicePassword;

    public Double getTimezone() {
        return timezone;
    }

    public void setTimezone(Double timezone) {
        this.timezone = timezone;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getBindTime() {
        return bindTime;
    }

    public void setBindTime(String bindTime) {
        this.bindTime = bindTime;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }
}
