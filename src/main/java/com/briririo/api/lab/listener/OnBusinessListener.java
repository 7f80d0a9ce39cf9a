package com.briririo.api.lab.listener;

/**
 * Receives the result of a business call: a result code and its data.
 */
public interface OnBusinessListener {
    /**
     * The code and data come as the business call sets them. data can be of any type.
     */
    void onBusinessResp(int code, Object data);
}
