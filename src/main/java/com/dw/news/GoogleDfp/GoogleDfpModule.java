/*
 * Exposes one JavaScript-callable method under the native module name AndroidGoogleDfp, and passes
 * the array of latest banners straight to the GoogleDfpHelper singleton.
 */
package com.dw.news.GoogleDfp;

import com.dw.news.helpers.GoogleDfpHelper;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;

public class GoogleDfpModule extends ReactContextBaseJavaModule {
    private final String CLASS_TAG = GoogleDfpModule.class.getSimpleName();

    public GoogleDfpModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * A void ReactMethod runs asynchronously and returns nothing to JavaScript.
     */
    @ReactMethod
    public void updateLatestBannerAds(ReadableArray latestBanners) {
        GoogleDfpHelper.getInstance().handleLatestBannerAdQueue(latestBanners);
    }

    @Override
    public String getName() {
        return "AndroidGoogleDfp";
    }
}
