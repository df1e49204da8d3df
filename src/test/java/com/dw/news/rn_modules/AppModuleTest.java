/*
 * Calls the "AndroidApp" module's methods directly, with MainActivity launched so the host has
 * built its modules. Each test checks one effect the module has on the platform: the activity it
 * starts, the value it answers through a promise or callback, or what it writes to the "HK01"
 * preferences or to a cached file. The launch-image test also serves a PNG from a local HTTP
 * server and waits for the module to store it.
 */
package com.dw.news.rn_modules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;

import com.dw.news.ExitActivity;
import com.dw.news.TestApp;
import com.dw.news.helpers.FileHelper;
import com.facebook.react.bridge.ReadableMap;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The "AndroidApp" module as the app registers it, with MainActivity running. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppModuleTest {
    private Application app;
    private AppModule module;

    @Before
    public void setUp() {
        TestApp.launch();
        app = RuntimeEnvironment.getApplication();
        module = TestApp.module("AndroidApp");
    }

    @Test
    public void exitAppStartsExitActivityInAClearedTaskThatEndsItself() {
        // Clears the activities started by the launch so the next one read comes from exitApp.
        shadowOf(app).clearNextStartedActivities();
        module.exitApp();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags lets the intent carry other flags too, while requiring both of
        // these.
        assertEquals(flags, intent.getFlags() & flags);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
        // ExitActivity is finishing as soon as setup returns, so it ends itself on start.
        assertTrue(exit.isFinishing());
    }

    @Test
    public void getPackageInfoOfThisAppAndOfAMissingPackage() {
        TestApp.RecordingPromise own = new TestApp.RecordingPromise();
        module.getPackageInfo("com.dw.news", own);
        assertTrue(((ReadableMap) own.value).getBoolean("installed"));
        // The version string is the one this build declares.
        assertEquals("4.10.0", ((ReadableMap) own.value).getString("packageVersion"));

        TestApp.RecordingPromise missing = new TestApp.RecordingPromise();
        module.getPackageInfo("com.example.not.installed", missing);
        assertFalse(((ReadableMap) missing.value).getBoolean("installed"));
        // An unknown package still resolves, with installed false and a null version rather than a
        // rejection.
        assertEquals(null, ((ReadableMap) missing.value).getString("packageVersion"));
    }

    @Test
    public void getNotificationsEnabledAnswersTheSwitch() {
        List<Object> answers = new ArrayList<>();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        // The callback receives the answer as its first argument; the notification switch is off
        // here, so the answer is false.
        module.getNotificationsEnabled(args -> answers.add(args[0]));
        assertEquals(List.of(false), answers);
    }

    @Test
    public void openSettingOpensThisAppsDetails() {
        shadowOf(app).clearNextStartedActivities();
        module.openSetting();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.getAction());
        assertEquals(Uri.parse("package:com.dw.news"), intent.getData());
    }

    @Test
    public void getAdvertisingIdWithoutPlayServicesCallsBackEmpty() {
        List<Object> answers = new ArrayList<>();
        // The answer arrives later, not during the call, hence the wait; without Play Services it
        // is an empty string.
        module.getAdvertisingId(args -> answers.add(args[0]));
        TestApp.idleUntil(() -> !answers.isEmpty());
        assertEquals(List.of(""), answers);
    }

    @Test
    public void accountAndBucketIdsGoToPreferencesHK01() {
        module.setAccountId("acc-1");
        module.setBucketId("bucket-2");
        SharedPreferences prefs = app.getSharedPreferences("HK01", Context.MODE_PRIVATE);
        assertEquals("acc-1", prefs.getString("accountId", null));
        assertEquals("bucket-2", prefs.getString("bucketId", null));
    }

    @Test
    public void setLaunchImageInfoStoresSettingsAndCachesTheImageOnce() throws Exception {
        // Port 0 lets the system pick a free loopback port, which the test reads back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A 4 by 4 PNG whose first pixel is red; the later green one differs only in that pixel.
        byte[] png = png(0xff0000);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(png);
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/launch.png";
            // The expected cache file name comes from FileHelper, which derives it from the URL,
            // inside the app's private imageDir.
            File file = new File(app.getDir("imageDir", Context.MODE_PRIVATE), FileHelper.getFileNameFromURL(url));
            module.setLaunchImageInfo(true, "2020-01-01", "2020-12-31", url);
            SharedPreferences prefs = app.getSharedPreferences("HK01", Context.MODE_PRIVATE);
            assertTrue(prefs.getBoolean("launchImage_isEnable", false));
            assertEquals("2020-01-01", prefs.getString("launchImage_start", null));
            assertEquals("2020-12-31", prefs.getString("launchImage_end", null));
            assertEquals(url, prefs.getString("launchImage_url", null));
            // The download happens in the background, so the test waits until the file has
            // content.
            TestApp.idleUntil(() -> file.length() > 0);

            // A file already there under that name is kept (Glide answers the same URL from memory).
            byte[] kept = png(0x00ff00);
            // Different bytes under the same name make it possible to tell a kept file from a
            // rewritten one.
            Files.write(file.toPath(), kept);
            module.setLaunchImageInfo(true, "2020-01-01", "2020-12-31", url);
            // One pass of the looper, after which the file still holds the green image.
            shadowOf(Looper.getMainLooper()).idle();
            assertArrayEquals(kept, Files.readAllBytes(file.toPath()));
        } finally {
            // stop(0) closes the server at once, even if a test failed midway.
            server.stop(0);
        }
    }

    private static byte[] png(int rgb) throws Exception {
        BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
