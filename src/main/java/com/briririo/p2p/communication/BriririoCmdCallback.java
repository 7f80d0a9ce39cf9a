package com.briririo.p2p.communication;

/**
 * Gets a command's decoded reply, or its failure status (negative SDK code, -20016 on timeout,
 * -99 when the reply cannot be decoded).
 */
public interface BriririoCmdCallback<T> {

    /**
     * response is already decoded into T; RawCmdDataByteArray as T gets the bytes undecoded.
     */
    void onResponse(T response);

    void onFailure(int error);
}
