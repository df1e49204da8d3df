/*
 * Looks up videos through HK01VideoKitHelper.getVideo against the media server that TestApp starts
 * on port 443, or against one already serving there. getVideo turns the callback into a plain
 * return value by running the looper until either callback has filled a one-element array. One
 * test checks a known video's title and URLs; the other checks the error values for an unknown id
 * and for a malformed body, and that the two lookups share one Volley request queue.
 */
package com.hk01.videokit.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.volley.NetworkDispatcher;
import com.dw.news.TestApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MediaServer;

/** The video info from the media server of the environment MainApplication picks. */
@RunWith(RobolectricTestRunner.class)
public class HK01VideoKitHelperTest {
    private MediaServer server;

    @Before
    public void startServer() throws Exception {
        // Null when port 443 is already taken; stopServer then skips stopping.
        server = TestApp.startMediaServer();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static Object getVideo(String videoId) {
        // A one-element array, so the anonymous callback can write the result the enclosing method
        // returns.
        final Object[] result = new Object[1];
        HK01VideoKitHelper.getVideo(videoId, new HK01VideoKitHelper.Callback() {
            @Override
            public void onVideo(JSONObject videoInfo) {
                result[0] = videoInfo;
            }

            @Override
            public void onError(Object errorObject) {
                result[0] = errorObject;
            }
        });
        // Both callbacks fill the slot; a null error object would leave it empty until idleUntil
        // times out.
        TestApp.idleUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void knownVideoHasUrlsUnderTheMediaHost() throws Exception {
        JSONObject video = (JSONObject) getVideo("test-video-1");

        // Every URL in the info is expected under this one media host.
        String host = "https://vdo.media-staging.example/videos/test-video-1/";
        assertEquals("Test Video 1", video.getString("title"));
        assertEquals(host + "index.m3u8", video.getString("url"));
        assertEquals(host + "cover.png", video.getString("img"));
        assertEquals(host + "zh-hk.vtt", video.getJSONObject("sub").getString("zh-hk"));
        assertEquals(host + "en.vtt", video.getJSONObject("sub").getString("en"));
        // None of the _s3 variants appear in the info handed back.
        assertFalse(video.has("url_s3") || video.has("img_s3") || video.has("sub_s3"));
    }

    @Test
    public void unknownVideoAndBrokenBodyAreErrors() {
        assertEquals("No result", getVideo("no-such-video"));
        // Counted after the first lookup, when the queue's dispatcher threads are already running.
        long dispatchers = volleyDispatchers();
        assertEquals("Invalid JSON", getVideo("broken"));
        // Both lookups share one request queue: the second starts no dispatcher threads.
        assertEquals(dispatchers, volleyDispatchers());
    }

    private static long volleyDispatchers() {
        // Counts live threads that are Volley NetworkDispatcher instances.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }
}
