/*
 * Single callback that delivers an int message id together with an untyped model object.
 */
package com.briririo.blemodule.listener;

public interface OnParserListener {
    void onParseResp(int messageId, Object model);
}
