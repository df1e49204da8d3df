// Stand-in for Kaltura PlayKit's AdInfo: the loaded ad's id, duration and position.
package com.kaltura.playkit.plugins.ads;

public class AdInfo {
    private final String adId;
    private final long adDuration;
    private final AdPositionType adPositionType;

    public AdInfo(String adId, long adDuration, AdPositionType adPositionType) {
        this.adId = adId;
        this.adDuration = adDuration;
        this.adPositionType = adPositionType;
    }

    public String getAdId() {
        return adId;
    }

    public long getAdDuration() {
        return adDuration;
    }

    public AdPositionType getAdPositionType() {
        return adPositionType;
    }
}
