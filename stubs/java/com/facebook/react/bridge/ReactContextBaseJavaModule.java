/*
 * Stand-in for React Native Android (com.facebook.react), the host that loads this project's
 * modules; it is not served here and needs native libraries. Only the members that the project
 * calls, plus what a host needs to load a package.
 */
package com.facebook.react.bridge;

/** Base of the native modules: each holds the React application context. */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        reactApplicationContext = reactContext;
    }

    public final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
