/*
 * Stand-in for React Native Android (com.facebook.react), the host that loads this project's
 * modules; it is not served here and needs native libraries. Only the members that the project
 * calls, plus what a host needs to load a package.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;

/** An array that JavaScript sends or receives; nested arrays and maps come out as lists and maps. */
public class WritableNativeArray implements WritableArray {
    private final ArrayList<Object> values = new ArrayList<>();

    @Override
    public void pushString(String value) {
        values.add(value);
    }

    @Override
    public void pushArray(WritableArray array) {
        values.add(array);
    }

    @Override
    public void pushMap(WritableMap map) {
        values.add(map);
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : values) {
            if (value instanceof ReadableArray) {
                list.add(((ReadableArray) value).toArrayList());
            } else if (value instanceof WritableMap) {
                list.add(((WritableMap) value).toHashMap());
            } else {
                list.add(value);
            }
        }
        return list;
    }
}
