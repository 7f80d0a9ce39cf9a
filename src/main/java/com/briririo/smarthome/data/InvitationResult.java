/*
 * Holds one invitation record for a device: who invited whom, the invitee's contact fields and
 * type, three dates kept as raw strings, a state and an avatar. It is Serializable with no
 * declared serialVersionUID, so Java derives one from the class shape, and adding or removing
 * fields makes copies serialized before the change unreadable. Every field is public, and the
 * getters and setters do nothing beyond reading and writing them.
 */
package com.briririo.smarthome.data;

import java.io.Serializable;

public class InvitationResult implements Serializable {
    /**
     * The constants EXPIRE, INVITED and ACCEPTED name the numbers -1, 0 and 1. Compare state
     * against them only after a null check, since state is a boxed Integer.
     */
    public static final int EXPIRE = -1;
    public static final int INVITED = 0;
    public static final int ACCEPTED = 1;

    public String pid;
    public String deviceId;
    public String inviterId;
    public String inviteeId;
    public String inviteeEmail;
    public String inviteeMobile;
    /**
     * Boxed, so an absent value stays null rather than becoming 0.
     */
    public Integer inviteeType;
    /**
     * The date fields are kept as strings exactly as set. This class does no parsing or format
     * checks, so any comparison of dates has to parse them first.
     */
    public String inviteDate;
    public String acceptDate;
    public String deleteDate;

    /**
     * Null when unset. An expression such as state == INVITED unboxes state and throws
     * NullPointerException when it is null.
     */
    public Integer state;

    public String avatar;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getInviterId() {
        return inviterId;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public String getInviteeId() {
        return inviteeId;
    }

    public void setInviteeId(String inviteeId) {
        this.inviteeId = inviteeId;
    }

    public String getInviteeEmail() {
        return inviteeEmail;
    }

    public void setInviteeEmail(String inviteeEmail) {
        this.inviteeEmail = inviteeEmail;
    }

    public String getInviteeMobile() {
        return inviteeMobile;
    }

    public void setInviteeMobile(String inviteeMobile) {
        this.inviteeMobile = inviteeMobile;
    }

    public Integer getInviteeType() {
        return inviteeType;
    }

    public void setInviteeType(Integer inviteeType) {
        this.inviteeType = inviteeType;
    }

    public String getInviteDate() {
        return inviteDate;
    }

    public void setInviteDate(String inviteDate) {
        this.inviteDate = inviteDate;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public void setAcceptDate(String acceptDate) {
        this.acceptDate = acceptDate;
    }

    public String getDeleteDate() {
        return deleteDate;
    }

    public void setDeleteDate(String deleteDate) {
        this.deleteDate = deleteDate;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        // Wraps the string fields in single quotes and leaves the Integer fields bare, so a null
        // string prints as 'null' and a null number as null.
        return "InvitationResult{" +
                "pid='" + pid + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", inviterId='" + inviterId + '\'' +
                ", inviteeId='" + inviteeId + '\'' +
                ", inviteeEmail='" + inviteeEmail + '\'' +
                ", inviteeMobile='" + inviteeMobile + '\'' +
                ", inviteeType=" + inviteeType +
                ", inviteDate='" + inviteDate + '\'' +
                ", acceptDate='" + acceptDate + '\'' +
                ", deleteDate='" + deleteDate + '\'' +
                ", state=" + state +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
