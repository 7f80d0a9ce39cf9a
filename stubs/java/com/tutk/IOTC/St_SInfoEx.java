package com.tutk.IOTC;

/** Stand-in for the P2P device SDK's struct of the same name (not served): public fields only. */
public class St_SInfoEx {
    public byte mode;
}
