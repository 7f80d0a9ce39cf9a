/*
 * Stand-in for React Native Android (com.facebook.react), the host that loads this project's
 * modules; it is not served here and needs native libraries. Only the members that the project
 * calls, plus what a host needs to load a package.
 */
package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

/** The context views are created in: the Activity's, tied to the React application context. */
public class ThemedReactContext extends ReactContext {
    private final ReactApplicationContext reactApplicationContext;

    public ThemedReactContext(ReactApplicationContext reactApplicationContext, Context base) {
        super(base);
        this.reactApplicationContext = reactApplicationContext;
        // The Activity is taken once here; React Native reads the app context's on each call.
        onHostResume(reactApplicationContext.getCurrentActivity());
    }

    @Override
    public void runOnNativeModulesQueueThread(Runnable runnable) {
        reactApplicationContext.runOnNativeModulesQueueThread(runnable);
    }
}
