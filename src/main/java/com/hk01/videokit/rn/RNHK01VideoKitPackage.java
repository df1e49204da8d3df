/*
 * Listed in MainApplication's packages; each call returns new instances, one module and one view
 * manager.
 */
package com.hk01.videokit.rn;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.List;

/**
 * Registers the video view ("RNHK01VideoView") and its module ("RNHK01VideoViewManager") with JS.
 */
public class RNHK01VideoKitPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The module is built on the application context; the view manager takes nothing at
        // construction.
        return Arrays.<NativeModule>asList(
                new RNHK01VideoViewModule(reactContext)
        );
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Arrays.<ViewManager>asList(
                new RNHK01VideoViewManager()
        );
    }
}
