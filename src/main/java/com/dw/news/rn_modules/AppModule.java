/*
 * Bridge module registered as "AndroidApp" that gives JavaScript app-level helpers. They exit the
 * app, look up installed packages, report the notification setting, open this app's settings page
 * and fetch the advertising ID. They also write values into a private shared-preferences file that
 * native code can read later. The methods are independent, except that setLaunchImageInfo stores
 * the launch-image settings and then starts caching the image. Results go back through the Promise
 * or Callback the caller passes in.
 */
package com.dw.news.rn_modules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dw.news.ExitActivity;
import com.dw.news.helpers.FileHelper;
import com.dw.news.helpers.PackageHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AppModule extends ReactContextBaseJavaModule {
    private final String CLASS_TAG = AppModule.class.getSimpleName();

    public AppModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AndroidApp";
    }

    @ReactMethod
    public void exitApp() {
        ExitActivity.exitApplication(getReactApplicationContext());
    }

    @ReactMethod
    public void getPackageInfo(String packageName, Promise promise) {
        WritableMap result = Arguments.createMap();
        // A null PackageInfo is treated as not installed, and packageVersion is then reported as
        // null.
        PackageInfo packageInfo = PackageHelper.getPackageInfo(getReactApplicationContext(), packageName);
        result.putBoolean("installed", packageInfo != null);
        result.putString("packageVersion", packageInfo != null ? packageInfo.versionName : null);
        promise.resolve(result);
    }

    @ReactMethod
    public void getNotificationsEnabled(Callback callback) {
        // Reads the app-level notification switch at call time and passes a single boolean to the
        // callback.
        boolean notificationsEnabled = NotificationManagerCompat.from(getReactApplicationContext()).areNotificationsEnabled();
        callback.invoke(notificationsEnabled);
    }

    @ReactMethod
    public void openSetting() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getReactApplicationContext().getPackageName(), null);
        intent.setData(uri);
        // Required because the activity is started from the application context rather than from
        // an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getReactApplicationContext().startActivity(intent);
    }

    @ReactMethod
    public void getAdvertisingId(final Callback callback) {
        // The advertising-ID lookup blocks, so it runs on a background executor instead of the
        // bridge thread.
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(getReactApplicationContext());
                    String adId;
                    // Limited ad tracking and a null info both produce an empty string, the same
                    // value the error path sends.
                    if (info != null && !info.isLimitAdTrackingEnabled()) {
                        adId = info.getId();
                    } else {
                        adId = "";
                    }
                    callback.invoke(adId);
                } catch (IOException | GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                    // Play Services or IO failures are reported as an empty ID rather than as an
                    // error.
                    callback.invoke("");
                }
            }
        });
    }

    @ReactMethod
    public void setAccountId(String value) {
        // Uses the same private preferences file as setBucketId and setLaunchImageInfo. apply
        // writes to disk asynchronously, but readers in this process see the new value at once.
        SharedPreferences sharedPref = getReactApplicationContext().getSharedPreferences("HK01", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("accountId", value);
        editor.apply();
    }

    @ReactMethod
    public void setBucketId(String value) {
        SharedPreferences sharedPref = getReactApplicationContext().getSharedPreferences("HK01", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("bucketId", value);
        editor.apply();
    }

    @ReactMethod
    public void setLaunchImageInfo(boolean isEnable, String start, String end, String url) {
        SharedPreferences sharedPref = getReactApplicationContext().getSharedPreferences("HK01", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The start and end strings are stored as given, with no parsing or validation.
        editor.putBoolean("launchImage_isEnable", isEnable);
        editor.putString("launchImage_start", start);
        editor.putString("launchImage_end", end);
        editor.putString("launchImage_url", url);
        editor.apply();
        // Preloading starts right after the settings are saved, whether or not isEnable is true.
        preloadLaunchImage(url);
    }

    @SuppressLint("CheckResult")
    private void preloadLaunchImage(String url) {
        // Glide's into() has to be called on the main thread, so the request is posted to the main
        // looper.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                Glide.with(getReactApplicationContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap is saved only when FileHelper.load finds nothing under the
                        // name derived from the URL, so repeated calls with the same URL keep the
                        // existing file.
                        if(FileHelper.load(getReactApplicationContext(), FileHelper.getFileNameFromURL(url)) == null) {
                            FileHelper.save(getReactApplicationContext(), resource, FileHelper.getFileNameFromURL(url));
                        }
                    }
                });
            }
        });
    }
}
