/*
 * Declares a callback that is handed an event's name together with a map of its values.
 */
package com.hk01.videokit;

import java.util.Map;

public class HK01VideoEvent {
    public interface Listener {
        void onEvent(String eventName, Map<String, Object> eventMap);
    }
}
