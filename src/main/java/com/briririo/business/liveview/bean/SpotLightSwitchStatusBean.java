package com.briririo.business.liveview.bean;

/**
 * The spotlight's switch and luminance.
 */
public class SpotLightSwitchStatusBean {
    public byte status;
    /**
     * A signed byte, so a luminance above 127 reads as negative.
     */
    public byte luminance;
}
