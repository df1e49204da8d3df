/*
 * Adapts HK01VideoView for React Native. It hooks the host's resume, pause and destroy callbacks
 * into the player's own lifecycle. After player, ad and tap events that can change what is shown,
 * it asks RNHK01VideoKitHelper to rerender the affected child views. Every event the parent emits
 * is converted to a bridge map and sent to JavaScript twice: once as a global device event and
 * once as an event on this view's id. destructor unregisters the lifecycle listener before the
 * parent's teardown runs.
 */
package com.hk01.videokit.rn;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.hk01.videokit.R;
import com.hk01.videokit.views.HK01VideoView;
import com.kaltura.playkit.PlayerEvent;
import com.kaltura.playkit.plugins.ads.AdEvent;

import java.util.Map;
import java.util.Set;

public class RNHK01VideoView extends HK01VideoView implements LifecycleEventListener {
    public RNHK01VideoView(Context context) {
        super(context);
        // Only a ReactContext offers lifecycle callbacks; under any other context the view is
        // never registered, so host resume, pause and destroy never reach it.
        if (context instanceof ReactContext) {
            ((ReactContext) context).addLifecycleEventListener(this);
        }
    }

    @Override
    public void onHostResume() {
        super.onResume();
    }

    @Override
    public void onHostPause() {
        super.onPause();
    }

    @Override
    public void onHostDestroy() {
        super.onDestroy();
    }

    /**
     * Does nothing unless the context is a ReactContext. With isDeviceEvent true, any JS listener
     * subscribed to the device emitter receives the event; with false, RCTEventEmitter delivers it
     * to the component mounted with this view's id.
     */
    protected void notifyReact(String event, WritableMap eventData, boolean isDeviceEvent) {
        if (getContext() instanceof ReactContext) {
            ReactContext ctx = (ReactContext) getContext();
            if (isDeviceEvent)
                ctx.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event, eventData);
            else
                ctx.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), event,
                        eventData);
        }
    }
    @Override
    protected void fireStartActivity(Intent intent) {
        super.fireStartActivity(intent);
        // Each override here calls the parent first and then rerenders, so the redraw sees
        // whatever state the parent's handling left behind.
        RNHK01VideoKitHelper.rerender(mContainerView);
    }
    @Override
    protected void destructor() {
        Context ctx = getContext();
        // Unregisters so that a torn-down view gets no further host callbacks.
        if (ctx instanceof ReactContext)
            ((ReactContext) ctx).removeLifecycleEventListener(this);
        super.destructor();
    }

    @Override
    public void rerenderCurrentPosition() {
        super.rerenderCurrentPosition();
        RNHK01VideoKitHelper.rerender(mContainerView);
    }

    @Override
    protected void dismissFullscreen() {
        super.dismissFullscreen();
        RNHK01VideoKitHelper.rerender(mContainerView);
    }

    @Override
    public void onRenderedFirstFrame() {
        super.onRenderedFirstFrame();
        RNHK01VideoKitHelper.rerender(mContainerView);
    }

    @Override
    protected void onPlayerEvent(PlayerEvent event) {
        super.onPlayerEvent(event);
        // Only these five playback events force a redraw; all other types are handled by the
        // parent alone.
        switch (event.type) {
            case PAUSE:
            case PLAY:
            case PLAYING:
            case SEEKED:
            case ENDED:
                RNHK01VideoKitHelper.rerender(mContainerView);
                break;
        }
    }

    @Override
    protected void onAdEvent(AdEvent event) {
        super.onAdEvent(event);
        // Of the ad events, only STARTED and LOADED trigger a redraw.
        switch (event.type) {
            case STARTED:
            case LOADED:
                RNHK01VideoKitHelper.rerender(mContainerView);
                break;
        }
    }

    @Override
    public void play() {
        super.play();
        RNHK01VideoKitHelper.rerender(mContainerView);
    }

    @Override
    public void onTapPlayer() {
        super.onTapPlayer();
        RNHK01VideoKitHelper.rerender(mContainerView);
        // Unlike the other taps, a player tap also redraws the control view, not just the
        // container.
        RNHK01VideoKitHelper.rerender(mPlayerControlView);
    }

    @Override
    public void onTapQuality() {
        super.onTapQuality();
        RNHK01VideoKitHelper.rerender(mContainerView);
    }

    @Override
    public void onTapSubtitle() {
        super.onTapSubtitle();
        RNHK01VideoKitHelper.rerender(mContainerView);
    }

    @Override
    protected void onQualitySelect(String value) {
        super.onQualitySelect(value);
        // A quality or subtitle choice redraws the v_option view rather than the whole container.
        RNHK01VideoKitHelper.rerender(findViewById(R.id.v_option));
    }

    @Override
    protected void onSubtitleSelect(String value) {
        super.onSubtitleSelect(value);
        RNHK01VideoKitHelper.rerender(findViewById(R.id.v_option));
    }

    @Override
    protected void emitEvent(String eventName, Map<String, Object> eventData) {
        super.emitEvent(eventName, eventData);
        // A WritableMap can be sent over the bridge only once, so a separate copy is built for
        // each of the two emits.
        WritableMap deviceParams = convertMapToWritableMap(eventData);
        // Added after conversion, so it replaces any eventType key already in eventData.
        deviceParams.putString("eventType", eventName);
        notifyReact(RNHK01VideoViewManager.EVENT_VIDEO, deviceParams, true);
        WritableMap params = convertMapToWritableMap(eventData);
        params.putString("eventType", eventName);
        notifyReact(RNHK01VideoViewManager.EVENT_VIDEO, params, false);
    }

    /**
     * Boolean, Integer and Double keep their type, and a ReadableMap is copied into a new native
     * map. Any other value becomes its toString and null becomes "", so {"pos": 3L, "muted": true}
     * turns into pos "3" and muted true.
     */
    private WritableMap convertMapToWritableMap(Map<String, Object> map) {
        WritableMap writableMap = Arguments.createMap();
        // A null map yields an empty map.
        if (map != null) {
            Set<Map.Entry<String, Object>> entrySet = map.entrySet();
            for (Map.Entry<String, Object> entry : entrySet) {
                Object value = entry.getValue();
                if (value instanceof Boolean) {
                    writableMap.putBoolean(entry.getKey(), (Boolean) value);
                } else if (value instanceof Integer) {
                    writableMap.putInt(entry.getKey(), (Integer) value);
                } else if (value instanceof Double) {
                    writableMap.putDouble(entry.getKey(), (Double) value);
                } else if (value instanceof ReadableMap) {
                    WritableMap nestedMap = new WritableNativeMap();
                    nestedMap.merge((ReadableMap) value);
                    writableMap.putMap(entry.getKey(), nestedMap);
                } else {
                    writableMap.putString(entry.getKey(), value != null ? value.toString() : "");
                }
            }
        }
        return writableMap;
    }
}
