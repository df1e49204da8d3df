/*
 * Robolectric test that launches the app through TestApp, gathers the names of every native module
 * and view manager the React host holds, and checks twelve expected names among them. On the way
 * it renders the decor view into a 1080 by 1920 bitmap saved as target/start.png, then runs the
 * activity through a background and return cycle before destroying it.
 */
package com.dw.news;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start: MainApplication and MainActivity come up with every module and view manager registered. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void startRegistersEveryModuleAndViewManager() throws Exception {
        ActivityController<MainActivity> controller = TestApp.launch();
        MainActivity activity = controller.get();
        List<String> names = new ArrayList<>();
        for (NativeModule module : TestApp.host().getNativeModules()) {
            names.add(module.getName());
        }
        for (ViewManager manager : TestApp.host().getViewManagers()) {
            names.add(manager.getName());
        }
        // Printed so a failing check can be compared with what was actually registered.
        System.out.println("Registered JS names: " + names);

        // Measured and laid out at exactly 1080 by 1920 so the drawing fills the bitmap made below
        // at the same size.
        View window = activity.getWindow().getDecorView();
        window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, 1080, 1920);
        // The class's native graphics mode makes this draw real pixels.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        window.draw(new android.graphics.Canvas(bitmap));
        // Written under the working directory; mkdirs creates target if it is not there yet.
        File picture = new File(System.getProperty("user.dir"), "target/start.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window picture: " + picture);

        for (String name : new String[] {"AndroidApp", "AndroidStorage", "GeoPermissions", "KeyboardMode",
                "UpdateDevices", "AndroidGoogleDfp", "AndroidBannerAdView", "RNHK01VideoView",
                "RNHK01VideoViewManager", "YouTubeView", "AndroidInterstitialAd", "AndroidInterstitialAdView"}) {
            // The name is the failure message, so a missing registration is reported by name.
            assertTrue(name, names.contains(name));
        }

        // To the background (its state saved, as Android does) and back, then closed.
        controller.pause().saveInstanceState(new Bundle()).stop().restart().resume().pause().stop().destroy();
    }
}
