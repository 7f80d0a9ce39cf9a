/*
 * Forwards encrypted Aegis command requests to an AegisCommandEncryptor and returns its string
 * unchanged. Each method passes the Android Context, the serial strings, the offline key and any
 * command-specific values on in the order it received them. SLCommandDelegate methods take a
 * prepared encryptedData string, but these take the raw parts and leave all assembly and
 * encryption to the wrapped encryptor.
 */
package com.briririo.blemodule.data.delegate;

import android.content.Context;

import app.aegis.command.AegisCommandEncryptor;

import com.briririo.blemodule.data.interf.SLEncryptCommandInterface;

public final class SLEncryptCommandDelegate implements SLEncryptCommandInterface {

    /**
     * Typed as the concrete AegisCommandEncryptor rather than the interface, so only that class or
     * a subclass can be wrapped, even though this delegate itself implements
     * SLEncryptCommandInterface.
     */
    public final AegisCommandEncryptor delegate;

    /**
     * No null check; a null encryptor fails with NullPointerException on the first command.
     */
    public SLEncryptCommandDelegate(AegisCommandEncryptor sLEncryptCommandInterface) {
        this.delegate = sLEncryptCommandInterface;
    }


    @Override
    public String getAegisSetUserUidAndSN1Command(Context context, String tinyUid, String offlineKey, String sN1String, boolean isAdd) {
        return delegate.getAegisSetUserUidAndSN1Command(context, tinyUid, offlineKey, sN1String, isAdd);
    }

    /**
     * Neither log method checks that startTime is not after endTime; the pair goes to the
     * encryptor as given.
     */
    @Override
    public String getAegisDeleteLogsCommand(Context context, long startTime, long endTime, String sN1String, String encryptSN2, String offlineKey) {
        return delegate.getAegisDeleteLogsCommand(context, startTime, endTime, sN1String, encryptSN2, offlineKey);
    }

    @Override
    public String getAegisGetLogsCommand(Context context, long startTime, long endTime, String sN1String, String encryptSN2, String offlineKey) {
        return delegate.getAegisGetLogsCommand(context, startTime, endTime, sN1String, encryptSN2, offlineKey);
    }

    @Override
    public String getAegisAddNewFbIdCommand(Context context, String sN1String, String encryptSN2, String offlineKey, int fbKeyNo) {
        return delegate.getAegisAddNewFbIdCommand(context, sN1String, encryptSN2, offlineKey, fbKeyNo);
    }

    /**
     * Both key numbers are forwarded in order; swapping fbKeyNo and fbNewKeyNo would not be caught
     * here.
     */
    @Override
    public String getAegisEditFbIdCommand(Context context, String sN1String, String encryptSN2, String offlineKey, int fbKeyNo, int fbNewKeyNo) {
        return delegate.getAegisEditFbIdCommand(context, sN1String, encryptSN2, offlineKey, fbKeyNo, fbNewKeyNo);
    }

    @Override
    public String getAegisDeleteFbIdCommand(Context context, String sN1String, String encryptSN2, String offlineKey, int fbKeyNo) {
        return delegate.getAegisDeleteFbIdCommand(context, sN1String, encryptSN2, offlineKey, fbKeyNo);
    }

    @Override
    public String getAegisSetFBBindCommand(Context context, String sN1String, String encryptSN2, String offlineKey) {
        return delegate.getAegisSetFBBindCommand(context, sN1String, encryptSN2, offlineKey);
    }

    @Override
    public String getAegisSetFBUnBindCommand(Context context, String sN1String, String encryptSN2, String offlineKey) {
        return delegate.getAegisSetFBUnBindCommand(context, sN1String, encryptSN2, offlineKey);
    }

    @Override
    public String getAegisTestMotorCommand(Context context, String sN1String, String encryptSN2, String offlineKey) {
        return delegate.getAegisTestMotorCommand(context, sN1String, encryptSN2, offlineKey);
    }

    /**
     * level is passed without a range check.
     */
    @Override
    public String getAegisSetHitThresholdValueCommand(Context context, String sN1String, String encryptSN2, String offlineKey, int level) {
        return delegate.getAegisSetHitThresholdValueCommand(context, sN1String, encryptSN2, offlineKey, level);
    }

    @Override
    public String getAegisSetAutoLockCommand(Context context, String sN1String, String encryptSN2, String offlineKey, boolean autolock) {
        return delegate.getAegisSetAutoLockCommand(context, sN1String, encryptSN2, offlineKey, autolock);
    }

    @Override
    public String getAegisLocalLockCommand(Context context, String sN1String, String encryptSN2, String offlineKey, boolean param) {
        return delegate.getAegisLocalLockCommand(context, sN1String, encryptSN2, offlineKey, param);
    }

    @Override
    public String getAegisUnPairGatewayCommand(Context context, String mSN1String, String encryptSN2, String mOfflineKey) {
        return delegate.getAegisUnPairGatewayCommand(context, mSN1String, encryptSN2, mOfflineKey);
    }

    @Override
    public String getAegisFirmwareUpdateCommand(Context context, String sN1String, String encryptSN2, String offlineKey, String newFirmwareVersion) {
        return delegate.getAegisFirmwareUpdateCommand(context, sN1String, encryptSN2, offlineKey, newFirmwareVersion);
    }

    /**
     * time and isOneTap follow the offline key and are forwarded as they are; this class adds no
     * timestamp of its own.
     */
    @Override
    public String getAegisLocalUnLockCommand(Context context, String sN1String, String encryptSN2, String offlineKey, long time, boolean isOneTap) {
        return delegate.getAegisLocalUnLockCommand(context, sN1String, encryptSN2, offlineKey, time, isOneTap);
    }
}
