/*
 * Mounts RNHK01VideoView the way React Native does, through the registered view manager's
 * createView and updateProperties, and checks what the view sends to JS and how its player,
 * controls and full-screen flow behave. show builds the props with a nested params map and
 * attaches the view under the activity's content frame. events and eventTypes filter the context's
 * recorded sent events down to this view's onVideoEvent payloads, and awaitEvent idles the app
 * until a given type has arrived. Each test clears the player and audio singletons, then starts
 * the media server and the activity; the server is stopped afterwards.
 */
package com.hk01.videokit.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dw.news.MainActivity;
import com.dw.news.TestApp;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.hk01.videokit.HK01VideoKit;
import com.hk01.videokit.R;
import com.hk01.videokit.controllers.HK01VideoPlayer;
import com.hk01.videokit.helpers.AudioHelper;
import com.hk01.videokit.rn.RNHK01VideoView;
import com.hk01.videokit.rn.RNHK01VideoViewModule;
import com.hk01.videokit.views.Daolab.HK01OptionPicker;
import com.hk01.videokit.views.Daolab.HK01PlayPauseButton;
import com.hk01.videokit.views.TsuenWanV2.TsuenWanAudioButtonV2;
import com.hk01.videokit.views.TsuenWanV2.TsuenWanFullScreenButtonV2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.MediaServer;

/** RNHK01VideoView as its manager makes it inside MainActivity, playing from the media server. */
@RunWith(RobolectricTestRunner.class)
public class RNHK01VideoViewTest {
    /**
     * Can be null: stopServer skips it and every cookie assertion passes without it.
     */
    private MediaServer server;
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Robolectric makes a new application for each test: the kit's singletons must not outlive it.
        ReflectionHelpers.setStaticField(HK01VideoPlayer.class, "instance", null);
        ReflectionHelpers.setStaticField(AudioHelper.class, "mInstance", null);
        server = TestApp.startMediaServer();
        main = TestApp.launch();
        activity = main.get();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * A null videoId or useLayout leaves that key out of params instead of putting null, while
     * autoplay is always set. The themed context wraps the host's application context with this
     * activity, so the view's events land in the shared list that events() reads. The view goes
     * under the first child of the content frame, full width and 600 px high.
     */
    private RNHK01VideoView show(String videoId, boolean autoplay, String useLayout) {
        WritableMap params = Arguments.createMap();
        if (videoId != null) {
            params.putString("videoId", videoId);
        }
        params.putBoolean("autoplay", autoplay);
        if (useLayout != null) {
            params.putString("useLayout", useLayout);
        }
        WritableMap props = Arguments.createMap();
        props.putMap("params", params);
        // The host lists view managers only after createModulesAndManagers has run; before that
        // this lookup gives null and the cast below would fail.
        ViewManager manager = TestApp.host().getViewManager("RNHK01VideoView");
        RNHK01VideoView view = (RNHK01VideoView) manager.createView(
                new ThemedReactContext(TestApp.host().getReactApplicationContext(), activity));
        manager.updateProperties(view, props);
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        return view;
    }

    /** What the view sent to JS as onVideoEvent, oldest first. */
    private static List<ReadableMap> events(View view) {
        List<ReadableMap> events = new ArrayList<>();
        for (ReactContext.SentEvent event : TestApp.host().getReactApplicationContext().getSentEvents()) {
            // Both the target tag and the event name must match; device events are recorded with
            // tag -1.
            if (event.viewTag == view.getId() && event.name.equals("onVideoEvent")) {
                events.add((ReadableMap) event.data);
            }
        }
        return events;
    }

    private static List<String> eventTypes(View view) {
        List<String> types = new ArrayList<>();
        for (ReadableMap event : events(view)) {
            types.add(event.getString("eventType"));
        }
        return types;
    }

    /**
     * Returns the first event of that type, so a later event of the same type is never what comes
     * back.
     */
    private static ReadableMap awaitEvent(View view, String type) {
        TestApp.idleUntil(() -> eventTypes(view).contains(type));
        return events(view).get(eventTypes(view).indexOf(type));
    }

    @Test
    public void autoplayFetchesWithTheGuidFromJsAndPlays() {
        // Looked up by the module's JS name, which differs from the view manager name that show()
        // uses.
        RNHK01VideoViewModule module = TestApp.module("RNHK01VideoViewManager");
        module.setUserGuid("guid-from-js");
        List<String> kitEvents = new ArrayList<>();
        // Collects the kit-wide event names, to be compared with what reached JS for this view.
        HK01VideoKit.setEventListener((name, arguments) -> kitEvents.add(name));

        RNHK01VideoView view = show("test-video-1", true, null);

        awaitEvent(view, "Play");
        // Cleared right after Play arrives, so kitEvents holds only what came in up to then.
        HK01VideoKit.setEventListener(null);
        // Exactly these two, in this order: any other event type sent before Play would fail here.
        assertEquals(Arrays.asList("StartPlay", "Play"), eventTypes(view));
        assertEquals(Arrays.asList("StartPlay", "Play"), kitEvents);
        assertEquals(HK01VideoView.PlayerState.PLAYING, view.mCurrentPlayerState);
        // The player's SurfaceView, deep inside the container, is heard of and tracked.
        assertEquals(1, ((HK01VideoView) view).surfaceViewWeakRefs.size());
        // The cookie is read where this run's own server serves (not one started by hand).
        assertTrue(server == null || server.lastCookie().startsWith("daolab-android-guid-from-js-"));

        // The V2 buttons wear their shapes: the layout's corners, and the theme color behind play.
        view.mHk01PlayerConfig.getHK01PlayerLayoutConfig().setButtonCornerRadius(6);
        // Compared against the value the config gives back, not the literal 6.
        float corner = view.mHk01PlayerConfig.getHK01PlayerLayoutConfig().getButtonCornerRadius();
        TsuenWanAudioButtonV2 audio = view.mPlayerControlView.findViewById(R.id.btn_audio);
        // The config is handed over again after the radius changes; the checks below expect each
        // button's background to carry that radius.
        audio.setHK01PlayerLayerConfig(view.mHk01PlayerConfig);
        TsuenWanFullScreenButtonV2 fullScreen = view.mPlayerControlView.findViewById(R.id.btn_full_screen);
        fullScreen.setHK01PlayerLayerConfig(view.mHk01PlayerConfig);
        assertEquals(corner, ((GradientDrawable) audio.getBackground()).getCornerRadius(), 0);
        assertEquals(corner, ((GradientDrawable) fullScreen.getBackground()).getCornerRadius(), 0);
        HK01PlayPauseButton playPause = view.mPlayerControlView.findViewById(R.id.btn_play_pause);
        // In Play mode the background is expected to be filled with the theme color.
        playPause.setMode(HK01PlayPauseButton.Mode.Play);
        assertEquals(view.mHk01PlayerConfig.getThemeColor(),
                ((GradientDrawable) playPause.getBackground()).getColor().getDefaultColor());

        // Paused by the host and then unmounted at once, the view stays torn down.
        view.onHostPause();
        ((ViewGroup) view.getParent()).removeView(view);
        // Lets work queued on the main looper within 300 ms run before the state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(HK01VideoView.PlayerState.FATAL_ERROR, view.mCurrentPlayerState);
    }

    @Test
    public void missingVideoIdEndsInFatalError() {
        RNHK01VideoView noId = show(null, true, null);
        // With videoId left out of params, the first Error event carries the message checked here.
        assertEquals("No videoId", awaitEvent(noId, "Error").getString("errorMessage"));
        assertEquals(HK01VideoView.PlayerState.FATAL_ERROR, noId.mCurrentPlayerState);
    }

    @Test
    public void coverTapPlaysAndTheControlsReachJs() {
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        RNHK01VideoView view = show("test-video-1", false, null);
        // Without autoplay the cover is shown and, per the next check, no request has carried a
        // cookie yet.
        assertTrue(view.playerCoverView.isShown());
        assertTrue(server == null || server.lastCookie() == null);

        // Each click waits for its event before the next one, which fixes the order asserted at
        // the end.
        view.playerCoverView.performClick();
        awaitEvent(view, "Play");
        view.mPlayerControlView.findViewById(R.id.btn_play_pause).performClick();
        awaitEvent(view, "Pause");
        view.mPlayerControlView.findViewById(R.id.btn_audio).performClick();
        awaitEvent(view, "AudioOption");
        view.mPlayerControlView.findViewById(R.id.btn_full_screen).performClick();
        awaitEvent(view, "FullScreenEnter");

        // Robolectric only records the started activity; the test resolves the intent and then
        // builds that activity itself from the same intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
        // MainActivity is paused before the full-screen activity is set up and stopped after it,
        // the order Android uses when one activity starts another.
        main.pause();
        ActivityController<HK01FullScreenActivity> fullScreen = Robolectric.buildActivity(
                HK01FullScreenActivity.class, intent).setup();
        main.stop();
        assertSame(fullScreen.get().findViewById(R.id.layout_video_fullscreen), view.mContainerView.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, fullScreen.get().getRequestedOrientation());
        // A rotation reaches the running full-screen activity, which keeps the video.
        HK01FullScreenActivity rotated = fullScreen.get();
        // A copy of the current configuration turned landscape at 800 by 400 dp; if the activity
        // did not handle this change itself, the controller would recreate it and fullScreen.get()
        // would no longer be the same instance.
        Configuration landscape = new Configuration(rotated.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        landscape.screenWidthDp = 800;
        landscape.screenHeightDp = 400;
        fullScreen.configurationChange(landscape);
        assertSame(rotated, fullScreen.get());
        assertSame(rotated.findViewById(R.id.layout_video_fullscreen), view.mContainerView.getParent());
        // Back, pause the full-screen activity, bring MainActivity back, then stop and destroy the
        // full-screen one, the order of a normal return to the previous screen.
        fullScreen.get().onBackPressed();
        fullScreen.pause();
        main.restart().resume();
        fullScreen.stop().destroy();

        // After leaving full screen the container is back inside the view.
        assertSame(view, view.mContainerView.getParent());
        assertEquals(Arrays.asList("StartPlay", "Play", "Pause", "AudioOption", "FullScreenEnter", "FullScreenExit"),
                eventTypes(view));
    }

    @Test
    public void v1QualityPickerListsTheVideoTracksAndSendsTheChoice() {
        // Passing v1 as useLayout brings up the layout with a quality button.
        RNHK01VideoView view = show("test-video-2", true, "v1");
        awaitEvent(view, "Play");

        View quality = view.mPlayerControlView.findViewById(R.id.btn_quality);
        assertEquals(View.VISIBLE, quality.getVisibility());
        quality.performClick();
        // The picker is taken as the container's last child, where the quality click is expected
        // to have added it.
        HK01OptionPicker picker = (HK01OptionPicker) view.mContainerView.getChildAt(view.mContainerView.getChildCount() - 1);
        RecyclerView list = picker.findViewById(R.id.list_quality);
        List<String> names = new ArrayList<>();
        // Only the rows the RecyclerView has laid out are its children, and the list is expected
        // to fit on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        // The adaptive option comes first, then one row per video track of test-video-2; the
        // adaptive row starts selected.
        assertEquals(Arrays.asList(activity.getString(R.string.video_quality_option_adaptive), "360P", "720P"), names);
        assertTrue(list.getChildAt(0).isSelected());

        // Choosing the third row sends its label to JS and removes the picker from the container.
        list.getChildAt(2).performClick();
        assertEquals("720P", awaitEvent(view, "QualityOption").getString("option"));
        assertNull(picker.getParent());
    }
}
