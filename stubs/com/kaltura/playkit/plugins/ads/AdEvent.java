// Stand-in for Kaltura PlayKit's AdEvent: the ad event types the video kit listens for, and their payloads. Types
// only: the stand-in player plays no ad, so none is fired.
package com.kaltura.playkit.plugins.ads;

import com.kaltura.playkit.PKEvent;

public class AdEvent implements PKEvent {
    public final Type type;

    public AdEvent(Type type) {
        this.type = type;
    }

    @Override
    public Enum<?> eventType() {
        return type;
    }

    public static class AdLoadedEvent extends AdEvent {
        public final AdInfo adInfo;

        public AdLoadedEvent(AdInfo adInfo) {
            super(Type.LOADED);
            this.adInfo = adInfo;
        }
    }

    public static class AdPlayHeadEvent extends AdEvent {
        public final long adPlayHead;

        public AdPlayHeadEvent(long adPlayHead) {
            super(Type.PLAY_HEAD_CHANGED);
            this.adPlayHead = adPlayHead;
        }
    }

    public static class Error extends AdEvent {
        public Error() {
            super(Type.ERROR);
        }
    }

    public enum Type {
        LOADED,
        STARTED,
        PAUSED,
        RESUMED,
        COMPLETED,
        SKIPPED,
        TAPPED,
        CLICKED,
        AD_PROGRESS,
        PLAY_HEAD_CHANGED,
        CONTENT_RESUME_REQUESTED,
        ERROR
    }
}
