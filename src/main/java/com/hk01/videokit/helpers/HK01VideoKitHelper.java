/*
 * Static helpers for loading video metadata and for reaching into player internals.
 * findVideoWithVideoID sends a GET for <host>/<videoID>/info.json through a shared Volley queue,
 * with a cookie built by getPassString. It turns the storage paths in the reply into full https
 * URLs on the same host and passes the object to the loaded callback. getVideo wraps this so that
 * results and errors both reach one Callback. setVKEnvironment must run first; until then the host
 * is empty. The rest formats times and colors and reads private Kaltura PlayKit and ExoPlayer
 * fields by reflection, giving null or doing nothing on failure.
 */
package com.hk01.videokit.helpers;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.hk01.videokit.HK01VideoKit;
import com.hk01.videokit.models.VKEnvironment;
import com.kaltura.playkit.MessageBus;
import com.kaltura.playkit.PKEvent;
import com.kaltura.playkit.Player;
import com.kaltura.playkit.PlayerEvent;
import com.kaltura.playkit.ads.AdEnabledPlayerController;
import com.kaltura.playkit.player.PlayerController;
import com.kaltura.playkit.plugins.ima.ExoPlayerWithAdPlayback;
import com.kaltura.playkit.plugins.ima.IMAPlugin;

import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class HK01VideoKitHelper {

    /**
     * Host for every URL built here; a null environment leaves the earlier value in place.
     */
    private static String mediaServerHost = "";

    private static RequestQueue requestQueue;

    public static boolean didChangedVolumeManually = false;

    public static void setVKEnvironment(VKEnvironment environment) {
        // A null environment only prints a stack trace; the caller gets no error, and the host is
        // unchanged.
        if (environment != null) {
            mediaServerHost = environment.getDomain();
        }
        else {
            try {
                throw new Exception("Invalid video kit api key");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each path gets a leading slash and is not escaped, so a path that holds slashes is kept as
     * is; with no paths the result is just the scheme and domain.
     */
    public static String createHttpsUrl(String domain, String...paths) {
        StringBuilder builder = new StringBuilder("https://" + domain);
        for(String path : paths)
            builder.append("/").append(path);
        return builder.toString();
    }


    public static void findVideoWithVideoID(Context context, String videoID, final MediaLoadedCallback callbackInterface, final Callback callback) {
        // One request queue, made on the first call, serves every lookup.
        if (requestQueue == null) {
            // The application context is used so the long-lived queue does not keep the caller's
            // context.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        final String url = HK01VideoKitHelper.createHttpsUrl(mediaServerHost, videoID, "info.json");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String result) {
                        try {
                            JSONObject entity = new JSONObject(result);
                            // A non-empty path becomes "url", replacing any existing value; an
                            // empty path only removes url_s3.
                            if (entity.has("url_s3")) {
                                String url_s3 = entity.getString("url_s3");
                                if (url_s3.length() > 0) {
                                    entity.put("url",
                                            HK01VideoKitHelper.createHttpsUrl(mediaServerHost, url_s3));
                                }
                                entity.remove("url_s3");
                            }
                            if (entity.has("img_s3")) {
                                String img_s3 = entity.getString("img_s3");
                                if (img_s3.length() > 0) {
                                    entity.put("img",
                                            HK01VideoKitHelper.createHttpsUrl(mediaServerHost, img_s3));
                                }
                                entity.remove("img_s3");
                            }
                            // sub_s3 must be an object, or getJSONObject throws and the caller
                            // gets "Invalid JSON". An empty object is removed without adding
                            // "sub".
                            if (entity.has("sub_s3")) {
                                JSONObject subtitlePaths = entity.getJSONObject("sub_s3");
                                Iterator<String> keys = subtitlePaths.keys();
                                if (keys.hasNext()) {
                                    JSONObject subtitleUrls = new JSONObject();
                                    while (keys.hasNext()) {
                                        String key = keys.next();
                                        subtitleUrls.put(key,
                                                HK01VideoKitHelper.createHttpsUrl(mediaServerHost, subtitlePaths.getString(key)));
                                    }
                                    entity.put("sub", subtitleUrls);
                                }
                                entity.remove("sub_s3");
                            }
                            // callbackInterface must be non-null; only callback is null-checked.
                            callbackInterface.onLoadedVideoID(entity);
                        }
                        catch (JSONException e) {
                            if (callback != null) {
                                callback.onError("Invalid JSON");
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures arrive here as the fixed "No result" message.
                if (callback != null) {
                    callback.onError("No result");
                }
            }
        })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<>();
                // Volley calls getHeaders for each request it sends, so the cookie gets a fresh
                // timestamp each time.
                headers.put("Cookie", "DaolabPass=" + getPassString());
                return headers;
            }
        };

        requestQueue.add(stringRequest);
    }

    public static String getPassString() {
        // A fixed prefix, the user GUID and the current milliseconds are joined by dashes, so the
        // value changes with time.
        return "daolab-android-" + HK01VideoKit.getUserGuid() + "-" + System.currentTimeMillis();
    }

    public static void getVideo(String videoID, final Callback callback) {
        findVideoWithVideoID(HK01VideoKit.getAppContext(), videoID, new MediaLoadedCallback() {
            @Override
            public void onLoadedVideoID(JSONObject media) {
                if (callback != null) {
                    callback.onVideo(media);
                }
            }
        }, callback);
    }

    public static String stringForTime(long timeMs, boolean displayHour) {
        // Adding 500 ms rounds to the nearest second: 1499 ms gives 1, and 1500 ms gives 2.
        long totalSeconds = (Math.abs(timeMs) + 500) / 1000;
        if (!displayHour) {
            // Without hours, a negative time gives "-1" whatever its size.
            return timeMs >= 0 ? Long.toString(totalSeconds) : "-1";
        }

        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;

        // Example: 3,725,000 ms gives 3725 s, which is 1 h 2 min 5 s and "1:02:05"; 65,000 ms
        // gives "1:05", and -65,000 ms gives "-1:05".
        String format = (timeMs >= 0 ? "" : "-" ) + (hours > 0 ? "%d:%02d:%02d" : "%d:%02d");
        Object[] args = hours > 0 ? new Object[]{hours, minutes, seconds} : new Object[]{ minutes, seconds};

        StringBuilder builder = new StringBuilder();
        builder.setLength(0);
        // The default locale decides how the digits are written.
        Formatter formatter = new Formatter(builder, Locale.getDefault());

        return formatter.format(format, args).toString();
    }

    public static String trimLeadingZero(String str) {
        // Only one leading "0" is removed, and only from strings of at least five characters:
        // "05:30" becomes "5:30", but "0:05" stays.
        if (str != null && str.length() >= 5 && "0".equals(str.substring(0, 1))) {
            return str.substring(1);
        }

        return str;
    }

    public static String createSessionId() {
        return UUID.randomUUID().toString();
    }

    /**
     * Follows the private fields playerController, then player, then player. A missing link yields
     * null, and the next lookup throws on that null, which is caught here and returns null.
     */
    public static ExoPlayer getExoPlayer(Object player) {
        try {
            PlayerController playerController = (PlayerController) ReflectionHelper.getDeclaredField(player, "playerController");
            Object playerEngine = ReflectionHelper.getDeclaredField(playerController, "player");
            return (ExoPlayer) ReflectionHelper.getDeclaredField(playerEngine, "player");
        } catch (Exception e) {
            return null;
        }
    }

    public static SimpleExoPlayer getIMAExoPlayer(Player player) {
        try {
            // If no ad controller exists, the next reflective lookup throws and the method returns
            // null.
            AdEnabledPlayerController adEnabledPlayerController = player.getController(AdEnabledPlayerController.class);
            IMAPlugin adsProvider = (IMAPlugin) ReflectionHelper.getDeclaredField(adEnabledPlayerController, "adsProvider");
            ExoPlayerWithAdPlayback videoPlayerWithAdPlayback = (ExoPlayerWithAdPlayback) ReflectionHelper.getDeclaredField(adsProvider, "videoPlayerWithAdPlayback");
            return (SimpleExoPlayer) ReflectionHelper.getDeclaredField(videoPlayerWithAdPlayback, "player");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks through the DURATION_CHANGE listeners on the IMA plugin's message bus and removes the
     * last one whose class name contains both "kaltura" and "IMAPlugin". Every failure is ignored.
     */
    public static void removeAdDurationChangeListener(Object player) {
        try {
            AdEnabledPlayerController adEnabledPlayerController = ((Player) player).getController(AdEnabledPlayerController.class);
            IMAPlugin adsProvider = (IMAPlugin) ReflectionHelper.getDeclaredField(adEnabledPlayerController, "adsProvider");
            MessageBus messageBus = (MessageBus) ReflectionHelper.getDeclaredField(adsProvider, "messageBus");
            Map<Object, Set<PKEvent.Listener>> listenersByType = (Map<Object, Set<PKEvent.Listener>>) ReflectionHelper.getDeclaredField(messageBus, "listeners");
            Set<PKEvent.Listener> listeners = listenersByType.get(PlayerEvent.Type.DURATION_CHANGE);
            PKEvent.Listener imaListener = null;
            if (listeners != null) {
                for (PKEvent.Listener candidate : listeners) {
                    String className = candidate.getClass().getName();
                    if (className.contains("kaltura") && className.contains("IMAPlugin")) {
                        imaListener = candidate;
                    }
                }
            }
            if (imaListener != null) {
                messageBus.remove(imaListener, PlayerEvent.Type.DURATION_CHANGE);
            }
        } catch (Exception e) { }
    }

    // converts #RGB, #RGBA, #RRGGBB, #RRGGBBAA to #AARRGGBB
    public static String convertRGBAToARGB(String hexColor) {
        // Null, strings without "#" and other lengths come back unchanged, and hex digits are not
        // checked. Example: "#1234" gives "#44112233", and "#11223344" gives "#44112233".
        if (hexColor != null && hexColor.startsWith("#")) {
            int length = hexColor.length();
            if (length == 4) {
                // #RGB => #FFRRGGBB
                hexColor = "#FF" + hexColor.substring(1, 2) + hexColor.substring(1, 2) +
                        hexColor.substring(2, 3) + hexColor.substring(2, 3) +
                        hexColor.substring(3, 4) + hexColor.substring(3, 4);
            } else if (length == 5) {
                // #RGBA => #AARRGGBB
                hexColor = "#" + hexColor.substring(4) + hexColor.substring(4) +
                        hexColor.substring(1, 2) + hexColor.substring(1, 2) +
                        hexColor.substring(2, 3) + hexColor.substring(2, 3) +
                        hexColor.substring(3, 4) + hexColor.substring(3, 4);
            } else if (length == 7) {
                // #RRGGBB => #FFRRGGBB
                hexColor = "#FF" + hexColor.substring(1, 7);
            } else if (length == 9) {
                // #RRGGBBAA => #AARRGGBB
                hexColor = "#" + hexColor.substring(7) + hexColor.substring(1, 7);
            }
        }

        return hexColor;
    }


    public interface Callback {
        void onVideo(JSONObject videoInfo);
        /**
         * The shown code passes a String here.
         */
        void onError(Object errorObject);
    }

    public interface MediaLoadedCallback {
        void onLoadedVideoID(JSONObject media);
    }
}
