/*
 * Exposes BannerAdView to React Native as the native component AndroidBannerAdView. Each React
 * instance gets a new BannerAdView, and the three props are forwarded to it. Dropping a view
 * releases it, and six native event names are mapped to same-named JavaScript props.
 */
package com.dw.news.GoogleDfp;

import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class BannerAdViewManager extends SimpleViewManager<ViewGroup> {

    @Override
    protected ViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new BannerAdView(reactContext);
    }

    @ReactProp(name = "adParams")
    public void setAdParams(ViewGroup view, ReadableMap params) {
        // A null adParams prop is ignored, so clearing the prop neither changes the ad nor reloads
        // it.
        if (view == null || params == null) {
            return;
        }

        ((BannerAdView) view).setAdParams(params);
    }

    @ReactProp(name = "customParams")
    public void setCustomParams(ViewGroup view, ReadableMap params) {
        // Unlike adParams, a null customParams is passed on to the view.
        if (view == null) {
            return;
        }

        ((BannerAdView) view).setCustomParams(params);
    }

    /**
     * defaultBoolean makes a removed playVideo prop arrive as false.
     */
    @ReactProp(name = "playVideo", defaultBoolean = false)
    public void setPlayVideo(ViewGroup view, boolean playVideo) {
        ((BannerAdView) view).setPlayVideo(playVideo);
    }

    @Override
    public void onDropViewInstance(ViewGroup view) {
        // The base class runs first; then the view unregisters its lifecycle listener and destroys
        // its ad.
        super.onDropViewInstance(view);
        ((BannerAdView) view).onDropViewInstance();
    }


    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Direct events: each native event name is exposed under the same name as a prop on the
        // JavaScript component.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        builder.put("onAdRequest", MapBuilder.of("registrationName", "onAdRequest"));
        builder.put("onAdClosed", MapBuilder.of("registrationName", "onAdClosed"));
        builder.put("onAdFailedToLoad", MapBuilder.of("registrationName", "onAdFailedToLoad"));
        builder.put("onAdLoaded", MapBuilder.of("registrationName", "onAdLoaded"));
        builder.put("onAppEvent", MapBuilder.of("registrationName", "onAppEvent"));
        builder.put("onSizeChange", MapBuilder.of("registrationName", "onSizeChange"));
        return builder.build();
    }

    @Override
    public String getName() {
        return "AndroidBannerAdView";
    }
}
