package com.briririo.smarthome.data.feature;

/**
 * The setting features of a device, by group.
 */
public class GroupFeaturesModel {
}
