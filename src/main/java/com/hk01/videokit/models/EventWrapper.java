package com.hk01.videokit.models;

import com.kaltura.playkit.PKEvent;

/**
 * Carries a player or ad event from HK01VideoPlayer to its listener.
 */
public class EventWrapper {
    public final PKEvent event;

    public EventWrapper(PKEvent event) {
        this.event = event;
    }
}
