package com.briririo.p2p.communication;

/**
 * One device command, sent by execute; the reply or the failure reaches the callback.
 */
public interface BriririoCall<T> {

    /**
     * Sends the command; the callback gets its decoded reply or its failure status.
     */
    void execute(BriririoCmdCallback<T> callback);

    void cancel();

    boolean isCanceled();

    boolean isExecuted();
}
