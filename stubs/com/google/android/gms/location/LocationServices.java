// Stand-in for Google Play services' LocationServices (play-services-location): hands out the stand-in
// FusedLocationProviderClient, which answers from the device's LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
