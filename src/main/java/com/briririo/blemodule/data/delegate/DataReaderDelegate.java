/*
 * Wraps a DataReaderInterface and forwards add, clear and destroy to it unchanged;
 * BleDataReaderHelper builds one around a BleDataReader.
 */
package com.briririo.blemodule.data.delegate;

import com.briririo.blemodule.data.interf.DataReaderInterface;

public final class DataReaderDelegate implements DataReaderInterface {

    public final DataReaderInterface delegate;

    /**
     * No null check: a null reader fails with NullPointerException at the first forwarded call.
     */
    public DataReaderDelegate(DataReaderInterface readerInterface) {
        this.delegate = readerInterface;
    }

    @Override
    public void add(String message) {
        delegate.add(message);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }
}
