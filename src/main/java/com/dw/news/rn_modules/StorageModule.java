/*
 * Gives JavaScript fixed values as constants of the "AndroidStorage" module: a device identifier
 * from UserHelper plus the app version and build number.
 */
package com.dw.news.rn_modules;

import com.dw.news.MainApplication;
import com.dw.news.helpers.UserHelper;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class StorageModule extends ReactContextBaseJavaModule {
    private final String CLASS_TAG = StorageModule.class.getSimpleName();

    public StorageModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public Map<String, Object> getConstants() {
        // React Native reads these constants when it exposes the module, not on each access, so
        // the values stay fixed for that JavaScript session.
        Map<String, Object> constants = new HashMap<>();
        constants.put("DEVICE_ID", UserHelper.getUserGuid(MainApplication.getAppContext()));
        constants.put("APP_VERSION", "4.10.0");
        constants.put("BUILD_NUMBER", 1671);
        return constants;
    }

    @Override
    public String getName() {
        return "AndroidStorage";
    }

}
