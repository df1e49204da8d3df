// Stand-in for React Native's WritableNativeArray: a plain ArrayList instead of a native (JNI) array.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class WritableNativeArray implements WritableArray {
    private final ArrayList<Object> mList = new ArrayList<>();

    @Override
    public int size() {
        return mList.size();
    }

    @Override
    public int getInt(int index) {
        return ((Number) mList.get(index)).intValue();
    }

    /**
     * Throws ClassCastException when the entry is not a string.
     */
    @Override
    public String getString(int index) {
        return (String) mList.get(index);
    }

    @Override
    public ReadableArray getArray(int index) {
        return (ReadableArray) mList.get(index);
    }

    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) mList.get(index);
    }

    @Override
    public void pushInt(int value) {
        mList.add(value);
    }

    @Override
    public void pushString(String value) {
        mList.add(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        mList.add(array);
    }

    @Override
    public void pushMap(ReadableMap map) {
        mList.add(map);
    }
}
