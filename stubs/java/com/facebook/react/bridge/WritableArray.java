/*
 * Stand-in for React Native Android (com.facebook.react), the host that loads this project's
 * modules; it is not served here and needs native libraries. Only the members that the project
 * calls, plus what a host needs to load a package.
 */
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushArray(WritableArray array);

    void pushMap(WritableMap map);
}
