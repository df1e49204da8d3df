/*
 * Creates a new YouTubeView for each React instance and hands the videoUrl prop to it unchanged.
 */
package com.dw.news.YouTubePackage;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

/**
 * Exposes YouTubeView to React as "YouTubeView"; "videoUrl" is the embed HTML it shows.
 */
public class YouTubeViewManager extends SimpleViewManager<YouTubeView> {

    @Override
    protected YouTubeView createViewInstance(ThemedReactContext reactContext) {
        return new YouTubeView(reactContext);
    }

    /**
     * React calls this when the prop is set or changes; a removed prop arrives as null and is
     * passed on as such.
     */
    @ReactProp(name = "videoUrl")
    public void setVideoUrl(YouTubeView view, String embedHtml) {
        view.setVideoUrl(embedHtml);
    }

    @Override
    public String getName() {
        return "YouTubeView";
    }
}
