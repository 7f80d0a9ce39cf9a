package com.briririo.business.liveview.bean;

/**
 * The camera's health: signal, battery (-1 without one), auto tracking (-1 without it) and the AI
 * recognition flags.
 */
public class DeviceHealthAssessmentBean {
    public short signal;
    /**
     * A signed byte, so values run from -128 to 127. -1 means the camera has no battery.
     */
    public byte power;
    public byte autoTracking;
    public byte faceRecognition;
    public byte humanoidRecognition;
}
