/*
 * Carries one event record as public fields with final getters and setters, and does no work
 * beyond storing values. The fields come in two kinds. Primitive int and long fields read as 0
 * when unset, while the boxed Integer fields stay null, so only the boxed ones can tell a missing
 * value from zero. The tags list is held by reference, and toString puts every field on one line
 * for logging.
 */
package com.briririo.smarthome.data;

import com.briririo.smarthome.data.workmode.EventTagBean;

import java.util.List;

public final class EventInfoBean {
    /**
     * alarmType, alarmTypeCode and originalType are separate strings, and nothing here derives one
     * from another or keeps them consistent.
     */
    public String alarmType;
    public String alarmTypeCode;
    public String originalType;

    public String deviceName;
    /**
     * dt and tm are kept as raw strings; no parsing or format check happens here.
     */
    public String dt;
    public String tm;

    public String filePath;
    public String smallPath;
    public String occurTime;
    /**
     * This is a primitive, so an absent value and 0 look the same.
     */
    public int expectTime;
    /**
     * This boxed Integer may be null. Unboxing it into an int, as in int o = bean.offset, throws
     * NullPointerException when it was never set.
     */
    public Integer offset;
    public String devicePid;
    public String endpointPid;
    public String gatewayPid;
    public String pid;
    /**
     * This long is stored apart from the string occurTime, and nothing here keeps the two in step.
     */
    public long occurDate;

    public String readType;
    public Integer durtTime;
    public String resultType;

    public String faceName;
    public String eventSnapUrl;

    /**
     * cloudFavorite and localFavorite are primitives that default to 0. localStatus, cloudStatus,
     * cloudDays and cloudHours below are boxed and default to null.
     */
    public int cloudFavorite;
    public int localFavorite;
    public Integer localStatus;
    public Integer cloudStatus;
    public Integer cloudDays;
    public Integer cloudHours;
    /**
     * This primitive flag reads as 0 when it was never set.
     */
    public int streamUriFlag;

    /**
     * Held by reference and may be null; no accessor guards against either.
     */
    public List<EventTagBean> tags;

    public String fullStreamName;
    /**
     * 告警播放方式
     */
    public String playWay;

    /**
     * 是否播放本地录像
     */
    public String playLocalStatus;

    /**
     * 是否播放云存回看
     */
    public String playCloudStatus;

    /**
     * 云通道对应的类型
     */
    public Integer cloudChannelType;

    public final String getAlarmType() {
        return this.alarmType;
    }

    public final String getAlarmTypeCode() {
        return this.alarmTypeCode;
    }

    /**
     * May return null; assigning the result straight to an int throws NullPointerException.
     */
    public final Integer getCloudChannelType() {
        return this.cloudChannelType;
    }

    public final Integer getCloudDays() {
        return this.cloudDays;
    }

    public final int getCloudFavorite() {
        return this.cloudFavorite;
    }

    public final Integer getCloudHours() {
        return this.cloudHours;
    }

    public final Integer getCloudStatus() {
        return this.cloudStatus;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDevicePid() {
        return this.devicePid;
    }

    public final String getDt() {
        return this.dt;
    }

    /**
     * Returns null when durtTime was never set, so unboxing it needs a null check first.
     */
    public final Integer getDurtTime() {
        return this.durtTime;
    }

    public final String getEndpointPid() {
        return this.endpointPid;
    }

    public final String getEventSnapUrl() {
        return this.eventSnapUrl;
    }

    public final int getExpectTime() {
        return this.expectTime;
    }

    public final String getFaceName() {
        return this.faceName;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final String getFullStreamName() {
        return this.fullStreamName;
    }

    public final String getGatewayPid() {
        return this.gatewayPid;
    }

    public final int getLocalFavorite() {
        return this.localFavorite;
    }

    public final Integer getLocalStatus() {
        return this.localStatus;
    }

    public final long getOccurDate() {
        return this.occurDate;
    }

    public final String getOccurTime() {
        return this.occurTime;
    }

    public final Integer getOffset() {
        return this.offset;
    }

    public final String getOriginalType() {
        return this.originalType;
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

    public final String getReadType() {
        return this.readType;
    }

    public final String getResultType() {
        return this.resultType;
    }

    public final String getSmallPath() {
        return this.smallPath;
    }

    public final int getStreamUriFlag() {
        return this.streamUriFlag;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this bean.
     */
    public final List<EventTagBean> getTags() {
        return this.tags;
    }

    public final String getTm() {
        return this.tm;
    }

    public final void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public final void setAlarmTypeCode(String alarmTypeCode) {
        this.alarmTypeCode = alarmTypeCode;
    }

    public final void setCloudChannelType(Integer cloudChannelType) {
        this.cloudChannelType = cloudChannelType;
    }

    public final void setCloudDays(Integer cloudDays) {
        this.cloudDays = cloudDays;
    }

    public final void setCloudFavorite(int cloudFavorite) {
        this.cloudFavorite = cloudFavorite;
    }

    public final void setCloudHours(Integer cloudHours) {
        this.cloudHours = cloudHours;
    }

    public final void setCloudStatus(Integer cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public final void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public final void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public final void setDt(String dt) {
        this.dt = dt;
    }

    public final void setDurtTime(Integer durtTime) {
        this.durtTime = durtTime;
    }

    public final void setEndpointPid(String endpointPid) {
        this.endpointPid = endpointPid;
    }

    public final void setEventSnapUrl(String eventSnapUrl) {
        this.eventSnapUrl = eventSnapUrl;
    }

    public final void setExpectTime(int expectTime) {
        this.expectTime = expectTime;
    }

    public final void setFaceName(String faceName) {
        this.faceName = faceName;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setFullStreamName(String fullStreamName) {
        this.fullStreamName = fullStreamName;
    }

    public final void setGatewayPid(String gatewayPid) {
        this.gatewayPid = gatewayPid;
    }

    public final void setLocalFavorite(int localFavorite) {
        this.localFavorite = localFavorite;
    }

    public final void setLocalStatus(Integer localStatus) {
        this.localStatus = localStatus;
    }

    /**
     * Updates only the numeric date; occurTime keeps whatever string it had.
     */
    public final void setOccurDate(long occurDate) {
        this.occurDate = occurDate;
    }

    public final void setOccurTime(String occurTime) {
        this.occurTime = occurTime;
    }

    public final void setOffset(Integer offset) {
        this.offset = offset;
    }

    public final void setOriginalType(String originalType) {
        this.originalType = originalType;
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

    public final void setReadType(String readType) {
        this.readType = readType;
    }

    public final void setResultType(String resultType) {
        this.resultType = resultType;
    }

    public final void setSmallPath(String smallPath) {
        this.smallPath = smallPath;
    }

    public final void setStreamUriFlag(int streamUriFlag) {
        this.streamUriFlag = streamUriFlag;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show up in this
     * bean.
     */
    public final void setTags(List<EventTagBean> tags) {
        this.tags = tags;
    }

    public final void setTm(String tm) {
        this.tm = tm;
    }

    @Override
    public String toString() {
        // The fields print in a different order from their declarations, starting with deviceName,
        // dt and tm. Null boxed fields and strings print as null. tags prints through
        // List.toString, which calls each element's toString, or as null when the list is unset.
        return "EventInfoBean(deviceName=" + this.deviceName + ", dt=" + this.dt + ", tm=" + this.tm + ", alarmType=" + this.alarmType + ", alarmTypeCode=" + this.alarmTypeCode + ", originalType=" + this.originalType + ", filePath=" + this.filePath + ", smallPath=" + this.smallPath + ", occurTime=" + this.occurTime + ", expectTime=" + this.expectTime + ", offset=" + this.offset + ", devicePid=" + this.devicePid + ", endpointPid=" + this.endpointPid + ", gatewayPid=" + this.gatewayPid + ", pid=" + this.pid + ", occurDate=" + this.occurDate + ", readType=" + this.readType + ", durtTime=" + this.durtTime + ", resultType=" + this.resultType + ", faceName=" + this.faceName + ", eventSnapUrl=" + this.eventSnapUrl + ", cloudFavorite=" + this.cloudFavorite + ", localFavorite=" + this.localFavorite + ", localStatus=" + this.localStatus + ", cloudStatus=" + this.cloudStatus + ", cloudDays=" + this.cloudDays + ", cloudHours=" + this.cloudHours + ", streamUriFlag=" + this.streamUriFlag + ", tags=" + this.tags + ", fullStreamName=" + this.fullStreamName + ", playWay=" + this.playWay + ", playLocalStatus=" + this.playLocalStatus + ", playCloudStatus=" + this.playCloudStatus + ", cloudChannelType=" + this.cloudChannelType + ")";
    }
}
