/*
 * Exposes a JS module named "RNHK01VideoViewManager", which is not the view manager's
 * "RNHK01VideoView". Its setUserGuid passes the id straight to HK01VideoKit, and debug only writes
 * an info log.
 */
package com.hk01.videokit.rn;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.hk01.videokit.HK01VideoKit;

public class RNHK01VideoViewModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    public RNHK01VideoViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "RNHK01VideoViewManager";
    }

    @ReactMethod
    public void setUserGuid(String userGuid) {
        HK01VideoKit.setUserGuid(userGuid);
    }

    @ReactMethod
    public void debug() {
        Log.i("HK01VideoKit", "Debug message");
    }
}
