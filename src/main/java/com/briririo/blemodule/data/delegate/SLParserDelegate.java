/*
 * Forwards each string given to parse to the wrapped ParseInterface; BleDataParserHelper wraps a
 * BleResponseParser in one for SL-format data.
 */
package com.briririo.blemodule.data.delegate;

import com.briririo.blemodule.data.interf.ParseInterface;

public final class SLParserDelegate implements ParseInterface {

    public final ParseInterface delegate;

    public SLParserDelegate(ParseInterface slParseInterface) {
        this.delegate = slParseInterface;
    }

    @Override
    public void parse(String data) {
        delegate.parse(data);
    }
}
