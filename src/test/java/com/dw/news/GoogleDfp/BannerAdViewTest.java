/*
 * Robolectric tests that create BannerAdView instances through the AndroidBannerAdView manager
 * from TestApp's host, feed them customParams and adParams props, then check what the view does:
 * the targeting in its ad request, the events it sends to JS, the script it runs in the ad's page,
 * and which banners the AndroidGoogleDfp module hides. Events are read back from the test React
 * context's sent-event list and filtered by view id.
 */
package com.dw.news.GoogleDfp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dw.news.MainActivity;
import com.dw.news.TestApp;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** The "AndroidBannerAdView" view as its manager makes it, and the "AndroidGoogleDfp" module. */
@RunWith(RobolectricTestRunner.class)
public class BannerAdViewTest {
    /**
     * A fresh activity and manager for each test, set in setUp.
     */
    private MainActivity activity;
    private ViewManager manager;

    @Before
    public void setUp() {
        activity = TestApp.launch().get();
        // Looked up by its JS name, the way React finds it.
        manager = TestApp.host().getViewManager("AndroidBannerAdView");
    }

    @SuppressWarnings("unchecked")
    private BannerAdView banner(String articleId, String adUnitId) {
        // createView makes the view as React would; updateProperties then applies both maps in one
        // batch.
        BannerAdView view = (BannerAdView) manager.createView(
                new ThemedReactContext(TestApp.host().getReactApplicationContext(), activity));
        WritableMap custom = Arguments.createMap();
        custom.putString("articleId", articleId);
        // Two tags and two categories, so the targeting values are joined lists: ids 7 and 9
        // become "7,9", names a and b become "a,b".
        custom.putArray("tags", list(tag(7, "a"), tag(9, "b")));
        custom.putArray("categories", list(category(3), category(5)));
        // One 320 by 50 size; adCallbacksReachJs expects these numbers in onSizeChange.
        WritableArray size = Arguments.createArray();
        size.pushInt(320);
        size.pushInt(50);
        WritableMap ad = Arguments.createMap();
        ad.putString("adUnitId", adUnitId);
        ad.putArray("sizes", list(size));
        WritableMap props = Arguments.createMap();
        props.putMap("customParams", custom);
        props.putMap("adParams", ad);
        manager.updateProperties(view, props);
        return view;
    }

    private static WritableMap tag(int id, String name) {
        WritableMap tag = Arguments.createMap();
        tag.putInt("tagId", id);
        tag.putString("tagName", name);
        return tag;
    }

    private static WritableMap category(int id) {
        WritableMap category = Arguments.createMap();
        category.putInt("categoryId", id);
        return category;
    }

    /**
     * Maps are pushed as maps and anything else is cast to an array, which covers every item these
     * props use; another type would fail the cast.
     */
    private static WritableArray list(Object... items) {
        WritableArray array = Arguments.createArray();
        for (Object item : items) {
            if (item instanceof WritableMap) {
                array.pushMap((WritableMap) item);
            } else {
                array.pushArray((WritableArray) item);
            }
        }
        return array;
    }

    private static PublisherAdView adView(BannerAdView banner) {
        // The PublisherAdView is the first child of the banner's first child.
        return (PublisherAdView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0);
    }

    /** The events sent to JS for this view, by name. */
    private static Map<String, ReadableMap> sent(View view) {
        // A later event with the same name overwrites an earlier one, so each entry is the latest
        // of its kind.
        Map<String, ReadableMap> events = new HashMap<>();
        for (ReactContext.SentEvent event : TestApp.host().getReactApplicationContext().getSentEvents()) {
            if (event.viewTag == view.getId()) {
                events.put(event.name, (ReadableMap) event.data);
            }
        }
        return events;
    }

    @Test
    public void paramsBuildTheTargetedRequestAndLoadIt() throws Exception {
        BannerAdView banner = banner("100", "/1/unit");

        // adBuilder is private, so it is read by reflection; building it exposes the custom
        // targeting.
        Field builder = BannerAdView.class.getDeclaredField("adBuilder");
        builder.setAccessible(true);
        Bundle targeting = ((PublisherAdRequest.Builder) builder.get(banner)).build().getCustomTargeting();
        assertEquals("7,9", targeting.getString("Tag_ID"));
        assertEquals("a,b", targeting.getString("Tag_Name"));
        assertEquals("3,5", targeting.getString("display_category_id"));
        assertEquals("100", targeting.getString("article_id"));
        // These two values follow the app's build settings, so the check must change with them.
        assertEquals("4.10.0", targeting.getString("app_version_name"));
        assertEquals("1671", targeting.getString("app_version_code"));
        assertEquals("/1/unit", adView(banner).getAdUnitId());
        // onAdRequest shows the view started loading with these params.
        assertTrue(sent(banner).containsKey("onAdRequest"));
    }

    @Test
    public void adCallbacksReachJs() {
        BannerAdView banner = banner("101", "/1/unit");
        PublisherAdView adView = adView(banner);

        // The listeners the view installed are called directly, standing in for the ad SDK.
        adView.getAdListener().onAdLoaded();
        ReadableMap loaded = sent(banner).get("onAdLoaded");
        assertEquals("/1/unit", loaded.getString("adUnitId"));
        // onSizeChange carries the 320 by 50 size given in adParams.
        ReadableMap size = sent(banner).get("onSizeChange");
        assertEquals(320, size.getDouble("width"), 0);
        assertEquals(50, size.getDouble("height"), 0);

        adView.getAppEventListener().onAppEvent("share", "story");
        ReadableMap appEvent = sent(banner).get("onAppEvent");
        assertEquals("share", appEvent.getString("name"));
        assertEquals("story", appEvent.getString("info"));

        adView.getAdListener().onAdFailedToLoad(PublisherAdRequest.ERROR_CODE_NO_FILL);
        // The main looper is run so any work the failure posts has happened before the checks.
        shadowOf(activity.getMainLooper()).idle();
        ReadableMap failed = sent(banner).get("onAdFailedToLoad");
        assertEquals(PublisherAdRequest.ERROR_CODE_NO_FILL, failed.getInt("errorCode"));
        assertEquals(View.GONE, adView.getVisibility());

        // Inside a BannerAdFrameLayout the events go out under the layout's id.
        BannerAdFrameLayout frame = new BannerAdFrameLayout(
                new ThemedReactContext(TestApp.host().getReactApplicationContext(), activity));
        // A generated id lets its events be told apart from the banner's own.
        frame.setId(View.generateViewId());
        BannerAdView framed = banner("103", "/1/unit");
        frame.addView(framed);
        adView(framed).getAdListener().onAdLoaded();
        assertTrue(sent(frame).containsKey("onAdLoaded"));
    }

    @Test
    public void playVideoRunsThePageAutoplayOnceTheVideoIsLoaded() {
        BannerAdView banner = banner("102", "/1/unit");
        PublisherAdView adView = adView(banner);
        // The ad's page, as the SDK puts it in the ad view.
        WebView page = new WebView(activity);
        // Added inside the ad view so the banner can find the page there.
        adView.addView(page);
        WritableMap play = Arguments.createMap();
        play.putBoolean("playVideo", true);

        manager.updateProperties(banner, play);
        // Setting playVideo alone runs no script: the page has not yet reported its video loaded.
        assertNull(shadowOf(page).getLastEvaluatedJavascript());

        // The load event runs the pending autoplay and is not passed to JS as onAppEvent.
        adView.getAppEventListener().onAppEvent("videoPlayerDidLoad", "");
        assertEquals("if (typeof autoplayVideo === 'function') autoplayVideo(true)",
                shadowOf(page).getLastEvaluatedJavascript());
        assertFalse(sent(banner).containsKey("onAppEvent"));

        // Once loaded, a later change runs the script at once with the new value.
        play.putBoolean("playVideo", false);
        manager.updateProperties(banner, play);
        assertEquals("if (typeof autoplayVideo === 'function') autoplayVideo(false)",
                shadowOf(page).getLastEvaluatedJavascript());
    }

    @Test
    public void bannersOfUnlistedStoriesAndBannersReactDropsAreDestroyed() {
        // Two banners with different article ids; only "201" is in the latest list.
        BannerAdView gone = banner("200", "/1/unit");
        BannerAdView kept = banner("201", "/1/unit");
        WritableArray latest = Arguments.createArray();
        latest.pushString("201");

        ((GoogleDfpModule) TestApp.module("AndroidGoogleDfp")).updateLatestBannerAds(latest);
        // Runs the work the module posts to the main thread.
        shadowOf(activity.getMainLooper()).idle();

        // The banner whose story is not listed is hidden, while the listed one stays visible.
        assertEquals(View.GONE, adView(gone).getVisibility());
        assertEquals(View.VISIBLE, adView(kept).getVisibility());

        // Dropping a view from React hides its ad as well.
        manager.onDropViewInstance(kept);
        assertEquals(View.GONE, adView(kept).getVisibility());
    }
}
