// Stand-in for Kaltura PlayKit's PKMediaEntry: a media item's id, name and sources.
package com.kaltura.playkit;

import java.util.List;

public class PKMediaEntry {
    private String id;
    private String name;
    private List<PKMediaSource> sources;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSources(List<PKMediaSource> sources) {
        this.sources = sources;
    }

    public List<PKMediaSource> getSources() {
        return sources;
    }
}
