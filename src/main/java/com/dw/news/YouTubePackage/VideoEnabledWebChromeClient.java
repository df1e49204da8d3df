/*
 * WebChromeClient that swaps a page's full-screen video view in and out of a container.
 * onShowCustomView keeps the view the WebView hands over and moves it into the container;
 * onHideCustomView undoes that, and the callback, if one is set, hears each change.
 */
package com.dw.news.YouTubePackage;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows a page's full screen video in the video view in place of the non-video view, and reports
 * each switch through ToggledFullscreenCallback.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {
    public interface ToggledFullscreenCallback {
        void toggledFullscreen(boolean fullscreen);
    }

    private final View mNonVideoView;
    private final ViewGroup mVideoView;
    private View mCustomView;
    private ToggledFullscreenCallback mToggledFullscreenCallback;

    public VideoEnabledWebChromeClient(View nonVideoView, ViewGroup videoView, View loadingView, WebView webView) {
        mNonVideoView = nonVideoView;
        mVideoView = videoView;
    }

    public void setOnToggledFullscreen(ToggledFullscreenCallback callback) {
        mToggledFullscreenCallback = callback;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Kept so onHideCustomView removes exactly this view later.
        mCustomView = view;
        // INVISIBLE rather than GONE keeps the non-video view's space in the layout.
        mNonVideoView.setVisibility(View.INVISIBLE);
        mVideoView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mVideoView.setVisibility(View.VISIBLE);

        if (mToggledFullscreenCallback != null) mToggledFullscreenCallback.toggledFullscreen(true);
    }

    @Override
    public void onHideCustomView() {
        // A hide with nothing shown does nothing and fires no callback.
        if (mCustomView == null) return;

        // Hidden before the view is removed, and mCustomView cleared so a second hide returns
        // early.
        mVideoView.setVisibility(View.GONE);
        mVideoView.removeView(mCustomView);
        mCustomView = null;
        mNonVideoView.setVisibility(View.VISIBLE);

        if (mToggledFullscreenCallback != null) mToggledFullscreenCallback.toggledFullscreen(false);
    }
}
