// Stand-in for React Native's WritableNativeMap: a plain LinkedHashMap instead of a native (JNI) map.
package com.facebook.react.bridge;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class WritableNativeMap implements WritableMap {
    private final LinkedHashMap<String, Object> mMap = new LinkedHashMap<>();

    @Override
    public boolean hasKey(String name) {
        return mMap.containsKey(name);
    }

    @Override
    public boolean isNull(String name) {
        return mMap.get(name) == null;
    }

    /**
     * A missing key throws (unboxing null), as React Native throws; callers check hasKey first.
     */
    @Override
    public boolean getBoolean(String name) {
        return (Boolean) mMap.get(name);
    }

    @Override
    public double getDouble(String name) {
        return ((Number) mMap.get(name)).doubleValue();
    }

    @Override
    public int getInt(String name) {
        return ((Number) mMap.get(name)).intValue();
    }

    /**
     * A missing key gives null.
     */
    @Override
    public String getString(String name) {
        return (String) mMap.get(name);
    }

    @Override
    public ReadableArray getArray(String name) {
        return (ReadableArray) mMap.get(name);
    }

    @Override
    public ReadableMap getMap(String name) {
        return (ReadableMap) mMap.get(name);
    }

    @Override
    public ReadableMapKeySetIterator keySetIterator() {
        final Iterator<String> keys = mMap.keySet().iterator();
        return new ReadableMapKeySetIterator() {
            @Override
            public boolean hasNextKey() {
                return keys.hasNext();
            }

            @Override
            public String nextKey() {
                return keys.next();
            }
        };
    }

    @Override
    public void putBoolean(String key, boolean value) {
        mMap.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mMap.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mMap.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        mMap.put(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        mMap.put(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        mMap.put(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        // Only a WritableNativeMap source works here, and any other map throws ClassCastException,
        // whereas React Native accepts any ReadableNativeMap.
        mMap.putAll(((WritableNativeMap) source).mMap);
    }
}
