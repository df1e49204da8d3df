/*
 * Registers the ad bridge with React Native: two view managers, including the banner one, and two
 * native modules, including GoogleDfpModule. New instances are built on each call.
 */
package com.dw.news.GoogleDfp;

import com.dw.news.GoogleDfp.InterstitialAd.RNInterstitialAdModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

public class GoogleDfpPackage implements ReactPackage {

    /**
     * Arrays.asList returns a fixed-size list backed by the array.
     */
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new BannerAdViewManager(),
                new InterstitialAdViewManager()
        );
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new GoogleDfpModule(reactContext),
                new RNInterstitialAdModule(reactContext)
        );
    }
}
