// Stand-in for React Native's DeviceEventManagerModule: only its RCTDeviceEventEmitter, whose emits ReactContext records.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
