/*
 * Acts as a React-facing container for a banner view. Events the child sends are re-emitted to
 * JavaScript under this layout's own view id. When the host is destroyed, a lone BannerAdView
 * child has its ad torn down.
 */
package com.dw.news.GoogleDfp;

import android.widget.FrameLayout;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class BannerAdFrameLayout extends FrameLayout implements LifecycleEventListener {

    private ReactContext mReactContext;

    protected BannerAdFrameLayout(ReactContext context) {
        super(context);
        mReactContext = context;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        if (getChildCount() == 1 && getChildAt(0) instanceof BannerAdView) {
            ((BannerAdView) getChildAt(0)).hideAdView();
        }
    }

    public void notifyReact(String eventName, WritableMap eventData) {
        if (mReactContext != null) {
            // getId() is this layout's React tag, so JavaScript sees the event on the container
            // rather than on the child.
            mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), eventName, eventData);
        }
    }
}
