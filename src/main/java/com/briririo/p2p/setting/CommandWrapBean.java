/*
 * Copies identity and credential strings from an endpoint DeviceModel and an optional master
 * DeviceModel into flat public fields with getters and setters, so a commander can be built from
 * one value. The constructor reads the endpoint first, then fills the master fields and overwrites
 * securityCode when a master is given. DeviceCommandHelper builds one of these for each commander
 * it creates.
 */
package com.briririo.p2p.setting;

import com.briririo.smarthome.data.DeviceModel;

/**
 * 构建调用底层的对象
 */
public class CommandWrapBean {
    public String endpointDeviceId;
    public String endpointDeviceMac;
    public String endpointDeviceModelCode;
    public String endpointDevicePid;
    public String endpointDevicePw;
    public String endpointDeviceVersion;
    /**
     * Master fields remain null unless a master model was passed to the constructor.
     */
    public String masterDeviceId;
    public String masterDeviceMac;
    public String masterDeviceModelCode;
    public String masterDevicePid;
    public String masterDevicePw;
    public String masterDeviceVersion;

    /**
     * Holds the owner tinyuid of whichever model was read last in the constructor; setSecurityCode
     * can replace it afterwards.
     */
    public String securityCode;


    /**
     * 主设备可以为空；存在主设备时使用主设备的securityCode
     */
    public CommandWrapBean(DeviceModel endpointDeviceModel, DeviceModel masterDeviceModel) {



        // endpointDeviceModel must be non-null, because this first getter call throws
        // NullPointerException on null; DeviceCommandHelper checks for null before constructing.
        this.endpointDevicePid = endpointDeviceModel.getPid();
        this.endpointDeviceId = endpointDeviceModel.getDeviceId();
        this.endpointDevicePw = endpointDeviceModel.getDevicePassword();
        this.endpointDeviceMac = endpointDeviceModel.getMac();
        this.endpointDeviceModelCode = endpointDeviceModel.getModelCode();
        this.endpointDeviceVersion = endpointDeviceModel.getDeviceVersion();
        // This endpoint value is only the default and survives only when no master is passed.
        this.securityCode = endpointDeviceModel.getOwnerTinyuid();


        // With a master, all six master fields are filled and securityCode is replaced. Without
        // one, they stay null, so callers reading them must handle null.
        if (masterDeviceModel != null) {//存在主设备
            this.masterDevicePid = masterDeviceModel.getPid();
            this.masterDeviceId = masterDeviceModel.getDeviceId();
            this.masterDevicePw = masterDeviceModel.getDevicePassword();
            this.masterDeviceMac = masterDeviceModel.getMac();
            this.masterDeviceModelCode = masterDeviceModel.getModelCode();
            this.masterDeviceVersion = masterDeviceModel.getDeviceVersion();
            // Runs after the endpoint assignment, so the master wins: endpoint owner A and master
            // owner B give securityCode B. If the master's getOwnerTinyuid returns null,
            // securityCode becomes null.
            this.securityCode = masterDeviceModel.getOwnerTinyuid();
        }


    }


    public String getEndpointDeviceId() {
        return endpointDeviceId;
    }

    public String getEndpointDeviceMac() {
        return endpointDeviceMac;
    }

    public String getEndpointDeviceModelCode() {
        return endpointDeviceModelCode;
    }

    public String getEndpointDevicePid() {
        return endpointDevicePid;
    }

    public String getEndpointDevicePw() {
        return endpointDevicePw;
    }

    public String getEndpointDeviceVersion() {
        return endpointDeviceVersion;
    }

    public String getMasterDeviceId() {
        return masterDeviceId;
    }

    public String getMasterDeviceMac() {
        return masterDeviceMac;
    }

    public String getMasterDeviceModelCode() {
        return masterDeviceModelCode;
    }

    public String getMasterDevicePid() {
        return masterDevicePid;
    }

    public String getMasterDevicePw() {
        return masterDevicePw;
    }

    public String getMasterDeviceVersion() {
        return masterDeviceVersion;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setEndpointDeviceId(String endpointDeviceId) {
        this.endpointDeviceId = endpointDeviceId;
    }

    public void setEndpointDeviceMac(String endpointDeviceMac) {
        this.endpointDeviceMac = endpointDeviceMac;
    }

    public void setEndpointDeviceModelCode(String endpointDeviceModelCode) {
        this.endpointDeviceModelCode = endpointDeviceModelCode;
    }

    public void setEndpointDevicePid(String endpointDevicePid) {
        this.endpointDevicePid = endpointDevicePid;
    }

    public void setEndpointDevicePw(String endpointDevicePw) {
        this.endpointDevicePw = endpointDevicePw;
    }

    public void setEndpointDeviceVersion(String endpointDeviceVersion) {
        this.endpointDeviceVersion = endpointDeviceVersion;
    }

    public void setMasterDeviceId(String masterDeviceId) {
        this.masterDeviceId = masterDeviceId;
    }

    public void setMasterDeviceMac(String masterDeviceMac) {
        this.masterDeviceMac = masterDeviceMac;
    }

    public void setMasterDeviceModelCode(String masterDeviceModelCode) {
        this.masterDeviceModelCode = masterDeviceModelCode;
    }

    public void setMasterDevicePid(String masterDevicePid) {
        this.masterDevicePid = masterDevicePid;
    }

    public void setMasterDevicePw(String masterDevicePw) {
        this.masterDevicePw = masterDevicePw;
    }

    public void setMasterDeviceVersion(String masterDeviceVersion) {
        this.masterDeviceVersion = masterDeviceVersion;
    }

    /**
     * Setters only reassign fields on this holder; the DeviceModel objects it was built from are
     * left untouched.
     */
    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }
}
