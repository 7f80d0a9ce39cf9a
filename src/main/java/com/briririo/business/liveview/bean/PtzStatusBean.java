package com.briririo.business.liveview.bean;

/**
 * The pan/tilt status the camera reports after a move.
 */
public class PtzStatusBean {
    /**
     * Signed Java bytes, so a device value above 127 reads as negative.
     */
    public byte statusCmd;
    public byte result;
    public byte trackingStatus;
}
