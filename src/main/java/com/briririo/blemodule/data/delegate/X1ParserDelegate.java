/*
 * Passes each string given to parse straight to the wrapped ParseInterface, which is fixed at
 * construction and publicly readable.
 */
package com.briririo.blemodule.data.delegate;

import com.briririo.blemodule.data.interf.ParseInterface;

public final class X1ParserDelegate implements ParseInterface {
    public final ParseInterface delegate;

    public X1ParserDelegate(ParseInterface parseInterface) {
        this.delegate = parseInterface;
    }

    @Override
    public void parse(String data) {
        this.delegate.parse(data);
    }
}
