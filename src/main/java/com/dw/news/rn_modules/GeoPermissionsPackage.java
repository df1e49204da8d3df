/*
 * Registers GeoPermissionsModule with React Native, with no view managers. It also routes
 * last-location results into the module's static handlers.
 */
package com.dw.news.rn_modules;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GeoPermissionsPackage implements ReactPackage {


    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new GeoPermissionsModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    /**
     * A null error is the only success signal. Any non-null Throwable goes to the failure path,
     * which ignores the coordinates and rejects with that Throwable.
     */
    public static void onGettingLastLocation(double latitude, double longitude, Throwable error) {
        if (error == null)  GeoPermissionsModule.onGettingLastLocationSuccess(latitude, longitude);
        else GeoPermissionsModule.onGettingLastLocationFail(error);
    }
}
