/*
 * Feeds push bundles to OneSignal's bundle processor and checks the notification that the app's
 * extender service posts. setUp serves a red 160 by 90 PNG from a local HTTP server on a free
 * port, answering 404 for every other path, and gives OneSignal the application context. deliver
 * builds the bundle, finds the extender service intent the processor started, runs that service,
 * and idles until a notification with the given title is posted. A fetched picture yields the
 * app's two custom remote views, while no picture or a 404 leaves both remote views null.
 */
package com.onesignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dw.news.R;
import com.dw.news.TestApp;
import com.dw.news.push.Hk01NotificationExtenderService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.UUID;

/** Pushes delivered the way OneSignal's receiver hands them on, shown by the app's extender service. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Hk01NotificationExtenderServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // One solid color, so any pixel of the decoded image can be compared with Color.RED.
        Bitmap picture = Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which base then reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean known = exchange.getRequestURI().getPath().equals("/picture.png");
            // For any path other than the picture the length is -1, which HttpServer sends as a
            // response with no body.
            exchange.sendResponseHeaders(known ? 200 : 404, known ? png.size() : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (known) png.writeTo(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Set before any bundle is processed, since each test hands bundles to OneSignal through
        // this application.
        OneSignal.setAppContext(app);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void pushWithPictureIsShownInTheAppsViews() {
        Notification notification = deliver("Headline", base + "/picture.png");

        assertEquals(R.layout.push_content_view, notification.contentView.getLayoutId());
        assertEquals(R.layout.push_big_content_view, notification.bigContentView.getLayoutId());
        // The collapsed and expanded views are each inflated and must show the same title, body
        // and fetched image.
        for (View view : new View[] {apply(notification.contentView), apply(notification.bigContentView)}) {
            assertEquals("Headline", ((TextView) view.findViewById(R.id.push_tv_title)).getText().toString());
            assertEquals("Body text", ((TextView) view.findViewById(R.id.push_tv_content)).getText().toString());
            BitmapDrawable image = (BitmapDrawable) ((ImageView) view.findViewById(R.id.push_iv_image)).getDrawable();
            assertEquals(Color.RED, image.getBitmap().getPixel(0, 0));
        }
        // Expects exactly one child, a platform DateTimeView; it is matched by class name because
        // that class is hidden from the public SDK.
        ViewGroup dateContainer = apply(notification.contentView).findViewById(R.id.date_container);
        assertEquals(1, dateContainer.getChildCount());
        assertEquals("android.widget.DateTimeView", dateContainer.getChildAt(0).getClass().getName());
    }

    @Test
    public void pushWithoutAFetchedPictureGetsTheDefaultDisplay() {
        // No bicon key at all: the title still arrives in the standard extras.
        Notification plain = deliver("No picture", null);
        assertNull(plain.contentView);
        assertEquals("No picture", plain.extras.getString(Notification.EXTRA_TITLE));

        // The picture URL answers 404, and the notification falls back just as if no picture had
        // been given.
        Notification missing = deliver("Missing picture", base + "/missing.png");
        assertNull(missing.contentView);
        assertNull(missing.bigContentView);
        assertEquals("Missing picture", missing.extras.getString(Notification.EXTRA_TITLE));
    }

    private Notification deliver(String title, String bigPicture) {
        Bundle bundle = new Bundle();
        // A fresh id for each call, so no two deliveries share one.
        bundle.putString("custom", "{\"i\":\"" + UUID.randomUUID() + "\"}");
        bundle.putString("alert", "Body text");
        bundle.putString("title", title);
        bundle.putString("pri", "10");
        if (bigPicture != null) {
            bundle.putString("bicon", bigPicture);
        }
        // The processor passes the push on by starting a service, which Robolectric records
        // instead of running.
        NotificationBundleProcessor.processBundleFromReceiver(app, bundle);

        Intent started = shadowOf(app).getNextStartedService();
        while (started.getComponent() == null) { // skips what the SDKs start on their own (advertising id)
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(Hk01NotificationExtenderService.class.getName(), started.getComponent().getClassName());
        // Runs the recorded service by hand: create, then one start command with flags 0 and start
        // id 1.
        Robolectric.buildService(Hk01NotificationExtenderService.class, started).create().startCommand(0, 1);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        Notification[] posted = new Notification[1];
        // Scans every posted notification on each pass; when several share the title, the last one
        // found is kept.
        TestApp.idleUntil(() -> {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                if (title.equals(notification.extras.getString(Notification.EXTRA_TITLE))) {
                    posted[0] = notification;
                }
            }
            return posted[0] != null;
        });
        return posted[0];
    }

    /**
     * Inflates the remote views into a throwaway parent so their text and image can be read.
     */
    private View apply(android.widget.RemoteViews remoteViews) {
        return remoteViews.apply(app, new FrameLayout(app));
    }
}
