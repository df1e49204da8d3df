package com.hk01.videokit.models;

/**
 * One choice in a quality or subtitle picker: the name shown and the player's unique id of the
 * track.
 */
public class TrackItem {
    private final String trackName;
    private final String uniqueId;

    public TrackItem(String trackName, String uniqueId) {
        this.trackName = trackName;
        this.uniqueId = uniqueId;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
