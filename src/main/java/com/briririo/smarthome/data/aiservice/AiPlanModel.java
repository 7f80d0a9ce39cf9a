/*
 * Describes one AI service plan tied to a subject, with integer codes for where the subject comes
 * from and for subject, device and limit status, plus the features the plan covers. The status
 * fields are primitive ints, so unset values read as 0 and cannot be told apart from a real 0,
 * while subjectPid and features stay null until set. ProductFeatureModel keeps these in a list.
 */
package com.briririo.smarthome.data.aiservice;

import java.io.Serializable;
import java.util.ArrayList;

public final class AiPlanModel implements Serializable {

    public int subjectFrom;
    public String subjectPid;
    public int subjectStatus;
    public int deviceStatus;
    public int limitStatus;
    /**
     * Stays null when unset; the getter returns the stored list, not a copy.
     */
    public ArrayList<String> features;

    public final int getSubjectFrom() {
        return subjectFrom;
    }

    public final void setSubjectFrom(int subjectFrom) {
        this.subjectFrom = subjectFrom;
    }

    public final String getSubjectPid() {
        return subjectPid;
    }

    public final void setSubjectPid(String subjectPid) {
        this.subjectPid = subjectPid;
    }

    public final int getSubjectStatus() {
        return subjectStatus;
    }

    public final void setSubjectStatus(int subjectStatus) {
        this.subjectStatus = subjectStatus;
    }

    public final int getDeviceStatus() {
        return deviceStatus;
    }

    public final void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public final int getLimitStatus() {
        return limitStatus;
    }

    public final void setLimitStatus(int limitStatus) {
        this.limitStatus = limitStatus;
    }

    public final ArrayList<String> getFeatures() {
        return features;
    }

    public final void setFeatures(ArrayList<String> features) {
        this.features = features;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order without quotes, so a null subjectPid prints as
        // null and a literal string "null" looks the same.
        return "AiPlanModel(" +
                "subjectFrom=" + subjectFrom +
                ", subjectPid=" + subjectPid +
                ", subjectStatus=" + subjectStatus +
                ", deviceStatus=" + deviceStatus +
                ", limitStatus=" + limitStatus +
                ", features=" + features +
                ')';
    }
}
