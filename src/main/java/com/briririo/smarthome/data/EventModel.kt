/*
 * Holds one alarm event record (date and time strings, storage paths, timestamps, device and
 * channel ids, read, favorite and storage flags, tags, and player-side state) as a single mutable
 * value. Because it is Serializable, a whole event can be passed or stored as one object, though
 * serializing it also needs the tag list and its elements to be serializable.
 */
package com.briririo.smarthome.data

import com.briririo.smarthome.data.workmode.EventTagBean
import java.io.Serializable

/**
 * Most nullable Int fields default to -1 as an unset marker (readType documents -1 as unknown),
 * while expectTime defaults to 0 and playStatus and cloudChannelType default to null. As a data
 * class, equals, hashCode and copy use every property; since all are var, changing a field after
 * an instance enters a hash set or map changes its hash.
 */
data class EventModel(
    var deviceName: String? = null,
    var dt: String? = null,                     //日期
    var tm: String? = null,                     //时间
    var alarmType: String? = null,              //报警类型
    var alarmTypeCode: String? = null,          //报警类型code，string类型
    var originalType: String? = null,           //来源类型，比如doorbell_ring等
    var filePath: String? = null,               //事件存储地址（oss）
    var smallPath: String? = null,              //缩略图存储地址（可能为null）
    var occurTime: Int? = -1,                   //报警时间戳，单位秒
    var expectTime: Int = 0,                    //预期播放时间
    var offset: Int? = -1,                      //本地与云端时间差值
    var devicePid: String? = null,              //设备pid
    var pid: String? = null,                    //传输通道id
    var endpointPid: String? = null,
    var gatewayPid: String? = null,           //网关id
    var readType: Int? = -1,                    //拉取类型，本地0，云端1，未知-1
    var localReadType: Int? = -1,               //本地只读类型
    var cloudReadType: Int? = -1,               //云端只读类型
    var durtTime: Int? = -1,                    //事件持续时间
    var cloudFavorite: Int? = -1,               //云端收藏，0，1
    var localFavorite: Int? = -1,               //本地收藏，0，1
    var resultType: String? = null,             //拟真结果
    var faceName: String? = null,               //识别到的人脸，字符串名字
    var eventSnapUrl: String? = null,           //门铃用的字段
    var cloudDays: Int? = -1,                   //云端存储事件时长，天
    var cloudHours: Int? = -1,                  //云端存储事件时长，小时
    var localStatus: Int? = -1,                 //本地是否存储事件，0，1
    var cloudStatus: Int? = -1,                 //云端是否存储事件，0，1
    var familyId: String? = null,               //家庭id
    var streamUriFlag: Int? = -1,               //表示不同 streamUri 标记位   1： streamUri , 2: tstreamUri , 3: tmpUri, 4: filePath
    var videoPlayUrl: String? = null,           //拉流地址
    var tags: List<EventTagBean>? = null,        //事件标签列表
    var fullStreamName: String? = null,
    var playWay: String? = null,                //播放的streamWay
    var playLocalStatus: String? = null,        //播放器内部的本地状态
    var playCloudStatus: String? = null,        //播放器内部的云端状态
    var playStatus: Byte? = null,                //播放的源，本地就是1，云端就是0
    var cloudChannelType: Int? = null,        //标清1，高清2
) : Serializable
