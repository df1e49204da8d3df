package com.dw.news.UpdateDevices;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.dw.news.Api.ApiHelper;
import com.dw.news.Api.UtilHelper;

import java.util.List;

/**
 * Process-wide singleton that keeps the Context from the first getInstance call.
 */
public class CheckLocationPermission {
    private static CheckLocationPermission mCheckLocationPermission;
    private Context mContext;
    private LocationManager locationManager;
    private String locationProvider;

    private String[] stringPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private final static String LOG_TAG = "CheckLocationPermission";
    /**
     * Private constructor
     */
    private CheckLocationPermission(Context context) {
        mContext = context;
    }
    public static CheckLocationPermission getInstance(Context context) {
        // Later calls return the existing instance and ignore the context they pass.
        synchronized (CheckLocationPermission.class) {
            if (mCheckLocationPermission == null) {
                mCheckLocationPermission = new CheckLocationPermission(context);
            }
        }

        return mCheckLocationPermission;
    }

    public void startLocation() {
        int coarseResult = ContextCompat.checkSelfPermission(mContext, stringPermissions[0]);
        int fineResult = ContextCompat.checkSelfPermission(mContext, stringPermissions[1]);
        // Neither result may be PERMISSION_DENIED, so both coarse and fine location must be
        // granted. Permission is only checked here, never requested.
        if (coarseResult != PackageManager.PERMISSION_DENIED && fineResult != PackageManager.PERMISSION_DENIED){
            // Get LocationManager user location service
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            // Find to return to the current available providers
            List<String> providers = locationManager.getProviders(true);
            // Only enabled providers are listed. Network is preferred over GPS, and with neither
            // the method returns without a location.
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                // If there is a NETWORK
                locationProvider = LocationManager.NETWORK_PROVIDER;
            } else if (providers.contains(LocationManager.GPS_PROVIDER)) {
                // If there is a GPS
                locationProvider = LocationManager.GPS_PROVIDER;
            } else {
                UtilHelper.logE(LOG_TAG, "No available location provider");
                return;
            }

            // Get Location
            try {
                // A cached fix is used at once. Otherwise updates are requested with 0 ms and 0 m
                // minimums, and the first one reaches getLocationSuccess and ends them.
                Location location = locationManager.getLastKnownLocation(locationProvider);
                if (location != null){
                    UtilHelper.logD(LOG_TAG, "---Get the last location---");
                    getLocationSuccess(location);
                }else{
                    // Listen for the change in location
                    locationManager.requestLocationUpdates(locationProvider, 0, 0, mListener);
                }
            }catch (SecurityException e){
                // Thrown if permission is withdrawn between the check and this call; it is only
                // logged.
                UtilHelper.logE(LOG_TAG,"SecurityException-----"+e.getMessage());
            }
        }else{
            UtilHelper.logE(LOG_TAG, "no location permission");
        }
    }

    // Location listener
    private LocationListener mListener = new LocationListener() {
        // Location change
        @Override
        public void onLocationChanged(Location location) {
            UtilHelper.logD(LOG_TAG, "Location change");
            locationManager.removeUpdates(this);
            getLocationSuccess(location);
        }

        // Status changes
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // Location provider available
        @Override
        public void onProviderEnabled(String provider) {

        }

        // Location provider is not available
        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Both the cached path and the listener end here, so ApiHelper.authorize runs once per
     * startLocation.
     */
    private void getLocationSuccess(Location location){
        String coordinates = "Latitude："+location.getLatitude()+"Longitude："+location.getLongitude();
        UtilHelper.logD(LOG_TAG, "Address---"+coordinates);
        ApiHelper.authorize(location);
    }

}
