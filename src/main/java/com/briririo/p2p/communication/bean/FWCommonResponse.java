package com.briririo.p2p.communication.bean;

/**
 * The reply of a command whose content nobody reads: a struct with no fields.
 */
public class FWCommonResponse {

    @Override
    public String toString() {
        return "FWCommonResponse";
    }
}
