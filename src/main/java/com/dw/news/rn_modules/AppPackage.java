/*
 * Registers the app's own modules (AndroidApp, AndroidStorage, KeyboardMode, UpdateDevices) and the
 * YouTubeView manager.
 */
package com.dw.news.rn_modules;

import com.dw.news.KeyboardMode.KeyboardModeModule;
import com.dw.news.UpdateDevices.UpdateDevicesModule;
import com.dw.news.YouTubePackage.YouTubeViewManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

/**
 * Listed in MainApplication's packages, so these modules and the manager join the host beside the
 * geo, ad and video kit packages.
 */
public class AppPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call makes new instances, all sharing the given context; AppStartTest expects these
        // names after start.
        return Arrays.<NativeModule>asList(
                new AppModule(reactContext),
                new StorageModule(reactContext),
                new KeyboardModeModule(reactContext),
                new UpdateDevicesModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // YouTubeViewManager is the only view manager this package adds.
        return Arrays.<ViewManager>asList(
                new YouTubeViewManager()
        );
    }
}
