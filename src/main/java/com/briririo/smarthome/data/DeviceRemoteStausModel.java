/*
 * Holds one remote status snapshot for a device in sixteen fields. lockStatus, doorStatus and
 * battery are ints and the rest are strings, covering humi, temp, three leave values, version,
 * modules, currentTime, mute, a fingerprint scene and password and fingerprint counters. It is
 * Serializable and exposes every field both publicly and through getters and setters. The inner
 * Module type pairs a deviceId with a modelCode.
 */
package com.briririo.smarthome.data;

import java.io.Serializable;

public final class DeviceRemoteStausModel implements Serializable {
    public String humi;
    public String temp;
    public String leave;
    public String busyLeave;
    public String noreplyLeave;
    /**
     * Field initializers start lockStatus and doorStatus at 2 and battery at -1 rather than 0.
     * These values remain whenever nothing assigns the fields, so readers see them instead of
     * zero.
     */
    public int lockStatus = 2;
    public int doorStatus = 2;
    public int battery = -1;
    public String version;
    /**
     * Kept as a single string; nothing here turns it into Module objects.
     */
    public String modules;
    public String currentTime;
    public String mute;
    public String fingerprintScene;
    public String fingerprintecordedNumber;
    public String passwordEnteredNumber;
    public String validTemporaryPassword;

    public final int getBattery() {
        return this.battery;
    }

    public final String getBusyLeave() {
        return this.busyLeave;
    }

    public final String getCurrentTime() {
        return this.currentTime;
    }

    public final int getDoorStatus() {
        return this.doorStatus;
    }

    public final String getFingerprintScene() {
        return this.fingerprintScene;
    }

    public final String getFingerprintecordedNumber() {
        return this.fingerprintecordedNumber;
    }

    public final String getHumi() {
        return this.humi;
    }

    public final String getLeave() {
        return this.leave;
    }

    public final int getLockStatus() {
        return this.lockStatus;
    }

    public final String getModules() {
        return this.modules;
    }

    public final String getMute() {
        return this.mute;
    }

    public final String getNoreplyLeave() {
        return this.noreplyLeave;
    }

    public final String getPasswordEnteredNumber() {
        return this.passwordEnteredNumber;
    }

    public final String getTemp() {
        return this.temp;
    }

    public final String getValidTemporaryPassword() {
        return this.validTemporaryPassword;
    }

    public final String getVersion() {
        return this.version;
    }

    /**
     * Accepts any int with no range check, so -1 or values above 100 pass through unchanged; the
     * same holds for setDoorStatus and setLockStatus.
     */
    public final void setBattery(int battery) {
        this.battery = battery;
    }

    public final void setBusyLeave(String busyLeave) {
        this.busyLeave = busyLeave;
    }

    public final void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public final void setDoorStatus(int doorStatus) {
        this.doorStatus = doorStatus;
    }

    public final void setFingerprintScene(String fingerprintScene) {
        this.fingerprintScene = fingerprintScene;
    }

    public final void setFingerprintecordedNumber(String fingerprintecordedNumber) {
        this.fingerprintecordedNumber = fingerprintecordedNumber;
    }

    public final void setHumi(String humi) {
        this.humi = humi;
    }

    public final void setLeave(String leave) {
        this.leave = leave;
    }

    public final void setLockStatus(int lockStatus) {
        this.lockStatus = lockStatus;
    }

    public final void setModules(String modules) {
        this.modules = modules;
    }

    public final void setMute(String mute) {
        this.mute = mute;
    }

    public final void setNoreplyLeave(String noreplyLeave) {
        this.noreplyLeave = noreplyLeave;
    }

    public final void setPasswordEnteredNumber(String passwordEnteredNumber) {
        this.passwordEnteredNumber = passwordEnteredNumber;
    }

    public final void setTemp(String temp) {
        this.temp = temp;
    }

    public final void setValidTemporaryPassword(String validTemporaryPassword) {
        this.validTemporaryPassword = validTemporaryPassword;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public String toString() {
        // Prints all sixteen fields in declaration order; Module has its own toString.
        return "DeviceRemoteStausModel(humi=" + this.humi + ", temp=" + this.temp + ", leave=" + this.leave + ", busyLeave=" + this.busyLeave + ", noreplyLeave=" + this.noreplyLeave + ", lockStatus=" + this.lockStatus + ", doorStatus=" + this.doorStatus + ", battery=" + this.battery + ", version=" + this.version + ", modules=" + this.modules + ", currentTime=" + this.currentTime + ", mute=" + this.mute + ", fingerprintScene=" + this.fingerprintScene + ", fingerprintecordedNumber=" + this.fingerprintecordedNumber + ", passwordEnteredNumber=" + this.passwordEnteredNumber + ", validTemporaryPassword=" + this.validTemporaryPassword + ")";
    }

    /**
     * A non-static inner class, so creating a Module needs an enclosing DeviceRemoteStausModel
     * instance (outer.new Module()), and each Module keeps a reference to that instance. The outer
     * class holds no Module field.
     */
    public final class Module {
        public String deviceId;    //模组mac
        public String modelCode;   //模组PID

        public final String getDeviceId() {
            return this.deviceId;
        }

        public final String getModelCode() {
            return this.modelCode;
        }

        public final void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public final void setModelCode(String modelCode) {
            this.modelCode = modelCode;
        }

        public String toString() {
            return "Module{deviceId='" + this.deviceId + "', modelCode='" + this.modelCode + "'}";
        }

        /**
         * Leaves deviceId and modelCode null until the setters or fields are assigned.
         */
        public Module() {
        }
    }
}
