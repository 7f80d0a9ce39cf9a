package com.briririo.business.liveview.bean;

import java.util.TimeZone;

/**
 * The time zone of the stream being shown, and whether it is live.
 */
public class TimeZoneNotifyBean {

    /* 当前视频是否为直播 */
    public boolean isLiveStream;

    /* 当前视频帧的时区 */
    public TimeZone timeZone;

    /* 设备所在时区 */
    public TimeZone currentDeviceTimeZone;
}
