/*
 * Holds the settings of one camera work mode: recording length, spotlight and siren on/off states
 * along with their levels and durations, the human, motion and event filter switches, video
 * resolution, and the interval for the body-motion sensor. Every value is a boxed Integer, so a
 * setting that was never sent stays null instead of 0, and code reading a setting has to tell
 * "absent" apart from "zero". The on/off settings are stored as integers, not booleans, so
 * whatever values mean on and off are set outside this class. ModeDataModel and WorkModeListModel
 * embed this object as their modeData.
 */
package com.briririo.smarthome.data.workmode;

import java.io.Serializable;

public final class WorkModeModel implements Serializable {

    public Integer recordTime;//录像时长
    /**
     * An integer rather than a boolean, so the caller must compare against the expected value
     * instead of testing truth.
     */
    public Integer spotLight;//补光灯开关
    public Integer siren;//警铃开关
    public Integer spotLightBrightNess;//补光灯亮度
    public Integer sirenVolume;//警铃音量
    public Integer spotLightOnLength;//补光灯时长
    public Integer sirenDuration; //警铃时间
    /**
     * Stored as an Integer like the other switches; it is null when the mode does not include this
     * setting.
     */
    public Integer humanFilter; //人形过滤开关
    public Integer motionFilter;//运动过滤开关
    public Integer eventFilter;//事件过滤开关
    public Integer resolution;//视频分辨率
    /**
     * Boxed, so the value is null when the mode does not send it.
     */
    public Integer pirInterval;//人体感应间隔时长

    public final Integer getRecordTime() {
        return recordTime;
    }

    public final void setRecordTime(Integer recordTime) {
        this.recordTime = recordTime;
    }

    public final Integer getSpotLight() {
        return spotLight;
    }

    public final void setSpotLight(Integer spotLight) {
        this.spotLight = spotLight;
    }

    public final Integer getSiren() {
        return siren;
    }

    public final void setSiren(Integer siren) {
        this.siren = siren;
    }

    public final Integer getSpotLightBrightNess() {
        return spotLightBrightNess;
    }

    public final void setSpotLightBrightNess(Integer spotLightBrightNess) {
        this.spotLightBrightNess = spotLightBrightNess;
    }

    public final Integer getSirenVolume() {
        return sirenVolume;
    }

    public final void setSirenVolume(Integer sirenVolume) {
        this.sirenVolume = sirenVolume;
    }

    public final Integer getSpotLightOnLength() {
        return spotLightOnLength;
    }

    public final void setSpotLightOnLength(Integer spotLightOnLength) {
        this.spotLightOnLength = spotLightOnLength;
    }

    public final Integer getSirenDuration() {
        return sirenDuration;
    }

    public final void setSirenDuration(Integer sirenDuration) {
        this.sirenDuration = sirenDuration;
    }

    public final Integer getHumanFilter() {
        return humanFilter;
    }

    public final void setHumanFilter(Integer humanFilter) {
        this.humanFilter = humanFilter;
    }

    public final Integer getMotionFilter() {
        return motionFilter;
    }

    public final void setMotionFilter(Integer motionFilter) {
        this.motionFilter = motionFilter;
    }

    public final Integer getEventFilter() {
        return eventFilter;
    }

    public final void setEventFilter(Integer eventFilter) {
        this.eventFilter = eventFilter;
    }

    public final Integer getResolution() {
        return resolution;
    }

    public final void setResolution(Integer resolution) {
        this.resolution = resolution;
    }

    public final Integer getPirInterval() {
        return pirInterval;
    }

    public final void setPirInterval(Integer pirInterval) {
        this.pirInterval = pirInterval;
    }

    @Override
    public String toString() {
        // Prints all twelve settings in declaration order; unset values appear as null.
        return "WorkModeModel(recordTime=" + recordTime +
                ", spotLight=" + spotLight +
                ", siren=" + siren +
                ", spotLightBrightNess=" + spotLightBrightNess +
                ", sirenVolume=" + sirenVolume +
                ", spotLightOnLength=" + spotLightOnLength +
                ", sirenDuration=" + sirenDuration +
                ", humanFilter=" + humanFilter +
                ", motionFilter=" + motionFilter +
                ", eventFilter=" + eventFilter +
                ", resolution=" + resolution +
                ", pirInterval=" + pirInterval +
                ')';
    }
}
