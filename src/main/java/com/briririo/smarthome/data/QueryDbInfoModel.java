/*
 * Groups, under a pid and a mac, two parallel sets of binding fields, one prefixed Db and one
 * prefixed Lock. Each set holds a pid, an int status, a long bind time and user, and a long unbind
 * time and user. defence, cancelDefence, status, dbName and dbUid complete the record. The
 * accessors store and return values unchanged, and toString renders all nineteen fields.
 */
package com.briririo.smarthome.data;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes that id, and data serialized before the change no longer deserializes.
 */
public class QueryDbInfoModel implements Serializable {
    public String bindDbPid;
    /**
     * The int and long fields start at 0, so an unset status, flag or time cannot be told from a
     * real zero; String fields start null.
     */
    public int bindDbStatus;
    public long bindDbTime;
    public String bindDbUser;
    public String bindLockPid;
    public int bindLockStatus;
    public long bindLockTime;
    public String bindLockUser;
    public int cancelDefence;
    public String dbName;
    public String dbUid;
    public int defence;
    public String mac;
    public String pid;
    public int status;
    /**
     * Unbind times sit beside bind times with no check between them, so any combination is stored
     * as given, such as an unbind time earlier than the bind time.
     */
    public long unbindDbTime;
    public String unbindDbUser;
    public long unbindLockTime;
    public String unbindLockUser;

    /**
     * The accessors are neither final nor private, so a subclass may override them; toString reads
     * the fields directly and would not reflect such overrides.
     */
    public String getBindDbPid() {
        return this.bindDbPid;
    }

    public int getBindDbStatus() {
        return this.bindDbStatus;
    }

    public long getBindDbTime() {
        return this.bindDbTime;
    }

    public String getBindDbUser() {
        return this.bindDbUser;
    }

    public String getBindLockPid() {
        return this.bindLockPid;
    }

    public int getBindLockStatus() {
        return this.bindLockStatus;
    }

    public long getBindLockTime() {
        return this.bindLockTime;
    }

    public String getBindLockUser() {
        return this.bindLockUser;
    }

    public int getCancelDefence() {
        return this.cancelDefence;
    }

    public String getDbName() {
        return this.dbName;
    }

    public String getDbUid() {
        return this.dbUid;
    }

    public int getDefence() {
        return this.defence;
    }

    public String getMac() {
        return this.mac;
    }

    public String getPid() {
        return this.pid;
    }

    public int getStatus() {
        return this.status;
    }

    public long getUnbindDbTime() {
        return this.unbindDbTime;
    }

    public String getUnbindDbUser() {
        return this.unbindDbUser;
    }

    public long getUnbindLockTime() {
        return this.unbindLockTime;
    }

    public String getUnbindLockUser() {
        return this.unbindLockUser;
    }

    public void setBindDbPid(String bindDbPid) {
        this.bindDbPid = bindDbPid;
    }

    public void setBindDbStatus(int bindDbStatus) {
        this.bindDbStatus = bindDbStatus;
    }

    public void setBindDbTime(long bindDbTime) {
        this.bindDbTime = bindDbTime;
    }

    public void setBindDbUser(String bindDbUser) {
        this.bindDbUser = bindDbUser;
    }

    public void setBindLockPid(String bindLockPid) {
        this.bindLockPid = bindLockPid;
    }

    public void setBindLockStatus(int bindLockStatus) {
        this.bindLockStatus = bindLockStatus;
    }

    public void setBindLockTime(long bindLockTime) {
        this.bindLockTime = bindLockTime;
    }

    public void setBindLockUser(String bindLockUser) {
        this.bindLockUser = bindLockUser;
    }

    public void setCancelDefence(int cancelDefence) {
        this.cancelDefence = cancelDefence;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public void setDbUid(String dbUid) {
        this.dbUid = dbUid;
    }

    public void setDefence(int defence) {
        this.defence = defence;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUnbindDbTime(long unbindDbTime) {
        this.unbindDbTime = unbindDbTime;
    }

    public void setUnbindDbUser(String unbindDbUser) {
        this.unbindDbUser = unbindDbUser;
    }

    public void setUnbindLockTime(long unbindLockTime) {
        this.unbindLockTime = unbindLockTime;
    }

    public void setUnbindLockUser(String unbindLockUser) {
        this.unbindLockUser = unbindLockUser;
    }

    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a null String prints
        // as 'null'. For example, pid "p1" with bindDbStatus 1 gives QueryDbInfoBean{pid='p1',
        // mac='null', bindDbPid='null', bindDbStatus=1, ...
        StringBuilder sb = new StringBuilder();
        // The label reads QueryDbInfoBean rather than the class name, so searches of logged output
        // must use that text.
        sb.append("QueryDbInfoBean{pid='");
        sb.append(this.pid);
        sb.append("', mac='");
        sb.append(this.mac);
        sb.append("', bindDbPid='");
        sb.append(this.bindDbPid);
        sb.append("', bindDbStatus=");
        sb.append(this.bindDbStatus);
        sb.append(", bindDbTime=");
        sb.append(this.bindDbTime);
        sb.append(", bindDbUser='");
        sb.append(this.bindDbUser);
        sb.append("', unbindDbTime=");
        sb.append(this.unbindDbTime);
        sb.append(", unbindDbUser='");
        sb.append(this.unbindDbUser);
        sb.append("', bindLockPid='");
        sb.append(this.bindLockPid);
        sb.append("', bindLockStatus=");
        sb.append(this.bindLockStatus);
        sb.append(", bindLockTime=");
        sb.append(this.bindLockTime);
        sb.append(", bindLockUser='");
        sb.append(this.bindLockUser);
        sb.append("', unbindLockTime=");
        sb.append(this.unbindLockTime);
        sb.append(", unbindLockUser='");
        sb.append(this.unbindLockUser);
        // defence, cancelDefence and status are printed after the Lock fields and before dbName
        // and dbUid, which is not the order the fields are declared in.
        sb.append("', defence=");
        sb.append(this.defence);
        sb.append(", cancelDefence=");
        sb.append(this.cancelDefence);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", dbName='");
        sb.append(this.dbName);
        sb.append("', dbUid='");
        sb.append(this.dbUid);
        sb.append("'}");
        return sb.toString();
    }
}
