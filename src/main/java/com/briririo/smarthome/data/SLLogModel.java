/*
 * Holds one log record made of an id, nickName, actType, devicePid, fdMac, fid, tinyuid and
 * timestamp, each boxed or a String, so any of them may be null. It can be built empty and filled
 * through setters, or built in one step through the eight-argument constructor.
 */
package com.briririo.smarthome.data;

import java.io.Serializable;

public class SLLogModel implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable across compatible
     * field changes; changing this number makes old serialized data fail to deserialize.
     */
    public static final long serialVersionUID = -242092631554860655L;
    public Integer actType;
    public String devicePid;
    public String fdMac;
    public Integer fid;
    public Long id;
    public String nickName;
    public Long timestamp;
    public String tinyuid;

    public SLLogModel() {
    }

    public Integer getActType() {
        return this.actType;
    }

    public String getDevicePid() {
        return this.devicePid;
    }

    public String getFdMac() {
        return this.fdMac;
    }

    public Integer getFid() {
        return this.fid;
    }

    public Long getId() {
        return this.id;
    }

    public String getNickName() {
        return this.nickName;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }

    public String getTinyuid() {
        return this.tinyuid;
    }

    public void setActType(Integer actType) {
        this.actType = actType;
    }

    public void setDevicePid(String devicePid) {
        this.devicePid = devicePid;
    }

    public void setFdMac(String fdMac) {
        this.fdMac = fdMac;
    }

    public void setFid(Integer fid) {
        this.fid = fid;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTinyuid(String tinyuid) {
        this.tinyuid = tinyuid;
    }

    /**
     * The parameters follow a different order from the field declarations, and devicePid, fdMac
     * and tinyuid are all Strings, so passing two of them in swapped order still compiles and
     * stores them in the wrong fields.
     */
    public SLLogModel(Long id, String nickName, Integer actType, String devicePid, String fdMac, Integer fid, String tinyuid, Long timestamp) {
        this.id = id;
        this.nickName = nickName;
        this.actType = actType;
        this.devicePid = devicePid;
        this.fdMac = fdMac;
        this.fid = fid;
        this.tinyuid = tinyuid;
        this.timestamp = timestamp;
    }
}
