/*
 * React Native module "GeoPermissions" that checks and requests runtime permissions and reads the
 * last known location for JavaScript. requestPermission stores the caller's promise and a partial
 * result map in static maps keyed by request code. The host activity has to forward the system
 * callback to the static onRequestPermissionsResult, which settles and removes both entries.
 * Location requests keep one static promise and query the client set through
 * setFusedLocationClient. They settle via GeoPermissionsPackage.onGettingLastLocation, which calls
 * back into onGettingLastLocationSuccess or Fail. All of this state is static, so every module
 * instance shares it.
 */
package com.dw.news.rn_modules;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GeoPermissionsModule extends ReactContextBaseJavaModule {
    private static final String TAG = "GeoPermissions";
    private static final String E_PERMISSION_DENIED = "E_PERMISSION_DENIED";
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    private static final String ALL_GRANTED = "ALL_GRANTED";
    private static final String SOME_GRANTED = "SOME_GRANTED";
    private static final String E_REQUEST_REPLACED = "E_REQUEST_REPLACED";
    private static final String E_REQUEST_PENDING = "E_REQUEST_PENDING";

    /**
     * Pending promises keyed by request code; while one waits for its dialog, a later request with
     * the same code is rejected at once, as Android allows one dialog at a time.
     */
    private static HashMap<Integer, Promise> requestPromises = new HashMap<>();
    /**
     * Per-permission granted flags recorded before the dialog, which onRequestPermissionsResult
     * then updates with the user's answers.
     */
    private static HashMap<Integer, WritableNativeMap> requestResults = new HashMap<>();
    /**
     * Holds one location request at a time; a newer call rejects the stored promise and replaces
     * it.
     */
    private static Promise lastLocationPromise;
    /**
     * Null until setFusedLocationClient is called; requestLastLocation then returns without
     * settling its promise.
     */
    private static FusedLocationProviderClient mFusedLocationClient;

    public GeoPermissionsModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void checkPermission(String type, Promise promise) {
        Activity currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }

        // type is a permission name such as Manifest.permission.ACCESS_FINE_LOCATION, and on
        // success the promise resolves with that same string.
        int permissionStatus = ContextCompat.checkSelfPermission(currentActivity, type);

        if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
            promise.resolve(type);
        } else {
            promise.reject(E_PERMISSION_DENIED, "Permission was not granted");
        }
    }

    @ReactMethod
    public void requestPermission(ReadableArray permissions, int requestCode, Promise promise) {
        Activity currentActivity = getCurrentActivity();

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }

        WritableNativeMap result = new WritableNativeMap();
        List<String> requestList = new ArrayList<>();

        // Every listed permission gets an entry with its current status, and only the missing ones
        // go to the system dialog.
        for (int i = 0; i < permissions.size(); i++) {
            if (ContextCompat.checkSelfPermission(currentActivity, permissions.getString(i)) != PackageManager.PERMISSION_GRANTED) {
                requestList.add(permissions.getString(i));
                result.putBoolean(permissions.getString(i), false);
            } else result.putBoolean(permissions.getString(i), true);
        }

        // When nothing is missing the promise resolves at once with ALL_GRANTED and no dialog
        // appears; an empty list also lands here, with an empty result map.
        if (requestList.size() > 0) {
            if (requestPromises.containsKey(requestCode)) {
                promise.reject(E_REQUEST_PENDING, "A request with this code is still waiting");
                return;
            }
            requestPromises.put(requestCode, promise);
            requestResults.put(requestCode, result);

            ActivityCompat.requestPermissions(currentActivity, requestList.toArray(new String[requestList.size()]), requestCode);
        } else {
            WritableNativeMap finalResult = new WritableNativeMap();
            finalResult.putString("code", ALL_GRANTED);
            finalResult.putMap("result", result);

            promise.resolve(finalResult);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Ignores request codes this module did not store, such as those from other permission
        // requests.
        if (!requestPromises.containsKey(requestCode) || !requestResults.containsKey(requestCode)) return;

        Promise promise = requestPromises.get(requestCode);
        WritableNativeMap result = requestResults.get(requestCode);
        int granted = 0;
        int total = 0;

        // Only the permissions the dialog answered are overwritten; entries already true from
        // before the request keep their value.
        for (int i = 0; i < permissions.length; i++)
            result.putBoolean(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);

        // Counts over the whole map, including permissions granted before the request. Example:
        // request A, B and C with A already granted, and the dialog grants B and denies C. That
        // gives granted 2 of total 3, so SOME_GRANTED. If the dialog denies both B and C, granted
        // is 1 from A, so the result is still SOME_GRANTED.
        ReadableMapKeySetIterator iterator = result.keySetIterator();

        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            if (result.hasKey(key) && result.getBoolean(key))
                granted++;
            total++;
        }

        // Rejection happens only when not a single entry in the map is granted.
        if (granted > 0) {
            WritableNativeMap finalResult = new WritableNativeMap();
            finalResult.putString("code", granted == total ? ALL_GRANTED : SOME_GRANTED);
            finalResult.putMap("result", result);
            promise.resolve(finalResult);
        } else {
            promise.reject(E_PERMISSION_DENIED, "Permission request denied");
        }

        // Removing both entries lets the request code be reused.
        requestPromises.remove(requestCode);
        requestResults.remove(requestCode);
    }

    @ReactMethod
    public void requestLastLocation(Promise promise) {
        // A request still waiting is rejected before this one takes its place.
        if (lastLocationPromise != null) {
            lastLocationPromise.reject(E_REQUEST_REPLACED, "Replaced by a newer request");
        }
        lastLocationPromise = promise;
        if (ContextCompat.checkSelfPermission(getReactApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED) {
            if (mFusedLocationClient == null) return;
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // A null location, meaning no cached fix, goes down the failure path
                            // with an empty-message Throwable; the zero coordinates are not used.
                            if (location != null)
                                GeoPermissionsPackage.onGettingLastLocation(location.getLatitude(), location.getLongitude(), null);
                            else
                                GeoPermissionsPackage.onGettingLastLocation(0, 0, new Throwable(""));
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            GeoPermissionsPackage.onGettingLastLocation(0, 0, e);
                        }
                    });
        } else {
            lastLocationPromise = null;
            promise.reject(E_PERMISSION_DENIED, "Permission was not granted");
        }

    }

    public static void onGettingLastLocationSuccess(double latitude, double longitude) {
        // Returns when no promise is stored, so a callback arriving after the promise was settled
        // or replaced does nothing.
        if (lastLocationPromise == null) return;
        WritableMap result = Arguments.createMap();

        result.putDouble("latitude", latitude);
        result.putDouble("longitude", longitude);

        lastLocationPromise.resolve(result);
        // Cleared so that each stored promise is settled only once.
        lastLocationPromise = null;
    }

    public static void onGettingLastLocationFail(Throwable e) {
        if (lastLocationPromise == null) return;
        lastLocationPromise.reject(e);
        lastLocationPromise = null;
    }

    @SuppressLint("MissingPermission")
    public static void setFusedLocationClient(FusedLocationProviderClient fusedLocationClient) {
        mFusedLocationClient = fusedLocationClient;
    }

}
