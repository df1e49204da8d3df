/*
 * Exercises the "YouTubeView" view manager and WebFragmentActivity. The first test builds the view
 * through the host's manager, sets its videoUrl prop and checks that the WebView loads the embed
 * inside a page body under a fixed base URL. It then drives the chrome client's full-screen
 * callbacks and checks how MainActivity swaps its content for videoLayout, sets the full-screen
 * window flag and starts WebFragmentActivity, and that all of this is undone once the looper runs.
 * The second test starts WebFragmentActivity directly with the same extras and checks fragment
 * placement, window flags, a delayed tap, rotation and the Back control.
 */
package com.dw.news.YouTubePackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dw.news.MainActivity;
import com.dw.news.R;
import com.dw.news.TestApp;
import com.dw.news.helpers.ComponentHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The "YouTubeView" view inside MainActivity and its full screen, and WebFragmentActivity. */
@RunWith(RobolectricTestRunner.class)
public class YouTubeViewTest {
    /**
     * The same string serves as the prop and as the expected "content" extra, so the iframe must
     * pass through unchanged.
     */
    private static final String EMBED = "<iframe src=\"https://www.youtube.com/embed/abc\" allowfullscreen></iframe>";

    @Test
    @SuppressWarnings("unchecked")
    public void youTubeViewLoadsItsEmbedAndOpensFullScreenActivity() {
        MainActivity activity = TestApp.launch().get();
        ViewManager manager = TestApp.host().getViewManager("YouTubeView");
        // The themed context wraps the host's React context with MainActivity, so the view can
        // reach the activity whose layout the full-screen checks read.
        ViewGroup view = (ViewGroup) manager.createView(
                new ThemedReactContext(TestApp.host().getReactApplicationContext(), activity));
        WritableMap props = Arguments.createMap();
        props.putString("videoUrl", EMBED);
        manager.updateProperties(view, props);

        // The WebView is expected as the first child of the view the manager returns.
        WebView webView = (WebView) view.getChildAt(0);
        assertEquals("http://www.news-portal.example/", shadowOf(webView).getLastLoadDataWithBaseURL().baseUrl);
        // Only the body part is checked: the embed must sit between "<body>\n" and "\n</body>".
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("<body>\n" + EMBED + "\n</body>"));

        // The page asks for full screen; the WebView answers the callback by hiding its custom view.
        ViewGroup content = activity.findViewById(android.R.id.content);
        ViewGroup videoLayout = activity.findViewById(R.id.videoLayout);
        WebChromeClient chromeClient = webView.getWebChromeClient();
        View fullScreenVideo = new View(activity);
        chromeClient.onShowCustomView(fullScreenVideo, chromeClient::onHideCustomView);

        // The app's root view under android.R.id.content is made invisible, not removed, so
        // restoring it later needs only a visibility change.
        assertEquals(View.INVISIBLE, content.getChildAt(0).getVisibility());
        assertSame(fullScreenVideo, videoLayout.getChildAt(0));
        assertEquals(View.VISIBLE, videoLayout.getVisibility());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Going full screen also starts WebFragmentActivity with the embed and both the
        // fullscreen_mode and auto_play flags set.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebFragmentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(EMBED, started.getStringExtra("content"));
        assertTrue(started.getBooleanExtra("fullscreen_mode", false));
        assertTrue(started.getBooleanExtra("auto_play", false));

        // Before this idle the activity is still full screen. The hide step only takes effect once
        // the main looper runs, and then the root view, videoLayout, its children and the window
        // flag all return to normal.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, content.getChildAt(0).getVisibility());
        assertEquals(View.GONE, videoLayout.getVisibility());
        assertEquals(0, videoLayout.getChildCount());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void webFragmentActivityShowsContentInFullScreenAndTapsToPlay() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebFragmentActivity.class)
                .putExtra("content", EMBED)
                .putExtra("fullscreen_mode", true)
                .putExtra("auto_play", true);
        // setup() runs create, start and resume, so the fragment and window flags are in place
        // before the checks.
        ActivityController<WebFragmentActivity> controller = Robolectric.buildActivity(WebFragmentActivity.class, intent).setup();
        WebFragmentActivity activity = controller.get();

        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_webview");
        // The fragment's view is the direct child of the fragment_webview container, the same name
        // as the tag it was found by.
        assertSame(activity.findViewById(R.id.fragment_webview), fragment.getView().getParent());
        String page = shadowOf(fragment.mWebView).getLastLoadDataWithBaseURL().data;
        assertTrue(page.startsWith("<!DOCTYPE html>"));
        assertTrue(page.contains("<body>\n" + EMBED + "\n</body>"));
        int flags = activity.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Besides full screen, the window keeps the screen on while the page shows.
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        List<Integer> touches = new ArrayList<>();
        // The listener returns add's result, which is true, so each event is consumed and only
        // recorded.
        fragment.mWebView.setOnTouchListener((v, event) -> touches.add(event.getAction()));
        // The fake tap lands at the centre of a view that had no layout yet when it was asked for.
        // (Robolectric gives a WebView no frame, so a plain view added beside it shows where.)
        View added = new View(activity);
        List<Float> points = new ArrayList<>();
        added.setOnTouchListener((v, event) -> points.add(event.getX()) && points.add(event.getY()));
        ((ViewGroup) activity.findViewById(R.id.fragment_webview)).addView(added, 100, 60);
        ComponentHelper.emulateClick(added);
        // The taps are posted on the main looper with a delay; advancing its clock by 2200 ms lets
        // them fire. touches then holds what the WebView received and points holds where the
        // helper aimed on the added view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertEquals(List.of(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), touches);
        assertEquals(List.of(50f, 30f, 50f, 30f), points);
        ((ViewGroup) added.getParent()).removeView(added);

        // Turned to landscape, the running activity keeps its one page.
        RuntimeEnvironment.setQualifiers("+land");
        // The same activity instance survives the change, so it handles the rotation itself
        // instead of being recreated.
        controller.configurationChange();
        assertSame(activity, controller.get());
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "fragment_webview".equals(f.getTag())).count());
        ViewGroup webViews = activity.findViewById(R.id.fragment_webview);
        // One child in the container shows the rotation did not add the WebView a second time; the
        // test's own view was removed first so it is not counted.
        assertEquals(1, webViews.getChildCount());

        // The Back control drawn over the page closes the activity.
        ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The root layout's second child is the Back control; performClick returns true only if it
        // has a click listener.
        assertTrue(layout.getChildAt(1).performClick());
        assertTrue(activity.isFinishing());
        // Runs the rest of the lifecycle so the finishing activity is torn down inside the test.
        controller.pause().stop().destroy();
    }
}
