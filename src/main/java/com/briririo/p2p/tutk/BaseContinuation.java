package com.briririo.p2p.tutk;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * @description: 自定义实现  协程执行完，返回的自定义对象
 */
public abstract class BaseContinuation<T> implements Continuation<T> {
    @Override
    abstract public CoroutineContext getContext();

    /**
     * <p>
     * 协程中执行完，运行的该方法
     * </p>
     * <p>
     * param value 不是原始返回类型，自定义的类型
     * </p>
     *
     * @param value
     */
    abstract public void resume(T value);

    /**
     * <p>
     * 协程中异常捕获，运行的该方法
     * </p>
     *
     * @param throwable
     */
    abstract public void resumeWithException(Throwable throwable);

    @Override
    public void resumeWith(Object result) {
        // The result is a success value unless a Throwable can be taken out of it; when that
        // yields null, the raw result is cast to T.
        Throwable t = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (t == null){
            T value = (T) result;
            resume(value);
        }else {
            resumeWithException(t);
        }

    }


}
