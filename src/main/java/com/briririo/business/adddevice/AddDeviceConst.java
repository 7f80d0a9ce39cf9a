/*
 * Holds the integer result codes that the add-device business code hands to its listeners, with
 * nested classes grouping the BLE binding and QR-code session codes.
 */
package com.briririo.business.adddevice;

public final class AddDeviceConst {
    /**
     * AddQrCodeBusinessImpl reports this value as a literal, so changing it here does not change
     * what that class sends.
     */
    public static final int DATA_CODE_DATA_ERROR = 13009;
    public static final int DATA_CODE_NETWORK_ERROR = 13008;
    public static final com.briririo.business.adddevice.AddDeviceConst INSTANCE = new com.briririo.business.adddevice.AddDeviceConst();

    public static final class BLE {
        public static final int DATA_CODE_DEVICE_BIND_RESULT_ERROR = 13005;
        public static final int DATA_CODE_DEVICE_BIND_RESULT_SUCCESS = 13006;
        public static final com.briririo.business.adddevice.AddDeviceConst.BLE INSTANCE = new com.briririo.business.adddevice.AddDeviceConst.BLE();
    }
    public static final class QRCODE {
        public static final int DATA_CODE_QRCODE_GET_SESSION_SUCCESS = 21001;
        public static final com.briririo.business.adddevice.AddDeviceConst.QRCODE INSTANCE = new com.briririo.business.adddevice.AddDeviceConst.QRCODE();
    }
}
