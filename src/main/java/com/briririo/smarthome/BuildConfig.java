package com.briririo.smarthome;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String LIBRARY_PACKAGE_NAME = "com.briririo.smarthome";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 2022090501;
    public static final String VERSION_NAME = "3.0.6";
}
