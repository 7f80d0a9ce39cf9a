package com.briririo.p2p.setting.bean;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWChar;
import com.briririo.fw.basictype.FWUnsignedChar;

/**
 * 设备健康评估的结果
 */
public class APP_DEVICE_HEALTH_ASSESSMENT_RESP {

    /**
     * 表示设备的网络信号状况
     */
    @FWType(fieldOrder = 0)
    public FWUnsignedChar signal;

    /**
     * 表示目前设备的电量
     */
    @FWType(fieldOrder = 1)
    public FWChar power;

    /**
     * 表示智能识别功能是否启用
     */
    @FWType(fieldOrder = 2)
    public FWChar humanoidRecognition;

    /**
     * 表示人脸识别功能是否启用
     */
    @FWType(fieldOrder = 3)
    public FWChar faceRecognition;

    /**
     * 表示“自动跟踪功能”是否启用
     */
    @FWType(fieldOrder = 4)
    public FWChar autoTracking;

    /**
     * 表示目前设备的健康评分
     */
    @FWType(fieldOrder = 5)
    public FWChar score;

    /**
     * 表示目前设备提醒设置的结果
     */
    @FWType(fieldOrder = 6)
    public FWChar disturb;


    /**
     * 保留字段
     */
    @FWType(fieldOrder = 7, size = 5)
    public EmptyPack nReserve;
}
