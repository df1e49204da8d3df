/*
 * Application entry point: it builds the React Native host with its four packages, initialises the
 * Facebook SDK and the video kit on create, and exposes process-wide singletons. The static
 * context and logger are set in onCreate, so they are null before it runs; the Volley queue is
 * made lazily on its first request.
 */
package com.dw.news;

import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dw.news.GoogleDfp.GoogleDfpPackage;
import com.dw.news.helpers.UserHelper;
import com.dw.news.rn_modules.AppPackage;
import com.dw.news.rn_modules.GeoPermissionsPackage;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.hk01.videokit.HK01VideoKit;
import com.hk01.videokit.models.VKEnvironment;
import com.hk01.videokit.rn.RNHK01VideoKitPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    private static Context mAppContext;
    private static AppEventsLogger mAppEventsLogger;
    private RequestQueue mRequestQueue;

    /**
     * Created with this Application; getPackages decides which native modules and view managers JS
     * can reach.
     */
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // AppStartTest checks the JS names these packages register, so adding or removing one
            // here must match its list.
            return Arrays.<ReactPackage>asList(
                    new GeoPermissionsPackage(),
                    new GoogleDfpPackage(),
                    new RNHK01VideoKitPackage(),
                    new AppPackage()
            );
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first, so getAppContext already works for anything the following calls set off.
        mAppContext = this;

        // The SDK must be initialised before a logger can be made.
        FacebookSdk.sdkInitialize(this);
        mAppEventsLogger = AppEventsLogger.newLogger(this);

        // The video kit is tied to this device user's GUID and an environment built from the API
        // key resource.
        HK01VideoKit.init(this, UserHelper.getUserGuid(this), VKEnvironment.initByApiKey(getString(R.string.video_kit_api_key)));
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    public static Context getAppContext() {
        return mAppContext;
    }

    public static AppEventsLogger getAppEventLogger() {
        return mAppEventsLogger;
    }

    public RequestQueue getRequestQueue() {
        // Built on first use and then reused, so callers share one queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        return mRequestQueue;
    }
}
