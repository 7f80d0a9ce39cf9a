/*
 * Wraps another JsBridgeInterface and forwards every call to it unchanged, passing the same web
 * view, extra arguments and callback, so callers can hold this type while the real behaviour comes
 * from the wrapped object.
 */
package com.briririo.bridgemodule.delegate;

import android.content.Context;

import com.briririo.bridgemodule.bean.AccountModel;
import com.briririo.bridgemodule.interf.JsBridgeInterface;
import com.briririo.bridgemodule.jsbridge.BSBridgeWebView;
import com.briririo.bridgemodule.jsbridge.BSCallBackFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class JsBridgeDelegate implements JsBridgeInterface {

    /**
     * Set once by the constructor; each forwarding method dereferences it, so a null value makes
     * every call throw NullPointerException.
     */
    public final JsBridgeInterface delegate;

    /**
     * Takes the implementation to forward to; it is stored as given, with no null check.
     */
    public JsBridgeDelegate(JsBridgeInterface parseInterface) {
        super();
        delegate = parseInterface;
    }

    @Override
    public void callHistoryBackMethod(BSBridgeWebView webView, Function2<? super String, ? super String, Unit> callBack) {
        this.delegate.callHistoryBackMethod(webView, callBack);
    }

    @Override
    public void registerAccountMethod(BSBridgeWebView webView, AccountModel accountModel, Function2<? super String, ? super String, Unit> callBack) {
        this.delegate.registerAccountMethod(webView, accountModel, callBack);
    }

    @Override
    public void registerBasisJavaMethod(BSBridgeWebView webView, Function2<? super String, ? super String, Unit> callBack) {
        this.delegate.registerBasisJavaMethod(webView, callBack);
    }

    @Override
    public void registerDialogMethodByJsCall(BSBridgeWebView webView, Function3<? super String, ? super String, ? super BSCallBackFunction, Unit> callBack) {
        // Unlike the other methods, this callback takes a third BSCallBackFunction argument, and
        // it is still passed through as is.
        this.delegate.registerDialogMethodByJsCall(webView, callBack);
    }

    @Override
    public void registerEncodeRndMethod(BSBridgeWebView webView, Context context, Function2<? super String, ? super String, Unit> callBack) {
        this.delegate.registerEncodeRndMethod(webView, context, callBack);
    }

    @Override
    public void registerGetCurrentLockPidMethod(BSBridgeWebView webView, String pid, Function2<? super String, ? super String, Unit> callBack) {
        this.delegate.registerGetCurrentLockPidMethod(webView, pid, callBack);
    }

}
