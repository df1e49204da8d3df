// Stand-in for Kaltura PlayKit's PlayerEvent: the player event types the video kit listens for, and their payloads.
package com.kaltura.playkit;

import com.kaltura.playkit.player.PKTracks;

public class PlayerEvent implements PKEvent {
    public final Type type;

    public PlayerEvent(Type type) {
        this.type = type;
    }

    @Override
    public Enum<?> eventType() {
        return type;
    }

    /**
     * Unlike PlayKit's StateChanged, this one carries no old or new state.
     */
    public static class StateChanged extends PlayerEvent {
        public StateChanged() {
            super(Type.STATE_CHANGED);
        }
    }

    public static class TracksAvailable extends PlayerEvent {
        public final PKTracks tracksInfo;

        public TracksAvailable(PKTracks tracksInfo) {
            super(Type.TRACKS_AVAILABLE);
            this.tracksInfo = tracksInfo;
        }
    }

    public static class Error extends PlayerEvent {
        public final PKError error;

        public Error(PKError error) {
            super(Type.ERROR);
            this.error = error;
        }
    }

    public enum Type {
        STATE_CHANGED,
        SOURCE_SELECTED,
        TRACKS_AVAILABLE,
        LOADED_METADATA,
        DURATION_CHANGE,
        CAN_PLAY,
        PLAY,
        PLAYING,
        PAUSE,
        SEEKING,
        SEEKED,
        PLAYHEAD_UPDATED,
        ENDED,
        ERROR
    }
}
