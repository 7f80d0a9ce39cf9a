package com.briririo.business.liveview.bean;

/**
 * The doorbell flood light: whether it exists, and whether it is on.
 */
public class FloodLightParamsBean {
    /**
     * Signed Java bytes, so a device value above 127 reads as negative.
     */
    public byte exist;
    public byte light;
}
