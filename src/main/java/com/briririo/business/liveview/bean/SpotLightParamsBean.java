/*
 * Four one-byte fields; Java bytes are signed, so values above 127 read negative.
 */
package com.briririo.business.liveview.bean;

/**
 * The spotlight's parameters.
 */
public class SpotLightParamsBean {
    public byte enable;
    public byte duration;
    public byte luminance;
    public byte surplusduration;
}
