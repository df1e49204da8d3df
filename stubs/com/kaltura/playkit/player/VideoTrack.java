// Stand-in for Kaltura PlayKit's VideoTrack: one video quality (bitrate, height; -1 when unknown), or the adaptive one.
package com.kaltura.playkit.player;

public class VideoTrack extends BaseTrack {
    private final long bitrate;
    private final int height;
    private final boolean adaptive;

    public VideoTrack(String uniqueId, long bitrate, int height, boolean adaptive) {
        super(uniqueId);
        this.bitrate = bitrate;
        this.height = height;
        this.adaptive = adaptive;
    }

    public long getBitrate() {
        return bitrate;
    }

    public int getHeight() {
        return height;
    }

    public boolean isAdaptive() {
        return adaptive;
    }
}
