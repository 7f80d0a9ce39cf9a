/*
 * Forwards each call of KeyPadRequestInterface that it overrides to another implementation of the
 * same interface supplied at construction. Each method passes its arguments, including the Kotlin
 * function callbacks, unchanged to that wrapped object and adds no logic, checks or state of its
 * own. Results therefore reach callers only through those callbacks, at whatever time and on
 * whatever thread the wrapped implementation invokes them. Any required order of calls comes from
 * the wrapped implementation, not from this class.
 */
package com.briririo.business.keypad.delegate;

import com.briririo.business.keypad.interf.KeyPadRequestInterface;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceRemoteStausModel;
import com.briririo.smarthome.data.FingerPrintScopeOfUseModel;
import com.briririo.smarthome.data.KeypadFingerProgressModel;
import com.briririo.smarthome.data.KeypadMoveDownward;
import com.briririo.smarthome.data.KeypadQueryPasswordListModel;
import com.briririo.smarthome.data.KeypadResponseStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.List;

public final class KeyPadDelegate implements KeyPadRequestInterface {
    /**
     * Target of every forwarded call. Being public and final, it is fixed once the constructor
     * runs but remains readable by outside code. The constructor does not check it, so a null here
     * makes the first forwarded call throw NullPointerException.
     */
    public final KeyPadRequestInterface delegate;

    /**
     * Keeps the given reference as is. Passing another KeyPadDelegate nests wrappers, and each
     * level adds one forwarding hop with no change in behaviour.
     */
    public KeyPadDelegate(KeyPadRequestInterface parseInterface) {
        this.delegate = parseInterface;
    }

    @Override
    public void cancelRequest() {
        this.delegate.cancelRequest();
    }

    @Override
    public void kayPadGetResponseStatusByMsgId(String msgId, String mac, Function1<? super BaseTResp<KeypadResponseStatus>, Unit> block) {
        this.delegate.kayPadGetResponseStatusByMsgId(msgId, mac, block);
    }

    @Override
    public void kayPadQueryPasswordList(String mac, String passwordType, String dataType, Function1<? super BaseTResp<List<KeypadQueryPasswordListModel>>, Unit> block) {
        this.delegate.kayPadQueryPasswordList(mac, passwordType, dataType, block);
    }

    @Override
    public void kayPadSendFingerEnterCmd(String mac, String lockDevicePid, String gatewayId, Function3<? super Integer, ? super String, ? super String, Unit> block) {
        this.delegate.kayPadSendFingerEnterCmd(mac, lockDevicePid, gatewayId, block);
    }

    @Override
    public void keyPadAddFingerPrint(String mac, String nickName, String fbType, String fbId, String gatewayId, Function3<? super String, ? super String, ? super String, Unit> block) {
        this.delegate.keyPadAddFingerPrint(mac, nickName, fbType, fbId, gatewayId, block);
    }

    @Override
    public void keyPadAddPasswordToHub(String password, String mac, String passwordType, String passwordName, String dataType, long startTime, long endTime, int cycle, String lockDevicePid, Function2<? super String, ? super String, Unit> block) {
        this.delegate.keyPadAddPasswordToHub(password, mac, passwordType, passwordName, dataType, startTime, endTime, cycle, lockDevicePid, block);
    }

    @Override
    public void keyPadContinueFingerprintEntry(String mac, String lockDevicePid, String gatewayId) {
        this.delegate.keyPadContinueFingerprintEntry(mac, lockDevicePid, gatewayId);
    }

    @Override
    public void keyPadDoDevNameSet(String pid, String deviceName, Function1<? super BaseTResp<String>, Unit> block) {
        this.delegate.keyPadDoDevNameSet(pid, deviceName, block);
    }

    @Override
    public void keyPadGetHomeKeyFunction(String keypadMac, Function1<? super BaseTResp<FingerPrintScopeOfUseModel>, Unit> block) {
        this.delegate.keyPadGetHomeKeyFunction(keypadMac, block);
    }

    @Override
    public void keyPadManageFingerprintOrPassword(String deviceMac, String fbIdPid, String operateType, String type, String nickname, Function2<? super String, ? super String, Unit> block) {
        this.delegate.keyPadManageFingerprintOrPassword(deviceMac, fbIdPid, operateType, type, nickname, block);
    }

    @Override
    public void keyPadMandatoryUnBindGatewayAndMac(String lockPid, String keypadMac, Function1<? super BaseTResp<String>, Unit> block) {
        this.delegate.keyPadMandatoryUnBindGatewayAndMac(lockPid, keypadMac, block);
    }

    @Override
    public void keyPadQueryDeviceInfo(String deviceId, Function1<? super BaseTResp<DeviceRemoteStausModel>, Unit> block) {
        this.delegate.keyPadQueryDeviceInfo(deviceId, block);
    }

    @Override
    public void keyPadQueryFbInputProgress(String mac, Function1<? super BaseTResp<KeypadFingerProgressModel>, Unit> block) {
        this.delegate.keyPadQueryFbInputProgress(mac, block);
    }

    @Override
    public void keyPadReleaseResources() {
        this.delegate.keyPadReleaseResources();
    }

    @Override
    public void keyPadSendMovesDownward(String mac, String gatewayId, String subCMD, Function1<? super BaseTResp<KeypadMoveDownward>, Unit> block) {
        this.delegate.keyPadSendMovesDownward(mac, gatewayId, subCMD, block);
    }

    @Override
    public void keyPadSendQueryAndSetParamProperties(String mac, String gatewayId, String attrType, String param, Function2<? super String, ? super String, Unit> block) {
        this.delegate.keyPadSendQueryAndSetParamProperties(mac, gatewayId, attrType, param, block);
    }

    @Override
    public void keyPadUnBindGatewayAndMac(String lockPid, String hubMac, String keypadMac, Function1<? super String, Unit> executeKeyBlock, Function2<? super String, ? super String, Unit> block) {
        this.delegate.keyPadUnBindGatewayAndMac(lockPid, hubMac, keypadMac, executeKeyBlock, block);
    }

    @Override
    public void keyPadUpdateDeviceShowStatus(String pid, String homepage, Function1<? super BaseTResp<String>, Unit> block) {
        this.delegate.keyPadUpdateDeviceShowStatus(pid, homepage, block);
    }

    @Override
    public void keyPadUpdateFbName(String pid, String nickName, String fbType, Function2<? super String, ? super String, Unit> block) {
        this.delegate.keyPadUpdateFbName(pid, nickName, fbType, block);
    }

    @Override
    public void keyPadUpdateHomeKeyFunction(String keypadMac, String defendedSwitch, String undefendedSwitch, Function2<? super String, ? super String, Unit> block) {
        this.delegate.keyPadUpdateHomeKeyFunction(keypadMac, defendedSwitch, undefendedSwitch, block);
    }
}
