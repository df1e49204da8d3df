// Stand-in for Kaltura PlayKit's TextTrack: one subtitle track by its label ("none" is subtitles off).
package com.kaltura.playkit.player;

public class TextTrack extends BaseTrack {
    private final String label;

    public TextTrack(String uniqueId, String label) {
        super(uniqueId);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
