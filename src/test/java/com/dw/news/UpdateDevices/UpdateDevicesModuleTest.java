/*
 * Checks that the UpdateDevices module's startLocation sends a location for this device's id to a
 * local device API server, and only once location permission is granted. The single test runs
 * three rounds on one app, in order: permission denied with a fix present, permission granted with
 * a last known network fix, and permission granted with no fix so that one must come through the
 * listener. Each round reads the server's stored location for the id that UserHelper gives. The
 * third round waits for the second round's coordinates to be replaced, so the rounds cannot be
 * reordered.
 */
package com.dw.news.UpdateDevices;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.dw.news.TestApp;
import com.dw.news.helpers.UserHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import stubserver.DeviceApiServer;

/** "UpdateDevices" startLocation uploads a fix to the device API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDevicesModuleTest {
    private static final String COARSE = Manifest.permission.ACCESS_COARSE_LOCATION;
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;

    private DeviceApiServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test on the fixed port 8091, the port where the uploads must land;
        // tearDown stops it so the port is free again.
        server = DeviceApiServer.start(8091, "YOUR_HMAC_SECRET_KEY");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // One method: CheckLocationPermission is a process-wide singleton that keeps the first test's context.
    @Test
    public void startLocationUploadsTheFixForThisDevice() {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.launch();
        UpdateDevicesModule module = TestApp.module("UpdateDevices");
        String deviceId = UserHelper.getUserGuid(app);
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        // The network provider is enabled because every fix below is set or simulated on that
        // provider.
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        // Without permission nothing is sent, even with a fix at hand.
        shadowOf(app).denyPermissions(COARSE, FINE);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(10, 20));
        module.startLocation();
        // When nothing is sent there is no event to wait for, so the looper runs for a fixed
        // second before the test checks that the server still holds nothing.
        long end = System.currentTimeMillis() + 1000;
        TestApp.idleUntil(() -> System.currentTimeMillis() > end);
        assertNull(server.location(deviceId));

        // The last known network fix is uploaded at once.
        shadowOf(app).grantPermissions(COARSE, FINE);
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(22.2819, 114.1581));
        module.startLocation();
        // idleUntil gives up after 15 seconds, so an upload that never comes fails as a timeout
        // rather than hanging.
        TestApp.idleUntil(() -> server.location(deviceId) != null);
        // A delta of 0 means the coordinates must reach the server exactly as set.
        assertArrayEquals(new double[] {22.2819, 114.1581}, server.location(deviceId), 0);

        // With no fix yet, the one that arrives later through the location listener is uploaded.
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);
        module.startLocation();
        locations.simulateLocation(fix(22.3193, 114.1694));
        // The server still holds 22.2819 from the previous round, so a changed latitude shows the
        // new upload arrived; the lookup cannot be null here because a location is already stored.
        TestApp.idleUntil(() -> server.location(deviceId)[0] != 22.2819);
        assertArrayEquals(new double[] {22.3193, 114.1694}, server.location(deviceId), 0);
        // That one fix ends the updates.
        assertTrue(locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    private static Location fix(double latitude, double longitude) {
        // Built on the network provider, the only one enabled above.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
