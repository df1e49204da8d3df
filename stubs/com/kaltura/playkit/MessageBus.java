// Stand-in for Kaltura PlayKit's MessageBus: the player's listeners by event type, and their delivery.
package com.kaltura.playkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class MessageBus {
    private final Map<Object, Set<PKEvent.Listener>> listeners = new HashMap<>();

    public void listen(PKEvent.Listener listener, Enum<?>... eventTypes) {
        for (Enum<?> eventType : eventTypes) {
            Set<PKEvent.Listener> set = listeners.get(eventType);
            if (set == null) {
                set = new LinkedHashSet<>();
                listeners.put(eventType, set);
            }
            set.add(listener);
        }
    }

    public void remove(PKEvent.Listener listener, Enum<?>... eventTypes) {
        for (Enum<?> eventType : eventTypes) {
            Set<PKEvent.Listener> set = listeners.get(eventType);
            if (set != null) {
                set.remove(listener);
            }
        }
    }

    /** Delivers the event now, on the caller's thread, to the listeners of its type. */
    public void post(PKEvent event) {
        Set<PKEvent.Listener> set = listeners.get(event.eventType());
        if (set != null) {
            for (PKEvent.Listener listener : new ArrayList<>(set)) {
                listener.onEvent(event);
            }
        }
    }
}
