/*
 * Declares the keypad requests for passwords, fingerprints, binding, device info, names and
 * home-key settings. All methods return void, so callers receive outcomes only through the Kotlin
 * callbacks, whose shapes differ from method to method.
 */
package com.briririo.business.keypad.interf;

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

public interface KeyPadRequestInterface {


    /**
     * 创建密码对象到网关服务器
     */
    void keyPadAddPasswordToHub(String hid, String deviceHID, String userId, String token, String deviceType, long finerPrintId, long validTime, int isAdmin, String entryType, Function2<? super String, ? super String, Unit> failCallback);

    /**
     * Results come back as a BaseTResp wrapping KeypadResponseStatus, the same response type the
     * OTA interface uses for its enter-OTA commands.
     */
    void kayPadGetResponseStatusByMsgId(String uuid, String hid, Function1<? super BaseTResp<KeypadResponseStatus>, Unit> successCallback);

    /**
     * Unlike most methods here, the failure callback receives three strings.
     */
    void keyPadAddFingerPrint(String deviceType, String commandKey, String hid, String deviceHID, String enterType, Function3<? super String, ? super String, ? super String, Unit> failCallback);

    /**
     * 开始录入指纹
     *
     * @param deviceType 设备
     * @param mac        网关sn
     */
    void kayPadSendFingerEnterCmd(String deviceType, String mac, String hid, Function3<? super Integer, ? super String, ? super String, Unit> failCallback);

    void keyPadManageFingerprintOrPassword(String mac, String keypadTag, String valutyl, String userId, String deviceIDS, Function2<? super String, ? super String, Unit> failCallback);

    /**
     * Whatever its parameter name says, the callback receives the progress response itself,
     * wrapped in BaseTResp.
     */
    void keyPadQueryFbInputProgress(String hid, Function1<? super BaseTResp<KeypadFingerProgressModel>, Unit> failCallback);

    /**
     * 解绑定键盘
     */
    void keyPadUnBindGatewayAndMac(String hid, String mac, String userId, Function1<? super String, Unit> successCallBack, Function2<? super String, ? super String, Unit> failCallback);

    /**
     * 查询网关面板配置指纹和密码列表
     */
    void kayPadQueryPasswordList(String hid, String tag_id, String userId, Function1<? super BaseTResp<List<KeypadQueryPasswordListModel>>, Unit> successCallback);

    /**
     * 设置面板指纹名称
     */
    void keyPadUpdateFbName(String sn, String deviceType, String name, Function2<? super String, ? super String, Unit> failCallback);


    /**
     * Reports through a two-string callback named as success, the same shape other methods use for
     * failures.
     */
    void keyPadSendQueryAndSetParamProperties(String sn, String userId, String hid, String deviceId, Function2<? super String, ? super String, Unit> successCallback);

    /**
     * Takes no mac, unlike keyPadUnBindGatewayAndMac, and reports a BaseTResp of String.
     */
    void keyPadMandatoryUnBindGatewayAndMac(String hid, String userId, Function1<? super BaseTResp<String>, Unit> successCallback);

    void cancelRequest();

    /**
     * 键盘外边上报是否隐藏执行
     */
    void keyPadUpdateDeviceShowStatus(String hid, String statusValue, Function1<? super BaseTResp<String>, Unit> callback);

    /**
     * 查询设备信息
     */
    void keyPadQueryDeviceInfo(String hid, Function1<? super BaseTResp<DeviceRemoteStausModel>, Unit> callback);

    void keyPadSendMovesDownward(String userId, String device, String hid, Function1<? super BaseTResp<KeypadMoveDownward>, Unit> callback);

    void keyPadDoDevNameSet(String name, String hid, Function1<? super BaseTResp<String>, Unit> callback);

    void keyPadReleaseResources();

    /**
     * Like cancelRequest and keyPadReleaseResources, it takes no callback, so callers get no
     * result back from it.
     */
    void keyPadContinueFingerprintEntry(String hid, String deviceType, String actionType);

    /**
     * 设置主页键是否添加通知栏的接口
     * @param userId 用户id
     */
    void keyPadUpdateHomeKeyFunction(String userId, String homeKeyValue, String hid, Function2<? super String, ? super String, Unit> successCallback);

    /**
     * 获取主页键是否添加通知栏的接口
     * @param userId 用户id
     */
    void keyPadGetHomeKeyFunction(String userId, Function1<? super BaseTResp<FingerPrintScopeOfUseModel>, Unit> callback);
}
