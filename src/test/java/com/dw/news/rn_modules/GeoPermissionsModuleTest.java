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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowApplication;

/** "GeoPermissions" as the app registers it, with MainActivity as the current activity (J9, J10, J11). */
@RunWith(RobolectricTestRunner.class)
public class GeoPermissionsModuleTest {
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String CAMERA = Manifest.permission.CAMERA;

    private MainActivity activity;
    private GeoPermissionsModule geo;
    private ShadowApplication app;

    @Before
    public void setUp() {
        activity = TestApp.launch().get();
        geo = TestApp.module("GeoPermissions");
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void checkPermissionResolvesTheNameWhenGrantedAndRejectsOtherwise() {
        app.grantPermissions(FINE);
        app.denyPermissions(COARSE);
        RecordingPromise granted = new RecordingPromise();
        RecordingPromise denied = new RecordingPromise();

        geo.checkPermission(FINE, granted);
        geo.checkPermission(COARSE, denied);

        assertEquals(FINE, granted.value);
        assertEquals("E_PERMISSION_DENIED", denied.rejectCode);
    }

    @Test
    public void requestPermissionOfGrantedPermissionsResolvesAllGrantedWithoutDialog() {
        app.grantPermissions(COARSE, FINE);
        RecordingPromise promise = new RecordingPromise();

        geo.requestPermission(list(COARSE, FINE), 7, promise);

        ReadableMap value = (ReadableMap) promise.value;
        assertEquals("ALL_GRANTED", value.getString("code"));
        assertTrue(value.getMap("result").getBoolean(COARSE) && value.getMap("result").getBoolean(FINE));
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void requestPermissionSettlesWithTheDialogAnswerThatMainActivityForwards() {
        app.grantPermissions(COARSE);
        app.denyPermissions(FINE, CAMERA);
        RecordingPromise some = new RecordingPromise();
        geo.requestPermission(list(COARSE, FINE, CAMERA), 7, some);

        assertFalse(some.settled);
        PermissionsRequest dialog = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {FINE, CAMERA}, dialog.requestedPermissions);
        activity.onRequestPermissionsResult(dialog.requestCode, dialog.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        ReadableMap value = (ReadableMap) some.value;
        assertEquals("SOME_GRANTED", value.getString("code"));
        ReadableMap result = value.getMap("result");
        assertTrue(result.getBoolean(COARSE) && result.getBoolean(FINE));
        assertFalse(result.getBoolean(CAMERA));

        app.denyPermissions(COARSE);
        RecordingPromise none = new RecordingPromise();
        geo.requestPermission(list(COARSE, FINE), 7, none);
        dialog = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(dialog.requestCode, dialog.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("E_PERMISSION_DENIED", none.rejectCode);
    }

    @Test
    public void requestLastLocationAnswersFromTheClientThatIsHandedIn() {
        app.grantPermissions(FINE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(22.2819);
        fix.setLongitude(114.1581);
        RecordingPromise located = new RecordingPromise();
        GeoPermissionsModule.setFusedLocationClient(new FixedClient(activity, fix));
        geo.requestLastLocation(located);
        TestApp.idleUntil(() -> located.settled);
        ReadableMap value = (ReadableMap) located.value;
        assertEquals(22.2819, value.getDouble("latitude"), 0);
        assertEquals(114.1581, value.getDouble("longitude"), 0);

        RecordingPromise noFix = new RecordingPromise();
        GeoPermissionsModule.setFusedLocationClient(new FixedClient(activity, null));
        geo.requestLastLocation(noFix);
        TestApp.idleUntil(() -> noFix.settled);
        assertNull(noFix.value);
        assertNotNull(noFix.rejectCode);
    }

    private static WritableArray list(String... permissions) {
        WritableArray array = Arguments.createArray();
        for (String permission : permissions) {
            array.pushString(permission);
        }
        return array;
    }

    /** Google Play services isn't here: a client whose last location is the given one. */
    private static class FixedClient extends FusedLocationProviderClient {
        private final Location location;

        FixedClient(Context context, Location location) {
            super(context);
            this.location = location;
        }

        @Override
        public Task<Location> getLastLocation() {
            return Tasks.forResult(location);
        }
    }
}
