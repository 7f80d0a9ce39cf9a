package com.briririo.business.liveview.bean;

/**
 * The siren: on or off, its type, volume, duration and the time left.
 */
public class SirenInfoBean {
    /**
     * Signed shorts, so a device value above 32767 reads as negative.
     */
    public short duration;
    public short surplusduration;
    public short volume;
    public byte enable;
    public byte type;
}
