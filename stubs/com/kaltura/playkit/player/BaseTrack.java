// Stand-in for Kaltura PlayKit's BaseTrack: a track, named by the unique id that Player.changeTrack takes.
package com.kaltura.playkit.player;

public class BaseTrack {
    private final String uniqueId;

    public BaseTrack(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUniqueId() {
        return uniqueId;
    }
}
