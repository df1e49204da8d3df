/*
 * Native module with no methods of its own: it only gives JS a module under its name, built on the
 * shared React application context.
 */
package com.dw.news.GoogleDfp.InterstitialAd;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * Registered by GoogleDfpPackage as "AndroidInterstitialAd".
 */
public class RNInterstitialAdModule extends ReactContextBaseJavaModule {

    public RNInterstitialAdModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AndroidInterstitialAd";
    }
}
