// Stand-in for React Native's ReactContext: current activity, lifecycle listeners, and JS modules that record what they are sent.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;

import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
    /**
     * An event sent to JS: viewTag is the target view's id, or -1 for a device event.
     */
    public static class SentEvent {
        public final int viewTag;
        public final String name;
        public final Object data;

        private SentEvent(int viewTag, String name, Object data) {
            this.viewTag = viewTag;
            this.name = name;
            this.data = data;
        }
    }

    /**
     * Where the state lives: this context, or the one a ThemedReactContext was made from.
     */
    private final ReactContext mShared;
    private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArraySet<>();
    private final List<SentEvent> mSentEvents = new ArrayList<>();
    private Activity mCurrentActivity;
    private boolean mResumed;

    public ReactContext(Context base) {
        this(base, null);
    }

    protected ReactContext(Context base, ReactContext shared) {
        super(base);
        mShared = shared != null ? shared : this;
    }

    public Activity getCurrentActivity() {
        return mShared.mCurrentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        mShared.mCurrentActivity = activity;
    }

    /**
     * As in React Native, a listener added while the host is resumed hears onHostResume at once.
     */
    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mShared.mLifecycleEventListeners.add(listener);
        if (mShared.mResumed) {
            listener.onHostResume();
        }
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        mShared.mLifecycleEventListeners.remove(listener);
    }

    public void onHostResume(Activity activity) {
        setCurrentActivity(activity);
        mShared.mResumed = true;
        for (LifecycleEventListener listener : mShared.mLifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        mShared.mResumed = false;
        for (LifecycleEventListener listener : mShared.mLifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        mShared.mResumed = false;
        for (LifecycleEventListener listener : mShared.mLifecycleEventListeners) {
            listener.onHostDestroy();
        }
    }

    /**
     * Runs now on the main thread, else posts to it.
     */
    public void runOnUiQueueThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * Only the two event emitters exist; what they are sent is kept in getSentEvents().
     */
    public <T> T getJSModule(Class<T> jsInterface) {
        final List<SentEvent> events = mShared.mSentEvents;
        if (jsInterface == RCTEventEmitter.class) {
            return jsInterface.cast((RCTEventEmitter) (targetTag, eventName, event) ->
                    events.add(new SentEvent(targetTag, eventName, event)));
        }
        if (jsInterface == DeviceEventManagerModule.RCTDeviceEventEmitter.class) {
            return jsInterface.cast((DeviceEventManagerModule.RCTDeviceEventEmitter) (eventName, data) ->
                    events.add(new SentEvent(-1, eventName, data)));
        }
        throw new IllegalArgumentException("No JS module " + jsInterface.getName());
    }

    public List<SentEvent> getSentEvents() {
        return mShared.mSentEvents;
    }
}
