// Stand-in for Kaltura PlayKit's PKMediaConfig: the media entry and start position given to Player.prepare.
package com.kaltura.playkit;

public class PKMediaConfig {
    private PKMediaEntry mediaEntry;
    private long startPosition;

    public void setMediaEntry(PKMediaEntry mediaEntry) {
        this.mediaEntry = mediaEntry;
    }

    public PKMediaEntry getMediaEntry() {
        return mediaEntry;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public long getStartPosition() {
        return startPosition;
    }
}
