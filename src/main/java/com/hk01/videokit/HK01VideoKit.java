/*
 * Static entry point holding the kit's application context, user GUID and optional event listener.
 * init must run before getAppContext or getUserGuid, which throw RuntimeException while their
 * value is unset. init also passes the environment on to HK01VideoKitHelper. emitEvent forwards an
 * event name and map to the listener when one is set.
 */
package com.hk01.videokit;

import android.content.Context;

import com.hk01.videokit.helpers.HK01VideoKitHelper;
import com.hk01.videokit.models.VKEnvironment;

import java.util.Map;

public class HK01VideoKit {
    private static Context mAppContext;
    private static String mGuid;
    private static HK01VideoEvent.Listener mEventListener;

    public static void init(Context context, String userGUID, VKEnvironment environment) {
        // Init application context
        setAppContext(context);

        // Init userGUID
        setUserGuid(userGUID);

        // Init VideoKit Environment
        HK01VideoKitHelper.setVKEnvironment(environment);
    }

    public static Context getAppContext() {
        if (mAppContext != null) {
            return mAppContext;
        }

        throw new RuntimeException("Use HK01VideoKit.init() method to initialize first.");
    }

    public static void setAppContext(Context context) {
        // Keeps the application context rather than the one passed in, so a short-lived context
        // such as an Activity is not held by this static field. Null clears it.
        mAppContext = context != null ? context.getApplicationContext() : null;
    }

    public static String getUserGuid() {
        // An empty GUID counts as unset, so init with "" succeeds but this call then throws.
        if (mGuid != null && mGuid.length() != 0) {
            return mGuid;
        }

        throw new RuntimeException("Use HK01VideoKit.init() method to initialize first.");
    }

    public static void setUserGuid(String guid) {
        // Init userGUID
        mGuid = guid;
    }

    public static void setEventListener(HK01VideoEvent.Listener eventListener) {
        mEventListener = eventListener;
    }

    // Forwards an event to the registered listener, if any
    public static void emitEvent(String eventName, Map<String, Object> eventMap) {
        if (mEventListener != null) {
            // The listener is called directly, on the caller's thread, before emitEvent returns.
            mEventListener.onEvent(eventName, eventMap);
        }
    }
}
