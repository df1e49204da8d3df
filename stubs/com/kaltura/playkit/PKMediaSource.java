// Stand-in for Kaltura PlayKit's PKMediaSource: one source of a media entry (id, URL, format).
package com.kaltura.playkit;

public class PKMediaSource {
    private String id;
    private String url;
    private PKMediaFormat mediaFormat;

    public void setId(String id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setMediaFormat(PKMediaFormat mediaFormat) {
        this.mediaFormat = mediaFormat;
    }
}
