/*
 * Declares the operations a bridge implementation provides for a BSBridgeWebView; every method
 * returns nothing and takes the view plus a callback, a two-string Function2 except the dialog
 * one, whose Function3 also receives a BSCallBackFunction.
 */
package com.briririo.bridgemodule.interf;

import android.content.Context;

import com.briririo.bridgemodule.bean.AccountModel;
import com.briririo.bridgemodule.jsbridge.BSBridgeWebView;
import com.briririo.bridgemodule.jsbridge.BSCallBackFunction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Js桥接接口
 */
public interface JsBridgeInterface {

    /**
     * Takes only the view and callback, with no extra data, unlike the account, pid and context
     * variants.
     */
    public void registerBasisJavaMethod(BSBridgeWebView webView, Function2<? super String, ? super String, Unit> block);

    /**
     * 注册账户信息
     */
    public void registerAccountMethod(BSBridgeWebView webView, AccountModel accountModel, Function2<? super String, ? super String, Unit> block);

    /**
     * 注册Dialog
     */
    public void registerDialogMethodByJsCall(BSBridgeWebView webView, Function3<? super String, ? super String, ? super BSCallBackFunction, Unit> callBack);


    /**
     * The only method given an Android Context besides the view and callback.
     */
    public void registerEncodeRndMethod(BSBridgeWebView webView, Context context, Function2<? super String, ? super String, Unit> block);


    /**
     * 注册获取当前锁ID的方法
     */
    public void registerGetCurrentLockPidMethod(BSBridgeWebView webView, String pid, Function2<? super String, ? super String, Unit> block);

    /**
     * js历史记录后退
     */
    public void callHistoryBackMethod(BSBridgeWebView webView, Function2<? super String, ? super String, Unit> block);

}
