package com.briririo.smarthome.data.workmode;

import java.io.Serializable;

/**
 * Icons of a work mode.
 */
public final class IconMapModel implements Serializable {
}
