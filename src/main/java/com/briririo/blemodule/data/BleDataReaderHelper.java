/*
 * Entry point for raw Bluetooth text. add creates the reader delegate on its first call and feeds
 * it non-empty messages, and the reader reports back through onDataComplete or onDataError.
 * Complete messages go to the X1 or SL parser according to BleHelper's current device type. Errors
 * go straight to BleDataParserHelper's listeners.
 */
package com.briririo.blemodule.data;

import app.ble.reader.BleDataReader;

import com.briririo.blemodule.BleHelper;
import com.briririo.blemodule.data.delegate.DataReaderDelegate;
import com.briririo.blemodule.listener.OnReaderListener;

import lib.log.AppLogger;

/**
 * The message sent from the Bluetooth is "read" and "parsed".
 * Singleton
 */
public final class BleDataReaderHelper implements OnReaderListener {

    public static DataReaderDelegate readerDelegate;

    public static final BleDataReaderHelper INSTANCE = new BleDataReaderHelper();

    private synchronized void initReaderDelegate() {
        if (readerDelegate == null) {
            readerDelegate = new DataReaderDelegate(new BleDataReader(this));
        }
    }
    
    public void add(String message) {
        // The delegate is created before the empty check, so even a rejected first message builds
        // it.
        initReaderDelegate();

        //Bluetooth message cannot be null or empty
        if (message == null || message.length() == 0) {
            AppLogger.error("Bluetooth message cannot be empty");
            return;
        }

        if (readerDelegate != null) {
            readerDelegate.add(message);
        }
    }

    @Override
    public void onDataComplete(String message) {
        // Types 0 and 3 use X1 parsing, and 2 logs and then falls through into 1. Any other value
        // drops the message without a log.
        switch (BleHelper.INSTANCE.getCurrentDeviceType()) {
            case 0:
            case 3:
                BleDataParserHelper.INSTANCE.parseX1Data(message);
                break;
            case 2:
                // Keypad messages are parsed in the SL format
                AppLogger.info("COMMAND_TYPE_KEYPAD");
            case 1:
                BleDataParserHelper.INSTANCE.parseSLData(message);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDataError(int type, String message) {
        BleDataParserHelper.INSTANCE.dataReadingError(type, message);
    }
}
