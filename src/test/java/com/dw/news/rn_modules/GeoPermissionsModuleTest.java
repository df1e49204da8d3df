/*
 * Drives the "GeoPermissions" module with MainActivity as the current activity, setting permission
 * states and location fixes on Robolectric's shadows. The permission tests check which code each
 * promise settles with. They also check that the permission dialog asks only for what is still
 * denied, and that the dialog's answer reaches the module through
 * MainActivity.onRequestPermissionsResult. The location test walks through denial, no fix, fixes
 * from two providers picked by time, and one request replacing another that is still waiting.
 */
package com.dw.news.rn_modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.dw.news.MainActivity;
import com.dw.news.TestApp;
import com.dw.news.TestApp.RecordingPromise;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLocationManager;

/** "GeoPermissions" as the app registers it, with MainActivity as the current activity. */
@RunWith(RobolectricTestRunner.class)
public class GeoPermissionsModuleTest {
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String CAMERA = Manifest.permission.CAMERA;

    private MainActivity activity;
    private GeoPermissionsModule geo;
    private ShadowApplication shadowApp;

    @Before
    public void setUp() {
        // MainActivity is kept because permission dialogs are requested on it and their answers
        // are fed back through it.
        activity = TestApp.launch().get();
        geo = TestApp.module("GeoPermissions");
        shadowApp = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void checkPermissionResolvesTheNameWhenGrantedAndRejectsOtherwise() {
        shadowApp.grantPermissions(FINE);
        shadowApp.denyPermissions(COARSE);
        RecordingPromise granted = new RecordingPromise();
        RecordingPromise denied = new RecordingPromise();

        geo.checkPermission(FINE, granted);
        geo.checkPermission(COARSE, denied);

        assertEquals(FINE, granted.value);
        // A denied permission rejects with the code E_PERMISSION_DENIED instead of resolving.
        assertEquals("E_PERMISSION_DENIED", denied.rejection);
    }

    @Test
    public void requestPermissionOfGrantedPermissionsResolvesAllGrantedWithoutDialog() {
        shadowApp.grantPermissions(COARSE, FINE);
        RecordingPromise promise = new RecordingPromise();

        // 7 is the request code; with both permissions already granted the promise resolves at
        // once and no dialog is ever requested.
        geo.requestPermission(list(COARSE, FINE), 7, promise);

        ReadableMap value = (ReadableMap) promise.value;
        assertEquals("ALL_GRANTED", value.getString("code"));
        assertTrue(value.getMap("result").getBoolean(COARSE) && value.getMap("result").getBoolean(FINE));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void requestPermissionSettlesWithTheDialogAnswerThatMainActivityForwards() {
        shadowApp.grantPermissions(COARSE);
        shadowApp.denyPermissions(FINE, CAMERA);
        RecordingPromise some = new RecordingPromise();
        // COARSE is already granted, so the dialog asks only for FINE and CAMERA, as checked
        // further down.
        geo.requestPermission(list(COARSE, FINE, CAMERA), 7, some);

        // The promise stays open until the dialog is answered.
        assertFalse(some.settled);
        // A second request under the same code while the dialog is up is refused; the first waits on.
        RecordingPromise again = new RecordingPromise();
        geo.requestPermission(list(FINE), 7, again);
        // The second request reuses code 7 while the first is open and is rejected; the first is
        // left pending.
        assertEquals("E_REQUEST_PENDING", again.rejection);
        assertFalse(some.settled);
        PermissionsRequest dialog = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {FINE, CAMERA}, dialog.requestedPermissions);
        // The answers pair with requestedPermissions in order: FINE granted, CAMERA denied.
        activity.onRequestPermissionsResult(dialog.requestCode, dialog.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        ReadableMap value = (ReadableMap) some.value;
        assertEquals("SOME_GRANTED", value.getString("code"));
        ReadableMap result = value.getMap("result");
        // The result merges the permission granted before the dialog with the dialog's answers.
        assertTrue(result.getBoolean(COARSE) && result.getBoolean(FINE));
        assertFalse(result.getBoolean(CAMERA));

        shadowApp.denyPermissions(COARSE);
        RecordingPromise none = new RecordingPromise();
        geo.requestPermission(list(COARSE, FINE), 7, none);
        dialog = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(dialog.requestCode, dialog.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // When every permission ends up denied, the promise is rejected instead of resolving with
        // a map.
        assertEquals("E_PERMISSION_DENIED", none.rejection);
    }

    @Test
    public void requestLastLocationAnswersWithTheDevicesNewestFixThroughMainActivitysClient() {
        // FINE alone decides; COARSE is not touched here.
        shadowApp.denyPermissions(FINE);
        RecordingPromise denied = new RecordingPromise();
        geo.requestLastLocation(denied);
        assertEquals("E_PERMISSION_DENIED", denied.rejection);

        shadowApp.grantPermissions(FINE);
        RecordingPromise noFix = new RecordingPromise();
        geo.requestLastLocation(noFix);
        // With no fix from any provider the promise settles with a rejection; its code is not
        // checked.
        TestApp.idleUntil(() -> noFix.settled);
        assertNull(noFix.value);
        assertNotNull(noFix.rejection);

        ShadowLocationManager locations = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The network fix has time 1000 and the GPS fix below has time 2000, so once both exist
        // the newer GPS fix wins.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 1000, 22.2819, 114.1581));
        assertLocated(22.2819, 114.1581);
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 2000, 22.3193, 114.1694));
        assertLocated(22.3193, 114.1694);

        // A request made while another waits settles the one that waits.
        RecordingPromise replaced = new RecordingPromise();
        // This request stays open; the request inside assertLocated then settles it with
        // E_REQUEST_REPLACED and answers with the GPS fix itself.
        geo.requestLastLocation(replaced);
        assertLocated(22.3193, 114.1694);
        assertEquals("E_REQUEST_REPLACED", replaced.rejection);
    }

    private void assertLocated(double latitude, double longitude) {
        RecordingPromise located = new RecordingPromise();
        geo.requestLastLocation(located);
        // The answer comes back asynchronously, so the looper runs until the promise is settled.
        TestApp.idleUntil(() -> located.settled);
        ReadableMap value = (ReadableMap) located.value;
        assertEquals(latitude, value.getDouble("latitude"), 0);
        assertEquals(longitude, value.getDouble("longitude"), 0);
    }

    private static Location fix(String provider, long time, double latitude, double longitude) {
        Location location = new Location(provider);
        // Time is set explicitly because it decides which provider's fix counts as the newest.
        location.setTime(time);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    private static WritableArray list(String... permissions) {
        WritableArray array = Arguments.createArray();
        for (String permission : permissions) {
            array.pushString(permission);
        }
        return array;
    }
}
