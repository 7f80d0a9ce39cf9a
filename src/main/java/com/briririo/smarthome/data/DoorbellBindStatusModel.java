/*
 * Holds one doorbell-to-lock binding record as public fields with matching accessors and no logic
 * of its own. It is Serializable, and every field starts as null or false until something sets it.
 */
package com.briririo.smarthome.data;

import java.io.Serializable;

public class DoorbellBindStatusModel implements Serializable {
    /**
     * 门锁pid
     */
    public String lockPid;
    /**
     * 门铃pid
     */
    public String dbPid;

    /**
     * The accessors expose this flag as a bean property named bind (isBind and setBind), not
     * isBind.
     */
    public boolean isBind;
    /**
     * 猫眼锁定默认布防设备的Mac
     **/
    public String fbMac;
    /**
     * 门铃名
     **/
    public String dbName;
    /**
     * 门锁名
     **/
    public String lockName;

    /**
     * 门锁mac地址
     */
    public String lockMac;


    public String getDbName() {
        return dbName;
    }

    public String getDbPid() {
        return dbPid;
    }

    public String getFbMac() {
        return fbMac;
    }

    public String getLockMac() {
        return lockMac;
    }

    public String getLockName() {
        return lockName;
    }

    public String getLockPid() {
        return lockPid;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setDbPid(String dbPid) {
        this.dbPid = dbPid;
    }

    public void setFbMac(String fbMac) {
        this.fbMac = fbMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public void setLockPid(String lockPid) {
        this.lockPid = lockPid;
    }

    @Override
    public String toString() {
        // Prints all seven fields, with strings quoted so that null shows as 'null' and empty as
        // ''. The output is labelled DoorbellBindStatusBean, not with this class's name.
        return "DoorbellBindStatusBean{" +
                "dbPid='" + dbPid + '\'' +
                ", isBind=" + isBind +
                ", fbMac='" + fbMac + '\'' +
                ", lockPid='" + lockPid + '\'' +
                ", dbName='" + dbName + '\'' +
                ", lockName='" + lockName + '\'' +
                ", lockMac='" + lockMac + '\'' +
                '}';
    }
}
