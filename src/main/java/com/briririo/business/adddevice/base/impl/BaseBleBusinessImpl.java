/*
 * Abstract base for device-adding business classes that makes each one a Kotlin coroutine scope by
 * forwarding to its own MainScope.
 */
package com.briririo.business.adddevice.base.impl;

import com.briririo.business.adddevice.base.interf.BaseBleBusinessInterface;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * 添加设备逻辑第1步，
 * 所有关于添加设备业务的基类
 **/
public abstract class BaseBleBusinessImpl implements BaseBleBusinessInterface, CoroutineScope {

    @Override
    public CoroutineContext getCoroutineContext() {
        return delegate.getCoroutineContext();
    }

    /**
     * MainScope runs launched coroutines on the main dispatcher.
     */
    public final CoroutineScope delegate =
            CoroutineScopeKt.MainScope();
}
