/*
 * Forwards the calls of KeyPadOtaRequestInterface to another implementation of that interface
 * given at construction. Android Context objects, FirmwareUpdateResp models and callbacks are
 * handed on unchanged. Apart from the wrapped reference, no state is kept here, so any required
 * order of calls is set by the wrapped implementation.
 */
package com.briririo.business.keypad.delegate;

import android.content.Context;

import com.briririo.business.keypad.interf.KeyPadOtaRequestInterface;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.FirmwareUpdateResp;
import com.briririo.smarthome.data.KeypadResponseStatus;
import com.polidea.rxandroidble2.scan.ScanResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class KeyPadOtaDelegate implements KeyPadOtaRequestInterface {
    /**
     * Receives every call. It is final but public, and it is not checked for null, so a null here
     * fails with NullPointerException on the first call.
     */
    public final KeyPadOtaRequestInterface delegate;

    public KeyPadOtaDelegate(KeyPadOtaRequestInterface parseInterface) {
        this.delegate = parseInterface;
    }

    @Override
    public void initializeRegister(Context context, Function1<? super ScanResult, Unit> block) {
        this.delegate.initializeRegister(context, block);
    }

    @Override
    public void keyPadCheckOtaUpdate(String uid, String version, String email, String mobile, String lang, Function1<? super FirmwareUpdateResp, Unit> block) {
        this.delegate.keyPadCheckOtaUpdate(uid, version, email, mobile, lang, block);
    }

    @Override
    public void keyPadDownloadAndUpgradeProcess(Context context, FirmwareUpdateResp model, String mac, Function3<? super Integer, ? super Boolean, ? super Integer, Unit> processBlock, Function1<? super String, Unit> resultBlock) {
        this.delegate.keyPadDownloadAndUpgradeProcess(context, model, mac, processBlock, resultBlock);
    }

    @Override
    public void keyPadSendEnterIntoOTA(String mac, String gatewayId, String firmwareVersion, long chunkNum, Function1<? super BaseTResp<KeypadResponseStatus>, Unit> block) {
        this.delegate.keyPadSendEnterIntoOTA(mac, gatewayId, firmwareVersion, chunkNum, block);
    }

    @Override
    public void keyPadSendEnterIntoOTAImprove(String mac, String gatewayId, String firmwareVersion, long chunkNum, Function1<? super BaseTResp<KeypadResponseStatus>, Unit> block, Function2<? super String, ? super String, Unit> msgBlock) {
        this.delegate.keyPadSendEnterIntoOTAImprove(mac, gatewayId, firmwareVersion, chunkNum, block, msgBlock);
    }

    @Override
    public void searchKeypadOtaBroadcast(Context context, String mac, Function1<? super Boolean, Unit> searchResult) {
        this.delegate.searchKeypadOtaBroadcast(context, mac, searchResult);
    }

    @Override
    public void stopCheckKeypadEnterOtaMode() {
        this.delegate.stopCheckKeypadEnterOtaMode();
    }

    @Override
    public void stopUpgradeProcess() {
        this.delegate.stopUpgradeProcess();
    }

    @Override
    public void unInitializeRegister() {
        this.delegate.unInitializeRegister();
    }
}
