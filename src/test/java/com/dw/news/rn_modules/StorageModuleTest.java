/*
 * Reads the "AndroidStorage" module's constants. The test expects a non-empty DEVICE_ID and the
 * build's APP_VERSION and BUILD_NUMBER. It then checks that a second module built on the same
 * React context reports the same id, so the id outlives a single module instance.
 */
package com.dw.news.rn_modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dw.news.TestApp;
import com.facebook.react.bridge.ReactApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The "AndroidStorage" module's constants as the app registers it. */
@RunWith(RobolectricTestRunner.class)
public class StorageModuleTest {
    @Test
    public void constantsHoldOneDeviceIdPerInstallAndTheAppVersion() {
        TestApp.launch();
        StorageModule module = TestApp.module("AndroidStorage");
        Map<String, Object> constants = module.getConstants();
        String deviceId = (String) constants.get("DEVICE_ID");
        assertFalse(deviceId.isEmpty());
        assertEquals("4.10.0", constants.get("APP_VERSION"));
        // The expected value is the Integer 1671, so the map must hold an Integer, not a string or
        // a long.
        assertEquals(1671, constants.get("BUILD_NUMBER"));

        // A later JS session (a new module) still sees the same id.
        ReactApplicationContext context = TestApp.host().getReactApplicationContext();
        // A new instance on the same context stands for a later JS session.
        assertEquals(deviceId, new StorageModule(context).getConstants().get("DEVICE_ID"));
    }
}
