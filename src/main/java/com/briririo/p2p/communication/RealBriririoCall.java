/*
 * Sends one prepared command buffer through the P2P wrapper and turns the reply into a callback.
 * execute hands the buffer, its length and a response lambda to sendCommand, and the lambda passes
 * the reply to handleResponse. handleResponse reports failure for absent data or a negative
 * status. It hands raw bytes back for RawCmdDataByteArray and otherwise decodes the bytes into the
 * adapter type with BufferConverter.
 */
package com.briririo.p2p.communication;

import com.briririo.common.LibApplication;
import com.briririo.p2p.communication.bean.RawCmdDataByteArray;
import com.briririo.p2p.tutk.BaseP2pWrapper;
import com.briririo.p2p.tutk.command.CommandResponseBean;

import lib.log.AppLogger;

import java.lang.reflect.Type;
import java.util.Arrays;

public class RealBriririoCall<T> implements BriririoCall<T> {

    public final int mCommandType;
    public final byte[] mRequestBuffer;
    public final Type adapterType;
    public final BaseP2pWrapper baseP2pWrapper;

    public RealBriririoCall(byte[] requestBuffer, int commandType, BaseP2pWrapper baseP2pWrapper, Type adapterType) {
        mRequestBuffer = requestBuffer;
        mCommandType = commandType;
        this.baseP2pWrapper = baseP2pWrapper;
        this.adapterType = adapterType;
    }

    @Override
    public void cancel() {

    }

    @Override
    public boolean isCanceled() {
        return false;
    }

    @Override
    public boolean isExecuted() {
        return false;
    }

    @Override
    public void execute(BriririoCmdCallback<T> callback) {
        // The callback is invoked from the wrapper's response path, so no thread is chosen here.
        // A send without a callback (null) leaves its answer unread.
        baseP2pWrapper.sendCommand(mCommandType, mRequestBuffer, mRequestBuffer.length, commandResponseBean -> {
            if (callback != null) {
                handleResponse(callback, commandResponseBean);
            }
            return null;
        });
    }

    /**
     * A present response with a null buffer or a negative status fails with its own status. For
     * example, status -3 gives onFailure(-3), and a null buffer with status 5 gives onFailure(5).
     */
    private Object handleResponse(BriririoCmdCallback adapterCall, CommandResponseBean commandResponseBean) {
        Object response = null;
        byte[] bytes = null;
        int status = 0;
        if (commandResponseBean == null || commandResponseBean.getBufferData() == null || commandResponseBean.getStatus() < 0) {
            // a missing response is reported with status 0
            if (commandResponseBean != null) {
                status = commandResponseBean.getStatus();
            }
            adapterCall.onFailure(status);
        } else {
            bytes = commandResponseBean.getBufferData();
            // This cast sits outside the try, so an adapter type that is not a plain Class, such
            // as a parameterized type, throws instead of reaching onFailure.
            Class _clazz = (Class) adapterType;
            if (_clazz == RawCmdDataByteArray.class) {
                LibApplication instance = LibApplication.getInstance();
                if (instance != null) {
                    instance.logToPannel(commandResponseBean.getCommandType() + ":" + Arrays.toString(commandResponseBean.getBufferData()));
                }

                RawCmdDataByteArray rawCmdDataByteArray = new RawCmdDataByteArray(commandResponseBean.getBufferData());
                adapterCall.onResponse(rawCmdDataByteArray);
            } else {
                // The try also covers logging and onResponse itself, so an exception thrown inside
                // the callback's onResponse is reported as onFailure(-99) after onResponse was
                // already entered.
                try {
                    response = BufferConverter.getObject(bytes, _clazz);
                    AppLogger.debug(response);
                    LibApplication instance = LibApplication.getInstance();
                    if (instance != null) {
                        instance.logToPannel(commandResponseBean.getCommandType() + ":" + response.toString());
                    }
                    adapterCall.onResponse(response);
                } catch (Exception e) {
                    AppLogger.error(e.getMessage());
                    adapterCall.onFailure(-99);
                }
            }
        }

        return null;
    }
}
