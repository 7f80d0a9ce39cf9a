package com.briririo.blemodule.keypadOta;

/**
 * What OTAKeypadHandler hands back: bytes for the keypad notify characteristic or for the OTA
 * characteristic, progress in bytes, the end of the transfer, or an error.
 */
public interface KeypadFirmwareWriteCallBack {
    void onOtaNotifySendMessage(byte[] data);

    void onOtaSendMessage(byte[] data);

    void onOtaDone();

    /**
     * Both counts are bytes, given as floats; written reaches total with the last block.
     */
    void onOtaProgress(float written, float total);

    void onOtaError(String errorMessage);
}
