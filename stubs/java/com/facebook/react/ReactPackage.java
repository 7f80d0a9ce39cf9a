/*
 * Stand-in for React Native Android (com.facebook.react), the host that loads this project's
 * modules; it is not served here and needs native libraries. Only the members that the project
 * calls, plus what a host needs to load a package.
 */
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/** What the host asks a package for. */
public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    List<ViewManager> createViewManagers(ReactApplicationContext reactContext);
}
