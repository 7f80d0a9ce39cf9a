/*
 * Holds the parameters for one playback request as a mutable, serializable set of values: device
 * and owner identifiers, stream name and region, cloud storage counts, several time values, event
 * tags and status strings. Every field is public and also has a getter and setter pair, so code
 * may read or write it either way. Each setter just stores its argument, except setDeviceUUid,
 * which first rejects null. Nothing here checks ranges or relates one field to another, so any
 * order between filling fields and using them is up to the callers. toString prints every field
 * for logging.
 */
package com.briririo.smarthome.data;

import com.briririo.smarthome.data.workmode.EventTagBean;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so the tags list and each of its elements
 * are written along with the bean.
 */
public final class PlayBackParamBean implements Serializable {
    /**
     * Both capability flags are primitive and start false, so a new bean reports neither
     * capability until it is set.
     */
    public boolean isSupportCheckStreaming;
    public boolean isSupportNewPlayBackCmd;
    /**
     * Starts as a non-null string, and setDeviceUUid refuses null, so this field stays non-null on
     * the setter path; assigning the public field directly skips that check.
     */
    public String deviceUUid = "";
    public String pid;
    /**
     * Boxed numeric fields like this one start null, so "not provided" can be told apart from
     * zero; the primitive int fields expectTime and postTime start at 0 and cannot make that
     * distinction.
     */
    public Integer cloudStoreFlag;
    public String ownerTinyUid;
    public String eventPid;
    public String collection;
    public String localCloudCode;
    /**
     * This time value is boxed, unlike expectTime and postTime, so unboxing it while it is still
     * null throws NullPointerException.
     */
    public Long playbackStartTime;
    public int expectTime;
    /**
     * alarmType and duration start at -1 instead of null, so a null check alone will not show that
     * they were never set; their setters still accept null.
     */
    public Byte alarmType = -1;
    public Integer duration = -1;
    public int postTime;
    public Integer offsetTime;
    public String streamName;
    public String streamRegion;
    public Integer cloudDays;
    public Integer cloudHours;
    public Integer streamUriFlag;
    public String snapshotUrl;
    /**
     * lastTempPlayBackStartTime and currentTempPlayBackStartTime are independent slots: no code
     * here copies one into the other or keeps them in any order.
     */
    public Long lastTempPlayBackStartTime;
    public Long currentTempPlayBackStartTime;
    /**
     * No copy is made in either direction: setTags stores the caller's list reference, and getTags
     * returns that same reference, so changes to the list show through the bean.
     */
    public List<EventTagBean> tags;
    public String fullStreamName;
    public String modelCode;
    public String playWay;
    public Integer streamHours;
    public String playLocalStatus;
    public String playCloudStatus;
    public String queryTag;
    public Integer cloudChannelType;

    /**
     * Each getter returns the field exactly as stored, including null for boxed and String fields,
     * with no defaulting.
     */
    public final Byte getAlarmType() {
        return this.alarmType;
    }

    public final Integer getCloudChannelType() {
        return this.cloudChannelType;
    }

    public final Integer getCloudDays() {
        return this.cloudDays;
    }

    public final Integer getCloudHours() {
        return this.cloudHours;
    }

    public final Integer getCloudStoreFlag() {
        return this.cloudStoreFlag;
    }

    public final String getCollection() {
        return this.collection;
    }

    public final Long getCurrentTempPlayBackStartTime() {
        return this.currentTempPlayBackStartTime;
    }

    public final String getDeviceUUid() {
        return this.deviceUUid;
    }

    public final Integer getDuration() {
        return this.duration;
    }

    public final String getEventPid() {
        return this.eventPid;
    }

    public final int getExpectTime() {
        return this.expectTime;
    }

    public final String getFullStreamName() {
        return this.fullStreamName;
    }

    public final Long getLastTempPlayBackStartTime() {
        return this.lastTempPlayBackStartTime;
    }

    public final String getLocalCloudCode() {
        return this.localCloudCode;
    }

    public final String getModelCode() {
        return this.modelCode;
    }

    public final Integer getOffsetTime() {
        return this.offsetTime;
    }

    public final String getOwnerTinyUid() {
        return this.ownerTinyUid;
    }

    public final String getPid() {
        return this.pid;
    }

    public final String getPlayCloudStatus() {
        return this.playCloudStatus;
    }

    public final String getPlayLocalStatus() {
        return this.playLocalStatus;
    }

    public final String getPlayWay() {
        return this.playWay;
    }

    public final Long getPlaybackStartTime() {
        return this.playbackStartTime;
    }

    public final int getPostTime() {
        return this.postTime;
    }

    public final String getQueryTag() {
        return this.queryTag;
    }

    public final String getSnapshotUrl() {
        return this.snapshotUrl;
    }

    public final Integer getStreamHours() {
        return this.streamHours;
    }

    public final String getStreamName() {
        return this.streamName;
    }

    public final String getStreamRegion() {
        return this.streamRegion;
    }

    public final Integer getStreamUriFlag() {
        return this.streamUriFlag;
    }

    public final List<EventTagBean> getTags() {
        return this.tags;
    }

    public final boolean isSupportCheckStreaming() {
        return this.isSupportCheckStreaming;
    }

    public final boolean isSupportNewPlayBackCmd() {
        return this.isSupportNewPlayBackCmd;
    }

    /**
     * Accepts null, so it can replace the -1 default with null; getAlarmType then returns null.
     */
    public final void setAlarmType(Byte alarmType) {
        this.alarmType = alarmType;
    }

    public final void setCloudChannelType(Integer cloudChannelType) {
        this.cloudChannelType = cloudChannelType;
    }

    public final void setCloudDays(Integer cloudDays) {
        this.cloudDays = cloudDays;
    }

    public final void setCloudHours(Integer cloudHours) {
        this.cloudHours = cloudHours;
    }

    public final void setCloudStoreFlag(Integer cloudStoreFlag) {
        this.cloudStoreFlag = cloudStoreFlag;
    }

    public final void setCollection(String collection) {
        this.collection = collection;
    }

    public final void setCurrentTempPlayBackStartTime(Long currentTempPlayBackStartTime) {
        this.currentTempPlayBackStartTime = currentTempPlayBackStartTime;
    }

    public final void setDeviceUUid(String deviceUUid) {
        // The Kotlin Intrinsics check throws if deviceUUid is null, before the field is written,
        // so a failed call leaves the old value in place; "<set-?>" is the parameter name reported
        // in that error.
        Intrinsics.checkNotNullParameter(deviceUUid, "<set-?>");
        this.deviceUUid = deviceUUid;
    }

    /**
     * Like setAlarmType, this accepts null and so can replace the -1 default with null.
     */
    public final void setDuration(Integer duration) {
        this.duration = duration;
    }

    public final void setEventPid(String eventPid) {
        this.eventPid = eventPid;
    }

    public final void setExpectTime(int expectTime) {
        this.expectTime = expectTime;
    }

    public final void setFullStreamName(String fullStreamName) {
        this.fullStreamName = fullStreamName;
    }

    public final void setLastTempPlayBackStartTime(Long lastTempPlayBackStartTime) {
        this.lastTempPlayBackStartTime = lastTempPlayBackStartTime;
    }

    public final void setLocalCloudCode(String localCloudCode) {
        this.localCloudCode = localCloudCode;
    }

    public final void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public final void setOffsetTime(Integer offsetTime) {
        this.offsetTime = offsetTime;
    }

    public final void setOwnerTinyUid(String ownerTinyUid) {
        this.ownerTinyUid = ownerTinyUid;
    }

    public final void setPid(String pid) {
        this.pid = pid;
    }

    public final void setPlayCloudStatus(String playCloudStatus) {
        this.playCloudStatus = playCloudStatus;
    }

    public final void setPlayLocalStatus(String playLocalStatus) {
        this.playLocalStatus = playLocalStatus;
    }

    public final void setPlayWay(String playWay) {
        this.playWay = playWay;
    }

    public final void setPlaybackStartTime(Long playbackStartTime) {
        this.playbackStartTime = playbackStartTime;
    }

    public final void setPostTime(int postTime) {
        this.postTime = postTime;
    }

    public final void setQueryTag(String queryTag) {
        this.queryTag = queryTag;
    }

    public final void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public final void setStreamHours(Integer streamHours) {
        this.streamHours = streamHours;
    }

    public final void setStreamName(String streamName) {
        this.streamName = streamName;
    }

    public final void setStreamRegion(String streamRegion) {
        this.streamRegion = streamRegion;
    }

    public final void setStreamUriFlag(Integer streamUriFlag) {
        this.streamUriFlag = streamUriFlag;
    }

    /**
     * The setter name drops the "is" prefix of the field: setSupportCheckStreaming(true) sets
     * isSupportCheckStreaming to true.
     */
    public final void setSupportCheckStreaming(boolean isSupportCheckStreaming) {
        this.isSupportCheckStreaming = isSupportCheckStreaming;
    }

    public final void setSupportNewPlayBackCmd(boolean isSupportNewPlayBackCmd) {
        this.isSupportNewPlayBackCmd = isSupportNewPlayBackCmd;
    }

    public final void setTags(List<EventTagBean> tags) {
        this.tags = tags;
    }

    public String toString() {
        // Joins every field in declaration order, quoting only deviceUUid; null fields print as
        // the text null, and tags goes through List.toString, which calls each element's toString.
        // For example, a fresh bean includes "expectTime=0, alarmType=-1, duration=-1,
        // postTime=0".
        return "PlayBackParamBean(isSupportCheckStreaming=" + this.isSupportCheckStreaming + ", isSupportNewPlayBackCmd=" + this.isSupportNewPlayBackCmd + ", deviceUUid='" + this.deviceUUid + "', pid=" + this.pid + ", cloudStoreFlag=" + this.cloudStoreFlag + ", ownerTinyUid=" + this.ownerTinyUid + ", eventPid=" + this.eventPid + ", collection=" + this.collection + ", localCloudCode=" + this.localCloudCode + ", playbackStartTime=" + this.playbackStartTime + ", expectTime=" + this.expectTime + ", alarmType=" + this.alarmType + ", duration=" + this.duration + ", postTime=" + this.postTime + ", offsetTime=" + this.offsetTime + ", streamName=" + this.streamName + ", streamRegion=" + this.streamRegion + ", cloudDays=" + this.cloudDays + ", cloudHours=" + this.cloudHours + ", streamUriFlag=" + this.streamUriFlag + ", snapshotUrl=" + this.snapshotUrl + ", lastTempPlayBackStartTime=" + this.lastTempPlayBackStartTime + ", currentTempPlayBackStartTime=" + this.currentTempPlayBackStartTime + ", tags=" + this.tags + ", fullStreamName=" + this.fullStreamName + ", modelCode=" + this.modelCode + ", playWay=" + this.playWay + ", streamHours=" + this.streamHours + ", playLocalStatus=" + this.playLocalStatus + ", playCloudStatus=" + this.playCloudStatus + ", queryTag=" + this.queryTag + ", cloudChannelType=" + this.cloudChannelType + ')';
    }
}
