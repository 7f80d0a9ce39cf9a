/*
 * Carries one preset position record as plain mutable data: a devicePid, a pid, a positionId, a
 * name, two Long date values and an Integer status. The fields are public, and their getters and
 * setters store and return values unchanged, with no checks.
 */
package com.briririo.smarthome.data;

public final class PresetPosition {
    /**
     * Every field is boxed or a String, so each is null until set; unboxing createDate, deleteDate
     * or status while it is null throws NullPointerException.
     */
    public Long createDate;
    public Long deleteDate;
    public String devicePid;
    public String name;
    public String pid;
    public String positionId;
    public Integer status;

    public final Long getCreateDate() {
        return this.createDate;
    }

    public final Long getDeleteDate() {
        return this.deleteDate;
    }

    public final String getDevicePid() {
        return this.devicePid;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPid() {
        return this.pid;
    }

    public final String getPositionId() {
        return this.positionId;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public final void setDeleteDate(Long deleteDate) {
        this.deleteDate = deleteDate;
    }

    public final void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPid(String pid) {
        this.pid = pid;
    }

    public final void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }
}
