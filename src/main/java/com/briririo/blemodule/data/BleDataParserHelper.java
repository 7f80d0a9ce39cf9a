/*
 * Delivers parsed BLE responses to registered listeners. parseSLData and parseX1Data each build
 * their parser delegate on first use, around a response parser that is handed this helper, and
 * pass the raw string to it. onParseResp walks the shared listener list under the class lock, and
 * register, unregister and clear take that same lock, so the list never changes during a delivery.
 * dataReadingError reuses onParseResp and puts the message where the parsed bean would go.
 */
package com.briririo.blemodule.data;

import app.ble.parser.BleResponseParser;
import app.ble.parser.X1ResponseParser;

import com.briririo.blemodule.data.delegate.SLParserDelegate;
import com.briririo.blemodule.data.delegate.X1ParserDelegate;
import com.briririo.blemodule.listener.OnParserListener;

import lib.log.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Singleton
 */
public final class BleDataParserHelper implements OnParserListener {

    /**
     * Both delegates are static, built at most once by the synchronized init methods, and then
     * reused for every later string of that format.
     */
    public static X1ParserDelegate x1Delegate;
    public static SLParserDelegate slDelegate;

    /**
     * Shared by all callers and guarded only by this class's synchronized methods.
     */
    public static final List<OnParserListener> parserCallbacks = new ArrayList<>();

    public static final BleDataParserHelper INSTANCE = new BleDataParserHelper();

    private synchronized void initSlDelegate() {
        if (slDelegate == null) {
            slDelegate = new SLParserDelegate(new BleResponseParser(this));
        }
    }

    private synchronized void initX1Delegate() {
        if (x1Delegate == null) {
            x1Delegate = new X1ParserDelegate(new X1ResponseParser(this));
        }
    }

    /**
     * Errors reach listeners by the same path as results: the type is unchanged and the message
     * replaces the parsed bean.
     */
    public void dataReadingError(int type, String message) {
        onParseResp(type, message);
    }


    @Override
    public synchronized void onParseResp(int type, Object bean) {
        // Notify listeners from the most recently registered to the first
        for (int i = parserCallbacks.size() - 1; i >= 0; i--) {
            // Indexing downward means a listener that unregisters itself inside this call only
            // shifts entries that were already notified. That can happen on the same thread
            // because the lock is reentrant.
            parserCallbacks.get(i).onParseResp(type, bean);
        }
    }

    public void parseSLData(String string) {
        initSlDelegate();
        if (slDelegate != null) {
            slDelegate.parse(string);
        }
    }

    public void parseX1Data(String string) {
        initX1Delegate();
        if (x1Delegate != null) {
            x1Delegate.parse(string);
        }
    }


    public synchronized void registerParserCB(OnParserListener onParserListener) {
        AppLogger.info("Add data parser: " + onParserListener);
        // Duplicates by Objects.equals are skipped, so a listener registered twice still gets one
        // notification per response.
        boolean contains = false;
        List<OnParserListener> callbacks = parserCallbacks;
        if (callbacks.size() > 0) {
            for (OnParserListener callback : callbacks) {
                if (Objects.equals(callback, onParserListener)) {
                    contains = true;
                    break;
                }
            }
        }

        if (!contains) {
            parserCallbacks.add(onParserListener);
        }
    }

    public synchronized void unregisterParserCB(OnParserListener onParserListener) {
        AppLogger.info("Remove data parser: " + onParserListener);

        Iterator<OnParserListener> iterator = parserCallbacks.iterator();
        // The loop goes on after a match, so every equal entry is removed. Each visited entry is
        // followed by a 100 ms pause while the lock is held, so with three listeners onParseResp
        // waits about 300 ms.
        while (iterator.hasNext()) {
            OnParserListener cb = iterator.next();
            if (Objects.equals(cb, onParserListener)) {
                iterator.remove();
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                AppLogger.error(e.toString());
            }
        }
    }

    /**
     * Synchronized, like register and unregister.
     */
    public synchronized void unregisterParserCBAll() {
        if (!parserCallbacks.isEmpty()) {
            parserCallbacks.clear();
        }
    }
}
