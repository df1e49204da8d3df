// Stand-in for React Native's RCTEventEmitter: sends a view's event to JS; ReactContext records it.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

public interface RCTEventEmitter {
    void receiveEvent(int targetTag, String eventName, WritableMap event);
}
