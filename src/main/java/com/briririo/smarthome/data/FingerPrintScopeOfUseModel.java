/*
 * Holds fingerprint scope switches for a lock and a doorbell, identified by their pids and a mac,
 * with each switch kept as a raw string. The class only stores and returns values; callers decide
 * what each switch string means. Unlike its neighbours, it is neither Serializable nor Parcelable.
 */
package com.briririo.smarthome.data;

public final class FingerPrintScopeOfUseModel {
    /**
     * Switch states are Strings, not booleans, and nothing here checks or normalises their values.
     */
    public String defendedSwitch;
    public String doorbellPid;
    public String lockDevicePid;
    public String lockSwitch;
    public String mac;
    public String undefendedSwitch;

    public final String getDefendedSwitch() {
        return this.defendedSwitch;
    }

    public final String getDoorbellPid() {
        return this.doorbellPid;
    }

    public final String getLockDevicePid() {
        return this.lockDevicePid;
    }

    public final String getLockSwitch() {
        return this.lockSwitch;
    }

    public final String getMac() {
        return this.mac;
    }

    public final String getUndefendedSwitch() {
        return this.undefendedSwitch;
    }

    public final void setDefendedSwitch(String defendedSwitch) {
        this.defendedSwitch = defendedSwitch;
    }

    public final void setDoorbellPid(String doorbellPid) {
        this.doorbellPid = doorbellPid;
    }

    public final void setLockDevicePid(String lockDevicePid) {
        this.lockDevicePid = lockDevicePid;
    }

    public final void setLockSwitch(String lockSwitch) {
        this.lockSwitch = lockSwitch;
    }

    public final void setMac(String mac) {
        this.mac = mac;
    }

    public final void setUndefendedSwitch(String undefendedSwitch) {
        this.undefendedSwitch = undefendedSwitch;
    }

    public String toString() {
        // The output is labelled FingerSettingSwitchStatusModel rather than this class's name, so
        // logs must be searched for that label.
        return "FingerSettingSwitchStatusModel{lockSwitch='" + this.lockSwitch + "', lockDevicePid='" + this.lockDevicePid + "', doorbellPid='" + this.doorbellPid + "', undefendedSwitch='" + this.undefendedSwitch + "', mac='" + this.mac + "', defendedSwitch='" + this.defendedSwitch + "'}";
    }
}
