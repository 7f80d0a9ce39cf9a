/*
 * Passes every SL command request straight to the wrapped SLCommandInterface and returns the
 * string it builds. Nothing is validated, cached or transformed here. Each method is a one-line
 * call with the same arguments in the same order, so changes to command formats belong in the
 * wrapped implementation, and a new interface method needs a matching forward here.
 */
package com.briririo.blemodule.data.delegate;

import com.briririo.blemodule.data.interf.SLCommandInterface;

public final class SLCommandDelegate implements SLCommandInterface {
    /**
     * Public and final: callers can reach the wrapped builder directly, but it cannot be swapped
     * after construction.
     */
    public final SLCommandInterface delegate;

    /**
     * A null argument is accepted and only shows up as a NullPointerException on the first command
     * request.
     */
    public SLCommandDelegate(SLCommandInterface slCommandInterface) {
        this.delegate = slCommandInterface;
    }

    /**
     * The no-argument Aegis getters take nothing from the caller, so what they return depends only
     * on the wrapped builder.
     */
    @Override
    public String getAegisGetRandomR1Command() {
        return delegate.getAegisGetRandomR1Command();
    }

    @Override
    public String getAegisGetLockStatusCommand() {
        return delegate.getAegisGetLockStatusCommand();
    }

    @Override
    public String getAegisFbScanConfirmPercentAskCommand() {
        return delegate.getAegisFbScanConfirmPercentAskCommand();
    }

    @Override
    public String getAegisCancelFbScanningCommand() {
        return delegate.getAegisCancelFbScanningCommand();
    }

    /**
     * The hub methods take tinyUid as their first argument and pass it on untouched; an empty or
     * null value is not rejected here.
     */
    @Override
    public String askHubWiFiListEndCommand(String tinyUid) {
        return delegate.askHubWiFiListEndCommand(tinyUid);
    }

    @Override
    public String askHubToAppRespCommand(String tinyUid) {
        return delegate.askHubToAppRespCommand(tinyUid);
    }

    @Override
    public String getHubWiFiListCommand(String tinyUid) {
        return  delegate.getHubWiFiListCommand(tinyUid);
    }

    @Override
    public String getHubSSidCommand(String tinyUid) {
        return  delegate.getHubSSidCommand(tinyUid);
    }

    /**
     * sSid and, below, the country code and password reach the wrapped builder as given, with no
     * trimming or length check.
     */
    @Override
    public String getSetHubSSIDCommand(String tinyUid, String sSid) {
        return delegate.getSetHubSSIDCommand(tinyUid, sSid);
    }

    @Override
    public String getHubCountryCodeCommand(String tinyUid, String countryCode) {
        return delegate.getHubCountryCodeCommand(tinyUid, countryCode);
    }

    @Override
    public String getSetHubPasswordCommand(String tinyUid, String password) {
        return delegate.getSetHubPasswordCommand(tinyUid, password);
    }

    @Override
    public String getHubInformationCommand(String tinyUid) {
        return delegate.getHubInformationCommand(tinyUid);
    }

    /**
     * The boolean is forwarded as is; how true and false are encoded in the command is left to the
     * wrapped builder.
     */
    @Override
    public String getHubSetAutoUpdateCommand(String tinyUid, boolean isAutoUpdate) {
        return delegate.getHubSetAutoUpdateCommand(tinyUid, isAutoUpdate);
    }

    @Override
    public String getKeypadVersionCommand() {
        return delegate.getKeypadVersionCommand();
    }

    /**
     * Both serial strings and the time are passed in the caller's order, so swapping sn1 and sn2
     * would not be caught here.
     */
    @Override
    public String getKeyPadBindCommand(String sn1, String sn2, long time) {
        return delegate.getKeyPadBindCommand(sn1, sn2, time);
    }

    @Override
    public String getAegisDetailCommand() {
        return delegate.getAegisDetailCommand();
    }

    @Override
    public String getAegisSetBindDataCommand(String bindData) {
        return delegate.getAegisSetBindDataCommand(bindData);
    }

    @Override
    public String getAegisSetBindResultCommand(String result) {
        return delegate.getAegisSetBindResultCommand(result);
    }

    /**
     * timeHex is passed as received; this class does not convert a time value into hex.
     */
    @Override
    public String getAegisSyncTimeCommand(String timeHex) {
        return delegate.getAegisSyncTimeCommand(timeHex);
    }

    /**
     * Property names and contents are opaque strings at this level.
     */
    @Override
    public String getAegisGetParams(String property) {
        return delegate.getAegisGetParams(property);
    }

    @Override
    public String getAegisSetParams(String property, String content) {
        return delegate.getAegisSetParams(property, content);
    }

    /**
     * This setter takes a plain boolean instead of an encryptedData string; the encrypted variant
     * is getAegisSetAutoLockCommand further down.
     */
    @Override
    public String getAegisSetAutoLockCommandNoEncrypt(boolean autoLock) {
        return delegate.getAegisSetAutoLockCommandNoEncrypt(autoLock);
    }

    @Override
    public String getAegisCalibrateCommand(String step) {
        return delegate.getAegisCalibrateCommand(step);
    }

    /**
     * Methods taking encryptedData expect the caller to have encrypted the payload already. This
     * class never encrypts, so whatever string is given goes to the builder as it is.
     */
    @Override
    public String getAegisSetHitThresholdCommand(String encryptedData) {
        return delegate.getAegisSetHitThresholdCommand(encryptedData);
    }

    @Override
    public String getAegisTestMotorCommand(String encryptedData) {
        return delegate.getAegisTestMotorCommand(encryptedData);
    }

    /**
     * There is no check that startTime precedes endTime. The range reaches the builder exactly as
     * given, and the delete variant below does the same.
     */
    @Override
    public String getAegisGetLockLogsCommand(String encryptedData, long startTime, long endTime) {
        return delegate.getAegisGetLockLogsCommand(encryptedData, startTime, endTime);
    }

    @Override
    public String getAegisDeleteLockLogsCommand(String encryptedData, long startTime, long endTime) {
        return delegate.getAegisDeleteLockLogsCommand(encryptedData, startTime, endTime);
    }

    @Override
    public String getAegisFirmwareUpdateCommand(String encryptedData) {
        return delegate.getAegisFirmwareUpdateCommand(encryptedData);
    }

    @Override
    public String getAegisUnPairGatewayCommand(String encryptCommandData) {
        return delegate.getAegisUnPairGatewayCommand(encryptCommandData);
    }

    @Override
    public String getAegisCheckResetStatusCommand() {
        return delegate.getAegisCheckResetStatusCommand();
    }

    @Override
    public String getAegisSetFbBindFIDCommand(String encryptedData) {
        return delegate.getAegisSetFbBindFIDCommand(encryptedData);
    }

    @Override
    public String getAegisDeleteFbIdCommand(String encryptedData) {
        return delegate.getAegisDeleteFbIdCommand(encryptedData);
    }

    @Override
    public String getAegisSetFbUnBindFIDCommand(String encryptedData) {
        return delegate.getAegisSetFbUnBindFIDCommand(encryptedData);
    }

    @Override
    public String getAegisGetFbIdListCommand() {
        return delegate.getAegisGetFbIdListCommand();
    }

    @Override
    public String getAegisQryIsAutoLockCommand() {
        return delegate.getAegisQryIsAutoLockCommand();
    }

    @Override
    public String getAegisGetFbMacAddressCommand() {
        return delegate.getAegisGetFbMacAddressCommand();
    }

    @Override
    public String getAegisSetAutoLockCommand(String encryptedData) {
        return delegate.getAegisSetAutoLockCommand(encryptedData);
    }

    @Override
    public String getAegisAddNewFbIdCommand(String encryptedData) {
        return delegate.getAegisAddNewFbIdCommand(encryptedData);
    }

    @Override
    public String getAegisEditFbIdCommand(String encryptedData) {
        return delegate.getAegisEditFbIdCommand(encryptedData);
    }

    @Override
    public String getAegisSetFbEditBindFIDCommand(String encryptedData) {
        return delegate.getAegisSetFbEditBindFIDCommand(encryptedData);
    }

    /**
     * Unlike the SLEncryptCommandDelegate versions, lock and unlock here take no time or one-tap
     * argument, only the prepared encryptedData string.
     */
    @Override
    public String getAegisLocalUnLockCommand(String encryptedData) {
        return delegate.getAegisLocalUnLockCommand(encryptedData);
    }

    @Override
    public String getAegisLocalLockCommand(String encryptedData) {
        return delegate.getAegisLocalLockCommand(encryptedData);
    }

    @Override
    public String setAegisRoleCommand(String role) {
        return delegate.setAegisRoleCommand(role);
    }

    /**
     * isAdd is forwarded with tinyUid and encryptSN1, so one method serves both values of the
     * flag.
     */
    @Override
    public String setAegisUserUidAndSN1Command(String tinyUid, String encryptSN1, boolean isAdd) {
        return delegate.setAegisUserUidAndSN1Command(tinyUid, encryptSN1, isAdd);
    }
}
