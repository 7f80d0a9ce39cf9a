/*
 * Forwards each firmware-update command request to the wrapped FwUpdateCommandInterface and
 * returns its string as is, with no checks or encoding of its own.
 */
package com.briririo.blemodule.data.delegate;

import com.briririo.blemodule.data.interf.FwUpdateCommandInterface;

public final class FwUpdateParserDelegate implements FwUpdateCommandInterface {
    public final FwUpdateCommandInterface delegate;

    /**
     * The argument is stored without a null check, so a null only fails, with
     * NullPointerException, when a command is first requested.
     */
    public FwUpdateParserDelegate(FwUpdateCommandInterface fwParseInterface) {
        this.delegate = fwParseInterface;
    }

    @Override
    public String getStartFwUpdateCommand(String gatewaySn, String offlineKey, long deviceType) {
        return delegate.getStartFwUpdateCommand(gatewaySn, offlineKey, deviceType);
    }

    @Override
    public String getUpdateFileInfoRespCommand(int cmdType, String sn, String offlineKey, long type, long retain) {
        return delegate.getUpdateFileInfoRespCommand(cmdType, sn, offlineKey, type, retain);
    }

    @Override
    public String getUpdateFileDataRespCommand(long currentSize, int currentIndex, String firmwareData) {
        return delegate.getUpdateFileDataRespCommand(currentSize, currentIndex, firmwareData);
    }
}
