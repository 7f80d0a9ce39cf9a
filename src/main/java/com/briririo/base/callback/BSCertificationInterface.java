package com.briririo.base.callback;

/**
 * Hands the encrypted ticket to the SDK and hears whether it was accepted.
 */
public interface BSCertificationInterface {
    /**
     * The SDK asks for the ticket here, and its answer comes back through onSuccess or onFailed.
     */
    String getCertificationTicket();

    void onSuccess();

    void onFailed();
}
