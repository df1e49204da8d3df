/*
 * Bridges a React Native view called "RNHK01VideoView" to the native player. React creates the
 * view, and each time the "params" prop is set, the map is turned into a fresh HK01PlayerConfig
 * and handed to the view. createHK01PlayerConfig reads the top-level keys and applies defaults for
 * the missing ones. It hands the nested cover map to createHK01PlayerCoverConfig and each entry of
 * the layout map to createLayoutConfigByConfigMap. Cover images are named by asset path and loaded
 * through getDrawableFromAssets. One direct event, "onVideoEvent", is exported so JS can attach a
 * handler under the same name.
 */
package com.hk01.videokit.rn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.hk01.videokit.HK01PlayerConfig;
import com.hk01.videokit.HK01PlayerCoverConfig;
import com.hk01.videokit.HK01PlayerLayoutConfig;
import com.hk01.videokit.views.HK01VideoView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class RNHK01VideoViewManager extends SimpleViewManager<RNHK01VideoView> {

    /**
     * The only event exported below, and its registration name is the same string, so JS receives
     * it through an onVideoEvent prop.
     */
    public static final String EVENT_VIDEO = "onVideoEvent";

    @Override
    public String getName() {
        // JS looks up this manager by this name, so changing it breaks the component lookup on the
        // JS side.
        return "RNHK01VideoView";
    }

    @Override
    protected RNHK01VideoView createViewInstance(ThemedReactContext reactContext) {
        return new RNHK01VideoView(reactContext);
    }

    @ReactProp(name = "params")
    public void setParams(final RNHK01VideoView view, ReadableMap params) {
        // A new config object is built on every prop update, so nothing from an earlier params map
        // carries over; missing keys take the defaults or the config's own initial values.
        HK01PlayerConfig playerConfig = createHK01PlayerConfig(view, new HK01PlayerConfig(), params);
        view.setParams(playerConfig);
    }

    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Each event name maps to a one-entry map, so the result here is {"onVideoEvent":
        // {"registrationName": "onVideoEvent"}}.
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        String[] events = {
                EVENT_VIDEO
        };

        for (String event : events) {
            builder.put(event, MapBuilder.of("registrationName", event));
        }
        return builder.build();
    }

    protected HK01PlayerConfig createHK01PlayerConfig(HK01VideoView view, HK01PlayerConfig config, ReadableMap params) {
        config.setVideoId(params.hasKey("videoId") ? params.getString("videoId") : null);
        // Missing keys fall back to these defaults: autoplay true, mute false, theme "#0033EE" and
        // layout "v2"; videoId and adVastUrl become null.
        config.setAutoplay(params.hasKey("autoplay") ? params.getBoolean("autoplay") : true);
        config.setDefaultMute(params.hasKey("defaultMute") ? params.getBoolean("defaultMute") : false);
        config.setAdVastUrl(params.hasKey("adVastUrl") ? params.getString("adVastUrl") : null);
        config.setThemeColor(params.hasKey("themeColor") ? params.getString("themeColor") : "#0033EE");
        config.setUseLayout(params.hasKey("useLayout") ? params.getString("useLayout") : "v2");
        // The title is hidden only when titleDisplay is present and false: {titleDisplay:false}
        // hides it, while {} and {titleDisplay:true} both leave it shown.
        config.setTitleHidden(params.hasKey("titleDisplay") && !params.getBoolean("titleDisplay"));
        // Set only when the key is present; otherwise the value HK01PlayerConfig starts with is
        // kept.
        if (params.hasKey("enableAutoOrientationInFullScreenMode")) {
            config.setEnableAutoOrientationInFullScreenMode(params.getBoolean("enableAutoOrientationInFullScreenMode"));
        }

        if (params.hasKey("HK01PlayerCoverConfig")) {
            ReadableMap paramMap = params.getMap("HK01PlayerCoverConfig");
            HK01PlayerCoverConfig coverConfig = createHK01PlayerCoverConfig(view, paramMap);
            config.setHK01PlayerCoverConfig(coverConfig);
        }

        if (params.hasKey("HK01PlayerLayoutConfig")) {
            ReadableMap paramMap = params.getMap("HK01PlayerLayoutConfig");
            // Each key of the layout map is passed through unchanged as the layout's key, and the
            // layout is built from the nested map stored under that key.
            ReadableMapKeySetIterator it = paramMap.keySetIterator();

            while (it.hasNextKey()) {
                String key = it.nextKey();
                HK01PlayerLayoutConfig layoutConfig = createLayoutConfigByConfigMap(paramMap.getMap(key));
                config.setHK01PlayerLayoutConfig(key, layoutConfig);
            }
        }

        if (params.hasKey("extra")) {
            // The extra map is stored as the ReadableMap itself, with no conversion.
            config.setExtra(params.getMap("extra"));
        }
        return config;
    }

    /**
     * Every cover field is optional: only keys present in the map override what a new
     * HK01PlayerCoverConfig starts with.
     */
    protected HK01PlayerCoverConfig createHK01PlayerCoverConfig(HK01VideoView view, ReadableMap params) {
        HK01PlayerCoverConfig config = new HK01PlayerCoverConfig();
        if (params.hasKey("imageUrl")) {
            config.setImageUrl(params.getString("imageUrl"));
        }

        if (params.hasKey("placeholderImage")) {
            // The value is a path inside the app's assets; if the asset can't be loaded the
            // drawable is null and the placeholder is left unset.
            Drawable drawable = getDrawableFromAssets(view.getContext(), params.getString("placeholderImage"));
            if (drawable != null) {
                config.setPlaceholderImage(drawable);
            }
        }
        if (params.hasKey("placeholderBackgroundColor")) {
            config.setPlaceholderBackgroundColor(params.getString("placeholderBackgroundColor"));
        }
        if (params.hasKey("coverPlayImage")) {
            Drawable drawable = getDrawableFromAssets(view.getContext(), params.getString("coverPlayImage"));
            if (drawable != null) {
                config.setCoverPlayImage(drawable);
            }
        }
        if (params.hasKey("coverPlayViewCornerRadius")) {
            // JS numbers arrive as doubles and are narrowed to float for the radius.
            config.setCoverPlayViewCornerRadius((float)params.getDouble("coverPlayViewCornerRadius"));
        }
        if (params.hasKey("coverPlayViewBackgroundColor")) {
            config.setCoverPlayViewBackgroundColor(params.getString("coverPlayViewBackgroundColor"));
        }
        return config;
    }

    /**
     * Same rule as the cover map: only present keys are applied, and every numeric value is read
     * with getInt.
     */
    protected HK01PlayerLayoutConfig createLayoutConfigByConfigMap(ReadableMap params) {
        HK01PlayerLayoutConfig config = new HK01PlayerLayoutConfig();

        if (params.hasKey("buttonCornerRadius")) {
            config.setButtonCornerRadius(params.getInt("buttonCornerRadius"));
        }
        if (params.hasKey("buttonSpacing")) {
            config.setButtonSpacing(params.getInt("buttonSpacing"));
        }
        if (params.hasKey("buttonHeight")) {
            config.setButtonHeight(params.getInt("buttonHeight"));
        }
        if (params.hasKey("footerHorizontalPadding")) {
            config.setFooterHorizontalPadding(params.getInt("footerHorizontalPadding"));
        }
        if (params.hasKey("footerBottomPadding")) {
            config.setFooterBottomPadding(params.getInt("footerBottomPadding"));
        }
        if (params.hasKey("topBackgroundGradientHeight")) {
            config.setTopBackgroundGradientHeight(params.getInt("topBackgroundGradientHeight"));
        }
        if (params.hasKey("bottomBackgroundGradientHeight")) {
            config.setBottomBackgroundGradientHeight(params.getInt("bottomBackgroundGradientHeight"));
        }
        return config;
    }

    /**
     * Returns null when the asset is missing or cannot be decoded; the error is logged and the
     * caller skips the value. The stream is closed in finally whether decoding worked or not, and
     * a failure to close is ignored.
     */
    protected Drawable getDrawableFromAssets(Context context, String path) {
        InputStream stream = null;
        Drawable drawable = null;
        try{
            stream = context.getAssets().open(path);
            drawable = Drawable.createFromStream(stream, null);
        }catch (Exception e){
            Log.e("RNHK01VideoViewManager", "drawable.exception", e);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                }
            }
        }

        return drawable;
    }

    /**
     * Builds a white box with a 1-pixel red border around a black "HK01 Video View" label.
     */
    private FrameLayout debugView(ThemedReactContext reactContext) {

        TextView view = new TextView(reactContext);
        view.setText("HK01 Video View");
        view.setTextColor(Color.BLACK);
        FrameLayout layout = new FrameLayout(reactContext);

        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE); // white background
        border.setStroke(1, Color.RED); // red border

        // setBackground exists only from API 16 (Jelly Bean), so older devices use the older
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            layout.setBackgroundDrawable(border);
        } else {
            layout.setBackground(border);
        }

        layout.addView(view);

        return layout;
    }
}
