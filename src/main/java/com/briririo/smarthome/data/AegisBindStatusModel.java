/*
 * Describes how one lock stands against a db device, with lock MAC, lock user, user, selection
 * flag and two version strings. Three constructors fill different subsets of fields. Any field a
 * constructor skips keeps its Java default: null for strings and false for isBind and isSelect.
 * Identity for equals and hashCode rests on lockPid alone, so lists and hash-based collections
 * treat records with the same lockPid as one, whatever their other fields hold.
 */
package com.briririo.smarthome.data;

import java.io.Serializable;
import java.util.Objects;

public class AegisBindStatusModel implements Serializable {
    public String dbPid;
    public boolean isBind;
    public String fbMac;
    public String lockPid;
    public String dbName;
    public String lockName;
    public String lockMac;
    public String lockUserId;
    /**
     * No constructor sets this flag, so it starts false and changes only through setSelect or a
     * direct field write.
     */
    public boolean isSelect;
    public String aegisVersion;
    public String hubVersion;

    public String userId;

    public String getAegisVersion() {
        return aegisVersion;
    }

    public void setAegisVersion(String aegisVersion) {
        this.aegisVersion = aegisVersion;
    }

    /**
     * Lock-side constructor that also records aegisVersion and hubVersion; dbPid, dbName, fbMac,
     * isBind and isSelect stay at their defaults.
     */
    public AegisBindStatusModel(String lockPid,
                                String lockName,
                                String lockMac,
                                String lockUserId,
                                String aegisVersion,
                                String hubVersion,
                                String userId) {
        this.lockPid = lockPid;
        this.lockName = lockName;
        this.lockMac = lockMac;
        this.lockUserId = lockUserId;
        this.aegisVersion = aegisVersion;
        this.hubVersion = hubVersion;
        this.userId = userId;
    }

    /**
     * Db-side constructor. lockPid stays null here, so every instance built this way equals every
     * other instance whose lockPid is null, because Objects.equals treats two nulls as equal.
     */
    public AegisBindStatusModel(String dbPid,
                                String dbName,
                                String lockUserId,
                                String userId) {
        this.dbPid = dbPid;
        this.dbName = dbName;
        this.lockUserId = lockUserId;
        this.userId = userId;
    }

    /**
     * Same as the seven-argument lock constructor but without the two versions, which stay null.
     */
    public AegisBindStatusModel(String lockPid,
                                String lockName,
                                String lockMac,
                                String lockUserId,
                                String userId) {
        this.lockPid = lockPid;
        this.lockName = lockName;
        this.lockMac = lockMac;
        this.lockUserId = lockUserId;
        this.userId = userId;
    }

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public String getLockUserId() {
        return lockUserId;
    }

    public void setLockUserId(String lockUserId) {
        this.lockUserId = lockUserId;
    }

    public String getDbPid() {
        return dbPid;
    }

    public void setDbPid(String dbPid) {
        this.dbPid = dbPid;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    public String getFbMac() {
        return fbMac;
    }

    public void setFbMac(String fbMac) {
        this.fbMac = fbMac;
    }

    public String getLockPid() {
        return lockPid;
    }

    public void setLockPid(String lockPid) {
        this.lockPid = lockPid;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public String getLockName() {
        return lockName;
    }

    public void setLockName(String lockName) {
        this.lockName = lockName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getHubVersion() {
        return hubVersion;
    }

    public void setHubVersion(String hubVersion) {
        this.hubVersion = hubVersion;
    }

    public String getUserId(){
        return userId;
    }

    public void setUserId(String userId){
        this.userId=userId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Using getClass rather than instanceof means a subclass instance never equals an
        // AegisBindStatusModel, even when both have the same lockPid.
        if (o == null || AegisBindStatusModel.class != o.getClass()) {
            return false;
        }
        AegisBindStatusModel model = (AegisBindStatusModel) o;
        // Only lockPid is compared. For example, two records with lockPid "A" but different dbPid
        // and isBind values are equal.
        return Objects.equals(lockPid, model.lockPid);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal objects always share a hash.
        // A null lockPid hashes to 31, since Objects.hash computes 31 * 1 + 0.
        return Objects.hash(lockPid);
    }

    @Override
    public String toString() {
        return "AegisBindStatusModel{" +
                "dbPid='" + dbPid + '\'' +
                ", isBind=" + isBind +
                ", fbMac='" + fbMac + '\'' +
                ", lockPid='" + lockPid + '\'' +
                ", dbName='" + dbName + '\'' +
                ", lockName='" + lockName + '\'' +
                ", lockMac='" + lockMac + '\'' +
                ", lockUserId='" + lockUserId + '\'' +
                ", isSelect=" + isSelect +
                ", aegisVersion='" + aegisVersion + '\'' +
                ", hubVersion='" + hubVersion + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
