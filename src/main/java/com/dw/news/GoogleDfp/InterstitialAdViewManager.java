package com.dw.news.GoogleDfp;

import android.view.View;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * Registered by GoogleDfpPackage as "AndroidInterstitialAdView"; the view is a plain placeholder.
 */
public class InterstitialAdViewManager extends SimpleViewManager<View> {

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        return new View(reactContext);
    }

    @Override
    public String getName() {
        return "AndroidInterstitialAdView";
    }
}
