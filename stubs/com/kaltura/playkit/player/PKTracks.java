// Stand-in for Kaltura PlayKit's PKTracks: the tracks a PlayerEvent.TracksAvailable reports.
package com.kaltura.playkit.player;

import java.util.List;

/**
 * Unlike PlayKit's PKTracks, this holds no audio tracks and no default audio or text track index.
 */
public class PKTracks {
    private final List<VideoTrack> videoTracks;
    private final List<TextTrack> textTracks;
    private final int defaultVideoTrackIndex;

    public PKTracks(List<VideoTrack> videoTracks, List<TextTrack> textTracks, int defaultVideoTrackIndex) {
        this.videoTracks = videoTracks;
        this.textTracks = textTracks;
        this.defaultVideoTrackIndex = defaultVideoTrackIndex;
    }

    public List<VideoTrack> getVideoTracks() {
        return videoTracks;
    }

    public List<TextTrack> getTextTracks() {
        return textTracks;
    }

    public int getDefaultVideoTrackIndex() {
        return defaultVideoTrackIndex;
    }
}
