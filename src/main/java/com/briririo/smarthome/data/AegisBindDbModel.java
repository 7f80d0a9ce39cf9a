/*
 * Holds one binding record that ties a lock (lockPid, lockName) to a db device (dbPid, dbName)
 * with an fbMac and an isBind flag. Fields are public and also reachable through getters and
 * setters, and the class is Serializable, so a record can be passed or stored as a whole. The
 * masked constructor picks a default for each argument and then hands off to the six-argument
 * constructor, which is where every field is assigned.
 */
package com.briririo.smarthome.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

public final class AegisBindDbModel implements Serializable {
    public boolean isBind;
    public String lockPid;
    public String fbMac;
    public String dbPid;
    public String dbName;
    public String lockName;

    public AegisBindDbModel() {
        // Mask 63 is binary 111111, so all six bits are set and every argument is replaced: isBind
        // becomes false and the five strings become null, whatever values are passed here.
        this(false, null, null, null, null, null, 63, null);
    }

    public AegisBindDbModel(boolean isBind, String lockPid, String fbMac, String dbPid, String dbName, String lockName) {
        this.isBind = isBind;
        this.lockPid = lockPid;
        this.fbMac = fbMac;
        this.dbPid = dbPid;
        this.dbName = dbName;
        this.lockName = lockName;
    }

    // Each set bit in mask replaces the matching argument with its default value.
    public AegisBindDbModel(boolean isBind, String lockPid, String fbMac, String dbPid, String dbName, String lockName,
            int mask, DefaultConstructorMarker marker) {
        // Bits follow parameter order: 1 isBind, 2 lockPid, 4 fbMac, 8 dbPid, 0x10 dbName, 0x20
        // lockName. For example, mask 0x06 nulls lockPid and fbMac and keeps the other four
        // arguments. The marker argument is never read.
        this((mask & 1) != 0 ? false : isBind, (mask & 2) != 0 ? null : lockPid, (mask & 4) != 0 ? null : fbMac,
                (mask & 8) != 0 ? null : dbPid, (mask & 0x10) != 0 ? null : dbName,
                (mask & 0x20) != 0 ? null : lockName);
    }

    public final String getDbName() {
        return dbName;
    }

    public final String getDbPid() {
        return dbPid;
    }

    public final String getFbMac() {
        return fbMac;
    }

    public final String getLockName() {
        return lockName;
    }

    public final String getLockPid() {
        return lockPid;
    }

    public final boolean isBind() {
        return isBind;
    }

    public final void setBind(boolean isBind) {
        this.isBind = isBind;
    }

    public final void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public final void setDbPid(String dbPid) {
        this.dbPid = dbPid;
    }

    public final void setFbMac(String fbMac) {
        this.fbMac = fbMac;
    }

    public final void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public final void setLockPid(String lockPid) {
        this.lockPid = lockPid;
    }

    @Override
    public String toString() {
        return "AegisBindDbModel(isBind=" + isBind + ", lockPid=" + lockPid + ", fbMac=" + fbMac + ", dbPid=" + dbPid
                + ", dbName=" + dbName + ", lockName=" + lockName + ")";
    }
}
