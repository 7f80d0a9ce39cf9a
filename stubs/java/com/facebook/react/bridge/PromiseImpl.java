/*
 * Stand-in for React Native Android (com.facebook.react), the host that loads this project's
 * modules; it is not served here and needs native libraries. Only the members that the project
 * calls, plus what a host needs to load a package.
 */
package com.facebook.react.bridge;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A promise that keeps what it was resolved or rejected with. */
public class PromiseImpl implements Promise {
    private final CountDownLatch settled = new CountDownLatch(1);
    private volatile Object value;
    private volatile String rejectCode;
    private volatile String rejectMessage;

    @Override
    public void resolve(Object value) {
        this.value = value;
        settled.countDown();
    }

    @Override
    public void reject(String code, String message) {
        rejectCode = code;
        rejectMessage = message;
        settled.countDown();
    }

    /** Waits up to the timeout for the answer; true when it came. */
    public boolean await(long timeoutMs) throws InterruptedException {
        return settled.await(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public Object getValue() {
        return value;
    }

    public String getRejectCode() {
        return rejectCode;
    }

    public String getRejectMessage() {
        return rejectMessage;
    }
}
