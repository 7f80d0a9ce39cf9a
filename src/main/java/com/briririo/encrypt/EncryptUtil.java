/*
 * Exposes keys, IVs and lock command strings that come from a native library loaded when the class
 * initializes, and wraps an AES/CBC helper for encryption. Almost every public method is a thin
 * pass-through to a static native method that takes the caller's Context. encryptDefault is the
 * one method that combines calls: it fetches the common key and IV, then encrypts with them. The
 * instance methods read no instance state, so the singleton only gives callers a shared object to
 * call them on.
 */
package com.briririo.encrypt;

import android.content.Context;
import android.text.TextUtils;

import com.briririo.basic.encrypt.AesCbcUtil;

import lib.log.AppLogger;

/**
 * 加解密工具类
 */
public class EncryptUtil {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    public static volatile EncryptUtil singleton = null;

    /**
     * The first null check skips locking once the instance exists. The second check runs under the
     * class lock and stops two threads that both saw null from each creating an instance.
     */
    public static EncryptUtil getInstance() {
        if (singleton == null) {
            synchronized (EncryptUtil.class) {
                if (singleton == null) {
                    singleton = new EncryptUtil();
                }
            }
        }
        return singleton;
    }

    static {
        // Runs once when the class initializes, before any native method can be called. If loading
        // fails, the error is only printed and the class still loads, so the first native call
        // later throws UnsatisfiedLinkError instead.
        try {
            System.loadLibrary("bosmaencrypt");
            AppLogger.logInfo("loadLibrary bosmaencrypt success");
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            System.out.println("loadLibrary(bosmaencrypt) : " + unsatisfiedLinkError.getMessage());
        }
    }


    /**
     * The native methods are bound by name to symbols in the loaded library, so renaming them or
     * moving this class to another package breaks the link when they are called.
     */
    public native static String n_getCommonKey(Context context);

    public native static String n_getCommonKeyIV(Context context);

    public native static String n_getAegisLockKeyCommand(Context context);

    public native static String n_getAegisLockKeyIV(Context context);

    public native static String n_getAegisFbBindCommand(Context context);

    public native static String n_getAegisFbUnBindCommand(Context context);

    public native static String n_getAegisAddFbIdCommand(Context context);

    public native static String n_getAegisEditFbIdCommand(Context context);

    public native static String n_getAegisDeleteFbIdCommand(Context context);

    public native static String n_getAegisLocalLockCommand(Context context);

    public native static String n_getAegisLocalUnLockCommand(Context context);

    public native static String n_getAegisRemoteUnLockCommand(Context context);

    public native static String n_getAegisRemoteUnLockTemporaryCommand(Context context);

    public native static String n_getAegisGuestUnLockCommand(Context context);

    public native static String n_getAegisSessionKeyPaddingCommand(Context context);

    public native static String n_getAegisFirmwareUpdateCommand(Context context);

    public native static String n_getAegisTestMotorCommand(Context context);

    public native static String n_getAegisHitThresholdCommand(Context context);

    public native static String n_getAegisLogsCommand(Context context);

    public native static String n_getAegisRemoteLockTemporaryCommand(Context context);

    public native static String n_getAegisUnPairGatewayCommand(Context context);

    public native static String n_getAegisDeleteLogsCommand(Context context);

    public native static String n_getAegisEnableAutoLockCommand(Context context);

    public native static String n_getAegisDisableAutoLockCommand(Context context);

    public native static String n_getVersion();

    public native static String n_getTTKey(Context context);

    /**
     * Static, unlike the key and command getters below, so it needs no instance and no Context.
     */
    public static String getVersion() {
        return n_getVersion();
    }
    public static String getTTKey(Context context) {
        return n_getTTKey(context);
    }
    public String getCommonKey(Context context) {
        return n_getCommonKey(context);
    }

    public String getCommonKeyIV(Context context) {
        return n_getCommonKeyIV(context);
    }

    /**
     * Passes byte arrays straight to AesCbcUtil; hexResult chooses the output form there.
     */
    public String encryptWithIvHexStr(byte[] data, byte[] key, byte[] iv, boolean hexResult) {
        return AesCbcUtil.encryptWithIvHexStr(data, key, iv, hexResult);
    }

    /**
     * 使用通用密钥和 IV 进行 AES/CBC 加密，返回十六进制字符串
     */
    public String encryptDefault(Context context, String data) {
        // Null or empty input returns null without touching the native library, so callers must
        // handle a null result.
        if (TextUtils.isEmpty(data)) return null;
        // The key and IV are fetched on each call rather than cached, and they go to the String
        // overload of AesCbcUtil with hexResult set to true.
        String key = n_getCommonKey(context);
        String iv = n_getCommonKeyIV(context);
        return AesCbcUtil.encryptWithIvHexStr(data, key, iv, true);
    }

    /**
     * Several wrappers here differ in name from the native methods they call. For example,
     * getAegisOwnerLocalUnLockCommand calls n_getAegisLocalUnLockCommand, and
     * getAegisGuestLocalUnLockCommand calls n_getAegisGuestUnLockCommand, so search by the native
     * name when tracing a call.
     */
    public String getAegisLockKey(Context context) {
        return n_getAegisLockKeyCommand(context);
    }


    public String getAegisLockKeyIV(Context context) {
        return n_getAegisLockKeyIV(context);
    }

    public String getAegisFbBindCommand(Context context) {
        return n_getAegisFbBindCommand(context);
    }

    public String getAegisFbUnBindCommand(Context context) {
        return n_getAegisFbUnBindCommand(context);
    }

    public String getAegisAddFbIdCommand(Context context) {
        return n_getAegisAddFbIdCommand(context);
    }

    public String getAegisEditFbIdCommand(Context context) {
        return n_getAegisEditFbIdCommand(context);
    }

    public String getAegisDeleteFbIdCommand(Context context) {
        return n_getAegisDeleteFbIdCommand(context);
    }

    public String getAegisLocalLockCommand(Context context) {
        return n_getAegisLocalLockCommand(context);
    }

    public String getAegisOwnerLocalUnLockCommand(Context context) {
        return n_getAegisLocalUnLockCommand(context);
    }

    public String getAegisRemoteUnLockCommand(Context context) {
        return n_getAegisRemoteUnLockCommand(context);
    }

    public String getAegisRemoteUnLockTemporaryCommand(Context context) {
        return n_getAegisRemoteUnLockTemporaryCommand(context);
    }

    public String getAegisGuestLocalUnLockCommand(Context context) {
        return n_getAegisGuestUnLockCommand(context);
    }

    /**
     * Drops the Command suffix of n_getAegisSessionKeyPaddingCommand but returns the same string.
     */
    public String getAegisSessionKeyPadding(Context context) {
        return n_getAegisSessionKeyPaddingCommand(context);
    }

    public String getAegisFirmwareUpdateCommand(Context context) {
        return n_getAegisFirmwareUpdateCommand(context);
    }

    public String getAegisTestMotorCommand(Context context) {
        return n_getAegisTestMotorCommand(context);
    }

    public String getAegisHitThresholdCommand(Context context) {
        return n_getAegisHitThresholdCommand(context);
    }

    public String getAegisLogsCommand(Context context) {
        return n_getAegisLogsCommand(context);
    }

    public String getAegisRemoteLockTemporaryCommand(Context context) {
        return n_getAegisRemoteLockTemporaryCommand(context);
    }

    public String getAegisUnPairGatewayCommand(Context context) {
        return n_getAegisUnPairGatewayCommand(context);
    }

    public String getAegisDeleteLogsCommand(Context context) {
        return n_getAegisDeleteLogsCommand(context);
    }

    public String getAegisEnableAutoLockCommand(Context context) {
        return n_getAegisEnableAutoLockCommand(context);
    }

    public String getAegisDisableAutoLockCommand(Context context) {
        return n_getAegisDisableAutoLockCommand(context);
    }
}
