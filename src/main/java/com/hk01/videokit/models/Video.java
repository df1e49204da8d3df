package com.hk01.videokit.models;

import org.json.JSONObject;

/**
 * Video info from the media server (HK01VideoKitHelper.findVideoWithVideoID has already turned
 * the *_s3 paths into absolute URLs), the ad URL and the size of the surface it plays on.
 */
public class Video {
    private final String videoId;
    private final String title;
    private final String videoUrl;
    private String adUrl;
    private int width;
    private int height;

    public Video(String videoId, JSONObject info) {
        this.videoId = videoId;
        this.title = info != null ? info.optString("title", null) : null;
        this.videoUrl = info != null ? info.optString("url", null) : null;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getAdUrl() {
        return adUrl;
    }

    public void setAdUrl(String adUrl) {
        this.adUrl = adUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    // Portrait when the surface is taller than it is wide; false until the surface has a size.
    public boolean isVideoPortrait() {
        return height > width;
    }
}
