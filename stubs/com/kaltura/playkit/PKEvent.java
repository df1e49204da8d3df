// Stand-in for Kaltura PlayKit's PKEvent: an event the player fires, keyed by its type; Listener hears it.
package com.kaltura.playkit;

public interface PKEvent {
    Enum<?> eventType();

    interface Listener {
        void onEvent(PKEvent event);
    }
}
