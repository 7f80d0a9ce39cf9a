package com.briririo.p2p.setting.bean;

/**
 * A device struct whose fields no caller reads or sets: a struct with no fields.
 */
public class DETECTION_AREA_POINT {
    /**
     * Only the class name is printed, since the struct has no fields.
     */
    @Override
    public String toString() {
        return "DETECTION_AREA_POINT{" + "}";
    }
}
