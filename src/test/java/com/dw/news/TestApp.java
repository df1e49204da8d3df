package com.dw.news;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.ReactNativeHost;
import com.facebook.react.bridge.Promise;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import stubserver.MediaServer;

/** The app as its host starts it, and what the tests need to read what reaches JS. */
public final class TestApp {
    private TestApp() {}

    public static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    public static ReactNativeHost host() {
        return ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
    }

    @SuppressWarnings("unchecked")
    public static <T> T module(String jsName) {
        return (T) host().getNativeModule(jsName);
    }

    /**
     * The media server stand-in on this machine's port 443 with the build's certificate, or null when one started
     * by hand as the README says already serves the same videos there.
     */
    public static MediaServer startMediaServer() throws Exception {
        File keystore = new File(new File(System.getProperty("javax.net.ssl.trustStore")).getParentFile(), "media-server.p12");
        try {
            return MediaServer.start(443, new File("src/test/resources/media"), keystore, "changeit");
        } catch (BindException e) {
            return null;
        }
    }

    /** Runs the main looper until the condition holds, letting background work (network, threads) go on. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A promise that keeps how it was settled. */
    public static class RecordingPromise implements Promise {
        public volatile boolean settled;
        public volatile Object value;
        public volatile String rejection;

        @Override public void resolve(Object value) { this.value = value; settled = true; }
        @Override public void reject(String code, String message) { rejection = code; settled = true; }
        @Override public void reject(Throwable throwable) { rejection = String.valueOf(throwable); settled = true; }
    }
}
