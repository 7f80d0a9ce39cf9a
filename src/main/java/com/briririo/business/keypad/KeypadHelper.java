/*
 * Exposes keypad operations as static calls that forward to one of two lazily created,
 * process-wide delegates. The general delegate handles fingerprint, password, naming, binding and
 * property requests. The OTA delegate handles firmware checks, download, upgrade and BLE scanning.
 * Each entry point null-checks its reference arguments with the Kotlin intrinsics, makes sure its
 * delegate exists, copies the static field into a local, and calls through only if that copy is
 * non-null. Results come back only through the Kotlin function callbacks passed in, since every
 * method returns void.
 */
package com.briririo.business.keypad;

import android.content.Context;

import com.briririo.business.keypad.delegate.KeyPadDelegate;
import com.briririo.business.keypad.delegate.KeyPadOtaDelegate;
import com.briririo.business.keypad.impl.KeyPadRequestImpl;
import com.briririo.business.keypad.impl.ota.KeyPadOtaRequestImpl;
import com.briririo.smarthome.data.BaseTResp;
import com.briririo.smarthome.data.DeviceRemoteStausModel;
import com.briririo.smarthome.data.FingerPrintScopeOfUseModel;
import com.briririo.smarthome.data.FirmwareUpdateResp;
import com.briririo.smarthome.data.KeypadMoveDownward;
import com.briririo.smarthome.data.KeypadQueryPasswordListModel;
import com.briririo.smarthome.data.KeypadResponseStatus;
import com.polidea.rxandroidble2.scan.ScanResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * No constructor is declared, so the implicit public one exists, but every instance reaches the
 * same static delegates.
 */
public final class KeypadHelper {
    //网络错误码
    public static final String ERROR_CODE_404 = "404";
    /**
     * These codes are plain strings, like the named codes below, so callers must compare them with
     * equals rather than ==.
     */
    public static final String KEYPAD_REQUEST_TIMEOUT = "999";
    /**
     * BLE操作相关错误码*/
    //升级过程BLE找到设备
    public static final String KEYPAD_UPGRADE_BLE_FIND_DEVICE = "KEYPAD_UPGRADE_BLE_FIND_DEVICE";
    //升级过程BLE未找到设备
    public static final String KEYPAD_UPGRADE_BLE_NOT_FIND_DEVICE = "KEYPAD_UPGRADE_BLE_NOT_FIND_DEVICE";
    //升级过程BLE搜索失败
    public static final String KEYPAD_UPGRADE_BLE_SEARCH_FAILED = "KEYPAD_UPGRADE_BLE_SEARCH_FAILED";
    //升级过程OTA写失败
    public static final String KEYPAD_UPGRADE_OTA_WRITE_FAILED = "KEYPAD_UPGRADE_OTA_WRITE_FAILED";
    //下载文件-BLE搜索连接失败
    public static final String KEYPAD_DOWNLOAD_BLE_SEARCH_FAILED = "KEYPAD_DOWNLOAD_BLE_SEARCH_FAILED";
    //下载文件-文件下载超时
    public static final String KEYPAD_DOWNLOAD_FILE_TIMEOUT = "KEYPAD_DOWNLOAD_FILE_TIMEOUT";
    //下载文件-文件校验失败
    public static final String KEYPAD_DOWNLOAD_FILE_VERIFICATION_FAILED = "KEYPAD_DOWNLOAD_FILE_VERIFICATION_FAILED";

    //传入参数为空
    public static final String KEYPAD_PARAMETER_IS_EMPTY = "KEYPAD_PARAMETER_IS_EMPTY";
    //指纹录入提示，请放手指
    public static final String KEYPAD_PLACE_FINGER = "KEYPAD_PLACE_FINGER";
    //指纹录入提示，请多次放手指
    public static final String KEYPAD_REPEAT_FINGER = "KEYPAD_REPEAT_FINGER";
    //指纹录入提示，请松开手指
    public static final String KEYPAD_RELEASE_FINGER = "KEYPAD_RELEASE_FINGER";
    //指纹采集录入失败
    public static final String KEYPAD_FINGERPRINT_COLLECTION_FAILED = "KEYPAD_FINGERPRINT_COLLECTION_FAILED";
    //指纹录入进入阶段
    public static final String KEYPAD_ENTER_FINGERPRINT_STAGE = "KEYPAD_ENTER_FINGERPRINT_STAGE";
    //指纹采集录入超时
    public static final String KEYPAD_FINGERPRINT_COLLECTION_TIMEOUT = "KEYPAD_FINGERPRINT_COLLECTION_TIMEOUT";
    //指纹采集录入完成
    public static final String KEYPAD_FINGERPRINT_COLLECTION_COMPLETED = "KEYPAD_FINGERPRINT_COLLECTION_COMPLETED";
    //进入升级模式
    public static final String KEYPAD_ENTER_UPGRADE_PROCESS = "KEYPAD_ENTER_UPGRADE_PROCESS";

    /**
     * The command codes are strings, so a match must use equals and respect the upper-case letters
     * in F0 to F3.
     */
    public static final String BLE_COMMAND_00 = "00";
    public static final String BLE_COMMAND_01 = "01";
    public static final String BLE_COMMAND_F0 = "F0";
    public static final String BLE_COMMAND_F1 = "F1";
    public static final String BLE_COMMAND_F2 = "F2";
    public static final String BLE_COMMAND_F3 = "F3";

    /**
     * 开启录入指纹特征码的不同阶段
     * */
    //停止指纹录入指令
    public static final String SUBCMD_STOP_FINGER_INPUT = "1";
    //重启设备指令
    public static final String SUBCMD_RESTART_DEVICE = "2";
    //开启下一次指纹采集指令
    public static final String SUBCMD_START_NEXT_COLLECT_FINGER = "3";
    //开启保存指纹数据指令
    public static final String SUBCMD_START_SAVE_FINGER_DATA = "4";


    /**
     * Serves every non-OTA entry point. It is public and static, so code outside this class can
     * also assign it; the creator below only fills it when it is null.
     */
    public static KeyPadDelegate mDelegate;
    /**
     * This is the OTA counterpart of mDelegate. The two are created and held independently, and
     * keyPadReleaseResources here reaches only mDelegate.
     */
    public static KeyPadOtaDelegate mOtaDelegate;
    /**
     * Both static paths call the synchronized creators through this object, so INSTANCE is the
     * monitor they lock on. It is also the receiver for the two instance methods at the end of the
     * class.
     */
    public static final KeypadHelper INSTANCE = new KeypadHelper();

    /**
     * Synchronized, so two threads reaching it together through INSTANCE build only one
     * KeyPadDelegate. Once the field is set, later calls see it non-null and return at once.
     */
    private synchronized void checkKeyPadDelegateNull() {
        if (mDelegate == null) {
            // Each creation pairs the delegate with a new KeyPadRequestImpl. That pair then serves
            // every general request until the public field is reassigned.
            mDelegate = new KeyPadDelegate(new KeyPadRequestImpl());
        }
    }

    /**
     * Same lazy pattern as checkKeyPadDelegateNull and on the same monitor, so creating either
     * delegate waits while the other creator is running.
     */
    private synchronized void checkKeyPadOtaDelegateNull() {
        if (mOtaDelegate == null) {
            // KeyPadOtaRequestImpl is built only here, once for each time the field is found null.
            mOtaDelegate = new KeyPadOtaDelegate(new KeyPadOtaRequestImpl());
        }
    }

    /**
     * 初始化OTA注册
     * */
    public static void keyPadInitializeRegister(Context context, Function1<? super ScanResult, Unit> block) {
        // The Kotlin intrinsic throws for a null argument, naming the parameter, before any
        // delegate is created or touched.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(block, "block");
        // Registration is usually the first call that creates the OTA delegate.
        // keyPadUnInitializeRegister later reaches the same object as long as mOtaDelegate is not
        // reassigned.
        INSTANCE.checkKeyPadOtaDelegateNull();
        // The field is copied into a local so the null check and the call use one read of the
        // public static field, even if another thread assigns it in between.
        KeyPadOtaDelegate delegate = mOtaDelegate;
        if (delegate != null) {
            // The delegate calls block with ScanResult values; nothing here filters or inspects
            // them.
            delegate.initializeRegister(context, block);
        }
    }

    /**
     * 发送进入OTA指令
     * */
    public static void keyPadSendEnterIntoOTA(String mac, String gatewayId, String firmwareVersion, long invertalMillis,  Function1<? super BaseTResp<KeypadResponseStatus>, Unit> block) {
        // invertalMillis is a primitive long, so it has no null check. Any value, zero or negative
        // included, is passed on unchanged.
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(gatewayId, "gatewayId");
        Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadOtaDelegateNull();
        KeyPadOtaDelegate delegate = mOtaDelegate;
        if (delegate != null) {
            // Only block receives the outcome here; keyPadSendEnterIntoOTAImprove is the overload
            // that also takes a message callback.
            delegate.keyPadSendEnterIntoOTA(mac, gatewayId, firmwareVersion, invertalMillis, block);
        }
    }

    /**
     * 发送进入OTA指令，并回调消息
     * */
    public static void keyPadSendEnterIntoOTAImprove(String mac, String gatewayId, String firmwareVersion, long invertalMillis,  Function1<? super BaseTResp<KeypadResponseStatus>, Unit> block,  Function2<? super String, ? super String, Unit> msgBlock) {
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(gatewayId, "gatewayId");
        Intrinsics.checkNotNullParameter(firmwareVersion, "firmwareVersion");
        Intrinsics.checkNotNullParameter(block, "block");
        // msgBlock is checked like block, so passing null for it fails here even when the caller
        // only wants the result.
        Intrinsics.checkNotNullParameter(msgBlock, "msgBlock");
        INSTANCE.checkKeyPadOtaDelegateNull();
        KeyPadOtaDelegate delegate = mOtaDelegate;
        if (delegate != null) {
            // Both callbacks are passed in the order received; what the two strings given to
            // msgBlock contain is decided by the delegate.
            delegate.keyPadSendEnterIntoOTAImprove(mac, gatewayId, firmwareVersion, invertalMillis, block, msgBlock);
        }
    }
    /**
     * 停止检查keypad是否进入OTA模式
     * */
    public static void stopCheckKeypadEnterOtaMode() {
        // Calling a stop method before any OTA work still creates the OTA delegate, because the
        // creator runs first. The stop is then sent to that fresh delegate.
        INSTANCE.checkKeyPadOtaDelegateNull();
        KeyPadOtaDelegate delegate = mOtaDelegate;
        if (delegate != null) {
            delegate.stopCheckKeypadEnterOtaMode();
        }
    }

    /**
     * 停止升级流程
     * */
    public static void stopUpgradeProcess() {
        // Follows the same create-then-forward path as stopCheckKeypadEnterOtaMode, with no
        // arguments to check.
        INSTANCE.checkKeyPadOtaDelegateNull();
        KeyPadOtaDelegate delegate = mOtaDelegate;
        if (delegate != null) {
            delegate.stopUpgradeProcess();
        }
    }

    /**
     * 只确保代理已创建，不做其他操作
     * */
    public static void cancelRequest() {
        // The general delegate is only built when the field is null, so repeated calls create at
        // most one.
        INSTANCE.checkKeyPadDelegateNull();
     }

    /**
     * 释放资源
     * */
    public static void keyPadReleaseResources() {
        // Release goes only to the general delegate and leaves the OTA delegate as is.
        // keyPadUnInitializeRegister is the separate call that reaches the OTA delegate's
        // unInitializeRegister.
        INSTANCE.checkKeyPadDelegateNull();
        // mDelegate is not cleared after the release call, so a later request reuses this same
        // delegate rather than building a new one.
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            delegate.keyPadReleaseResources();
        }
    }

    /**
     * 反初始化OTA注册
     * */
    public static void keyPadUnInitializeRegister() {
        // If no OTA delegate exists yet, one is created just to receive this call.
        INSTANCE.checkKeyPadOtaDelegateNull();
        KeyPadOtaDelegate delegate = mOtaDelegate;
        if (delegate != null) {
            delegate.unInitializeRegister();
        }
    }

    /**
     * 搜索keypad OTA广播
     * */
    public static void searchKeypadOtaBroadcast(Context context, String mac, Function1<? super Boolean, Unit> block) {
        // context, mac and block are all required. The Boolean given to block comes from the
        // delegate's scan, not from this method.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadOtaDelegateNull();
        KeyPadOtaDelegate delegate = mOtaDelegate;
        if (delegate != null) {
            delegate.searchKeypadOtaBroadcast(context, mac, block);
        }
    }

    /**
     * 检查OTA升级
     * */
    public static void keyPadCheckOtaUpdate(String mac, String version, String email, String mobile, String lang, Function1<? super FirmwareUpdateResp, Unit> block) {
        // All five strings must be non-null, but an empty string passes the intrinsic check and
        // reaches the delegate unchanged.
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(mobile, "mobile");
        Intrinsics.checkNotNullParameter(lang, "lang");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadOtaDelegateNull();
        KeyPadOtaDelegate delegate = mOtaDelegate;
        if (delegate != null) {
            // The answer arrives in block as a FirmwareUpdateResp, which is the same type
            // keyPadDownloadAndUpgradeProcess takes as model.
            delegate.keyPadCheckOtaUpdate(mac, version, email, mobile, lang, block);
        }
    }

    /**
     * 检查下载文件并进行升级
     * */
    public static void keyPadDownloadAndUpgradeProcess(Context context, FirmwareUpdateResp model, String mac, Function3<? super Integer, ? super Boolean, ? super Integer, Unit> processBlock, Function1<? super String, Unit> resultBlock) {
        // processBlock receives an Integer, a Boolean and an Integer, in that order. resultBlock
        // receives a single String, the same type as the download and upgrade constants above.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(processBlock, "processBlock");
        Intrinsics.checkNotNullParameter(resultBlock, "resultBlock");
        INSTANCE.checkKeyPadOtaDelegateNull();
        KeyPadOtaDelegate delegate = mOtaDelegate;
        if (delegate != null) {
            // Download and upgrade run only through the OTA delegate, so the general mDelegate is
            // not created on this path.
            delegate.keyPadDownloadAndUpgradeProcess(context, model, mac, processBlock, resultBlock);
        }
    }

    /**
     * 继续指纹录入
     * */
    public static void keyPadContinueFingerprintEntry(String mac, String lockDevicePid, String gatewayId) {
        // No callback is taken, so this method itself gives the caller no result.
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(lockDevicePid, "lockDevicePid");
        Intrinsics.checkNotNullParameter(gatewayId, "gatewayId");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // mac, lockDevicePid and gatewayId are forwarded in the order received.
            delegate.keyPadContinueFingerprintEntry(mac, lockDevicePid, gatewayId);
        }
    }

    /**
     * 发送指纹录入指令
     * */
    public static void kayPadSendFingerEnterCmd(String mac, String lockDevicePid, String gatewayId, Function3<? super Integer, ? super String, ? super String, Unit> block) {
        // block receives an Integer and two Strings, and the finger prompt constants above are
        // also Strings.
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(lockDevicePid, "lockDevicePid");
        Intrinsics.checkNotNullParameter(gatewayId, "gatewayId");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // Dispatches to the general delegate, like every fingerprint and password call in this
            // class.
            delegate.kayPadSendFingerEnterCmd(mac, lockDevicePid, gatewayId, block);
        }
    }

    /**
     * keypad退出指纹录入
     * */
    public static void keyPadExitFingerprintEntry(String mac, String gatewayId,  Function1<? super BaseTResp<KeypadMoveDownward>, Unit> block) {
        // The caller supplies no sub-command; the method fixes it below.
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(gatewayId, "gatewayId");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // The literal "1" has the same value as SUBCMD_STOP_FINGER_INPUT, but it is written
            // out rather than referenced, so changing that constant would not change this call.
            delegate.keyPadSendMovesDownward(mac, gatewayId, "1", block);
        }
    }

    /**
     * 查询设备详情
     * */
    public static void keyPadQueryDeviceInfo(String pid, Function1<? super BaseTResp<DeviceRemoteStausModel>, Unit> block) {
        // The device is identified by pid here rather than by a MAC address.
        Intrinsics.checkNotNullParameter(pid, "pid");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            delegate.keyPadQueryDeviceInfo(pid, block);
        }
    }

    /**
     * 查询密码列表数据
     * */
    public static void kayPadQueryPasswordList(String mac, String passwordType, String dataType, Function1<? super BaseTResp<List<KeypadQueryPasswordListModel>>, Unit> block) {
        // passwordType and dataType are plain strings with no range check here, so the delegate
        // decides which values it accepts.
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(passwordType, "passwordType");
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // The list arrives wrapped in BaseTResp; this method neither reads nor copies it.
            delegate.kayPadQueryPasswordList(mac, passwordType, dataType, block);
        }
    }

    /**
     * 更新设备名称功能
     * */
    public static void keyPadDoDevNameSet(String pid, String deviceName, Function1<? super BaseTResp<String>, Unit> block) {
        // deviceName is only null-checked, so an empty name reaches the delegate.
        Intrinsics.checkNotNullParameter(pid, "pid");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // The outcome comes back as BaseTResp<String> in block.
            delegate.keyPadDoDevNameSet(pid, deviceName, block);
        }
    }

    /**
     * 添加指纹
     * */
    public static void keyPadAddFingerPrint(String mac, String nickName, String fbType, String fbId, String gatewayId, Function3<? super String, ? super String, ? super String, Unit> block) {
        // fbType and fbId are forwarded unchecked beyond non-null, and block receives three
        // strings.
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(nickName, "nickName");
        Intrinsics.checkNotNullParameter(fbType, "fbType");
        Intrinsics.checkNotNullParameter(fbId, "fbId");
        Intrinsics.checkNotNullParameter(gatewayId, "gatewayId");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // All six arguments are passed in declaration order, gatewayId last before the
            // callback.
            delegate.keyPadAddFingerPrint(mac, nickName, fbType, fbId, gatewayId, block);
        }
    }

    /**
     * 添加密码到网关
     * */
    public static void keyPadAddPasswordToHub(String password, String mac, String passwordType, String passwordName, String dataType, long startTime, long endTime, int count, String lockDevicePid, Function2<? super String, ? super String, Unit> block) {
        // startTime, endTime and count are primitives and skip the null checks. Nothing here
        // requires endTime to follow startTime or count to be positive.
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(passwordType, "passwordType");
        Intrinsics.checkNotNullParameter(passwordName, "passwordName");
        Intrinsics.checkNotNullParameter(dataType, "dataType");
        Intrinsics.checkNotNullParameter(lockDevicePid, "lockDevicePid");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // Ten arguments are forwarded in declaration order, so reordering parameters here must
            // be matched in the delegate call.
            delegate.keyPadAddPasswordToHub(password, mac, passwordType, passwordName, dataType, startTime, endTime, count, lockDevicePid, block);
        }
    }

    /**
     * 更新指纹/密码名称
     * */
    public static void keyPadUpdateFbName(String pid, String nickName, String fbType, Function2<? super String, ? super String, Unit> block) {
        // pid, nickName and fbType are required, and block receives two strings.
        Intrinsics.checkNotNullParameter(pid, "pid");
        Intrinsics.checkNotNullParameter(nickName, "nickName");
        Intrinsics.checkNotNullParameter(fbType, "fbType");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // The three string arguments are forwarded in the order received, followed by the
            // callback.
            delegate.keyPadUpdateFbName(pid, nickName, fbType, block);
        }
    }

    /**
     * 管理指纹或密码
     * */
    public static void keyPadManageFingerprintOrPassword(String deviceMac, String fbIdPid, String operateType, String type, String nickname, Function2<? super String, ? super String, Unit> block) {
        // fbIdPid, operateType, type and nickname are all required non-null, even for operations
        // that may not use a nickname.
        Intrinsics.checkNotNullParameter(deviceMac, "deviceMac");
        Intrinsics.checkNotNullParameter(fbIdPid, "fbIdPid");
        Intrinsics.checkNotNullParameter(operateType, "operateType");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // Forwards deviceMac first, matching the delegate's parameter order.
            delegate.keyPadManageFingerprintOrPassword(deviceMac, fbIdPid, operateType, type, nickname, block);
        }
    }

    /**
     * 键盘更新首页显示状态
     * */
    public static void keyPadUpdateDeviceShowStatus(String pid, String homepage, Function1<? super BaseTResp<String>, Unit> block) {
        // homepage is a string, not a Boolean, so its allowed values are decided by the delegate.
        Intrinsics.checkNotNullParameter(pid, "pid");
        Intrinsics.checkNotNullParameter(homepage, "homepage");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // The result is passed back as BaseTResp<String> in block.
            delegate.keyPadUpdateDeviceShowStatus(pid, homepage, block);
        }
    }

    /**
     * 键盘解绑定
     * */
    public static void keyPadUnBindGatewayAndMac(String lockPid, String hubMac, String keypadMac, Function1<? super String, Unit> executeKeyBlock, Function2<? super String, ? super String, Unit> block) {
        // Two callbacks are taken, executeKeyBlock with one string and block with two, and both
        // must be non-null.
        Intrinsics.checkNotNullParameter(lockPid, "lockPid");
        Intrinsics.checkNotNullParameter(hubMac, "hubMac");
        Intrinsics.checkNotNullParameter(keypadMac, "keypadMac");
        Intrinsics.checkNotNullParameter(executeKeyBlock, "executeKeyBlock");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // hubMac and keypadMac are forwarded in separate positions, so swapping them would
            // pass every check here.
            delegate.keyPadUnBindGatewayAndMac(lockPid, hubMac, keypadMac, executeKeyBlock, block);
        }
    }

    /**
     * keypad 强制解绑定
     * */
    public static void keyPadMandatoryUnBindGatewayAndMac(String lockPid, String keypadMac, Function1<? super BaseTResp<String>, Unit> block) {
        // Unlike keyPadUnBindGatewayAndMac, this takes no hub MAC and a single BaseTResp<String>
        // callback.
        Intrinsics.checkNotNullParameter(lockPid, "lockPid");
        Intrinsics.checkNotNullParameter(keypadMac, "keypadMac");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // Routed through the same general delegate as the normal unbind.
            delegate.keyPadMandatoryUnBindGatewayAndMac(lockPid, keypadMac, block);
        }
    }

    /**
     * 发送查询和设置参数属性
     * */
    public static void keyPadSendQueryAndSetParamProperties(String mac, String gatewayId, String attrType, String param, Function2<? super String, ? super String, Unit> block) {
        // attrType and param are required strings; whether the call queries or sets a property is
        // decided by the delegate from these values.
        Intrinsics.checkNotNullParameter(mac, "mac");
        Intrinsics.checkNotNullParameter(gatewayId, "gatewayId");
        Intrinsics.checkNotNullParameter(attrType, "attrType");
        Intrinsics.checkNotNullParameter(param, "param");
        Intrinsics.checkNotNullParameter(block, "block");
        INSTANCE.checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // block receives two strings back.
            delegate.keyPadSendQueryAndSetParamProperties(mac, gatewayId, attrType, param, block);
        }
    }

    /**
     * 获取home键区域开关
     * */

    public void keyPadGetHomeKeyFunction(String keypadMac, Function1<? super BaseTResp<FingerPrintScopeOfUseModel>, Unit> block) {
        // This is an instance method, so callers reach it through INSTANCE. The creator it calls
        // then locks on that instance, the same monitor the static entry points use.
        Intrinsics.checkNotNullParameter(keypadMac, "keypadMac");
        Intrinsics.checkNotNullParameter(block, "block");
        checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // Uses the same shared static mDelegate as the static methods above.
            delegate.keyPadGetHomeKeyFunction(keypadMac, block);
        }
    }

    /**
     * 更新home键开关
     * */
    public void keyPadUpdateHomeKeyFunction(String keypadMac, String defendedSwitch, String undefendedSwitch, Function2<? super String, ? super String, Unit> block) {
        // defendedSwitch and undefendedSwitch are forwarded as strings in that order, and swapping
        // them would not fail any check here.
        Intrinsics.checkNotNullParameter(keypadMac, "keypadMac");
        Intrinsics.checkNotNullParameter(defendedSwitch, "defendedSwitch");
        Intrinsics.checkNotNullParameter(undefendedSwitch, "undefendedSwitch");
        Intrinsics.checkNotNullParameter(block, "block");
        checkKeyPadDelegateNull();
        KeyPadDelegate delegate = mDelegate;
        if (delegate != null) {
            // This is the last general request, and like the others it goes through the
            // null-checked local copy.
            delegate.keyPadUpdateHomeKeyFunction(keypadMac, defendedSwitch, undefendedSwitch, block);
        }
    }
}
