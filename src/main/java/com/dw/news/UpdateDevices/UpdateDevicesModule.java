package com.dw.news.UpdateDevices;

import android.content.Context;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class UpdateDevicesModule extends ReactContextBaseJavaModule {
    private Context context;
    
    /**
     * Stores the React context so each startLocation call can pass it to the singleton.
     */
    public UpdateDevicesModule(ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
    }

    /**
     * This method can be called from React Native as UpdateDevices.startLocation()
    */
    @ReactMethod
    public void startLocation(){
        // Only the first call's context is kept by the singleton. Without permission or a
        // provider, this only logs.
        CheckLocationPermission.getInstance(context).startLocation();
    }
    
    /**
     * JavaScript looks the module up by this name, so renaming it breaks callers.
     */
    @Override
    public String getName() {
        // This method is required to provide a name for the module which we can use it in code.
        return "UpdateDevices";
    }
}
