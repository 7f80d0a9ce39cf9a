package com.briririo.utils;

/**
 * Kinds of the active network connection.
 */
public enum CpNetEnum {
    TYPE_WIFI,
    TYPE_MOBILE,
    TYPE_NONE
}
