/*
 * Callbacks for a BLE scan using RxAndroidBle: one per ScanResult, one for a timeout and one for a
 * failure with its Throwable, plus int codes for scan outcomes.
 */
package com.briririo.blemodule.listener;

import com.polidea.rxandroidble2.scan.ScanResult;

public interface OnScanListener {
    int SCAN_SUCCESS = 0x0;
    int SCAN_TIMEOUT = 0x1;
    int SCAN_FAILURE = 0x2;
    int SCAN_KEYPAD_OTA_MODEL = 0x3;

    void onScanResult(ScanResult scanResult);

    void onScanTimeOut();

    void onScanFailure(Throwable throwable);

    /**
     * Nested class that repeats the four codes with equal values, exposed through one shared
     * instance in $$INSTANCE.
     */
    final class Companion {
        /**
         * 扫描成功
         */
        public static final int SCAN_SUCCESS = 0x0;
        /**
         * 扫描超时
         */
        public static final int SCAN_TIMEOUT = 0x1;
        /**
         * 扫描失败
         */
        public static final int SCAN_FAILURE = 0x2;
        /**
         * 扫描OTA模式设备
         */
        public static final int SCAN_KEYPAD_OTA_MODEL = 0x3;

        public static final Companion $$INSTANCE = new Companion();
    }

    /**
     * As an interface field this is implicitly public static final, and it refers to that same
     * shared instance.
     */
    public static final Companion Companion_2 = Companion.$$INSTANCE;
}
