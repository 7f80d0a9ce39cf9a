/*
 * Declares the keypad firmware-update operations: checking for an update, handling BLE scan
 * results, sending the enter-OTA command, downloading and upgrading, and stopping these steps.
 * Every method returns void and delivers its results through Kotlin function callbacks.
 */
package com.briririo.business.keypad.interf;

import android.content.Context;

import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.FirmwareUpdateResp;
import com.briririo.smarthome.data.KeypadResponseStatus;
import com.polidea.rxandroidble2.scan.ScanResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public interface KeyPadOtaRequestInterface {

    void keyPadCheckOtaUpdate(String hid, String userId, String token, String deviceTypeName, String mac, Function1<? super FirmwareUpdateResp, Unit> successCallback);

    void initializeRegister(Context context, Function1<? super ScanResult, Unit> success);

    void unInitializeRegister();

    void searchKeypadOtaBroadcast(Context context, String deviceTypeName, Function1<? super Boolean, Unit> successCallback);

    void keyPadSendEnterIntoOTA(String mac, String deviceType, String hid, long timeout, Function1<? super BaseTResp<KeypadResponseStatus>, Unit> successCallback);

    /**
     * Takes the same arguments as keyPadSendEnterIntoOTA, plus a failure callback that receives
     * two strings.
     */
    void keyPadSendEnterIntoOTAImprove(String mac, String deviceType, String hid, long timeout, Function1<? super BaseTResp<KeypadResponseStatus>, Unit> successCallback, Function2<? super String, ? super String, Unit> failCallback);

    /**
     * Progress arrives on stateCallback as three values (Integer, Boolean, Integer), while errors
     * arrive on errorCallback as a single string.
     */
    void keyPadDownloadAndUpgradeProcess(Context content, FirmwareUpdateResp deviceInfo, String userId, Function3<? super Integer, ? super Boolean, ? super Integer, Unit> stateCallback, Function1<? super String, Unit> errorCallback);

    void stopUpgradeProcess();

    void stopCheckKeypadEnterOtaMode();
}
