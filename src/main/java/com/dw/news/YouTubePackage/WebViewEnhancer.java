/*
 * Wraps an existing WebView to set up its settings, cookies and user agent, and installs a
 * WebViewClient and a chrome client that pass page events on to one optional
 * OnWebViewEventListener. The constructor does all setup in a fixed order: it registers attach and
 * layout listeners, applies settings, installs the WebViewClient, resolves the video and non-video
 * layouts, then picks the chrome client. Layout changes keep mWebViewWidth current for the
 * swipe-range check. Touch tracking of scrolling and swipes starts only after setSwipeRange
 * registers the touch listener. Detaching the WebView from its window destroys it.
 */
package com.dw.news.YouTubePackage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dw.news.R;
import com.facebook.react.ReactRootView;

public class WebViewEnhancer implements View.OnLayoutChangeListener, View.OnTouchListener, View.OnAttachStateChangeListener {
    protected WebView mWebView;
    protected View mNonVideoView;
    protected ViewGroup mVideoView;
    /**
     * Anchor offset for the show/hide hysteresis in checkScrolling: while controls are visible it
     * follows upward scrolls, while hidden it follows downward scrolls.
     */
    private int mScrollY = 0;
    /**
     * Starts true, so the first change checkScrolling can report is onExploring.
     */
    private boolean mIsControlsVisible = true;
    /**
     * Starts true, so no onScrolledToTop callback fires until the WebView first leaves offset 0.
     */
    private boolean mIsScrolledToTop = true;
    protected OnWebViewEventListener mOnWebViewEventListener;
    /**
     * WebView width in pixels from the last layout change; 0 until the first layout.
     */
    protected int mWebViewWidth = 0;
    /**
     * Created disabled in the constructor so onTouch can always read it; setSwipeRange replaces it
     * with an enabled instance.
     */
    protected HorizontalSwipeRange mSwipeRange;

    public WebViewEnhancer(WebView webView) {
        this(webView, null, null);
    }

    /**
     * A null layout argument is looked up in the WebView's Activity instead. If either layout is
     * still null, or the context is not an Activity, a plain WebChromeClient is used, and then
     * onProgressChanged, onReceivedTitle and onShowCustomView never reach the listener.
     */
    public WebViewEnhancer(WebView webView, View nonVideoView, ViewGroup videoView) {
        mWebView = webView;

        mWebView.addOnAttachStateChangeListener(this);

        mWebView.addOnLayoutChangeListener(this);

        Context webViewContext = mWebView.getContext();

        mSwipeRange = new HorizontalSwipeRange();

        setupWebSettings();

        setupWebViewClient();

        mNonVideoView = nonVideoView == null ? getNonVideoLayout(webViewContext) : nonVideoView;
        mVideoView = videoView == null ? getVideoLayout(webViewContext) : videoView;

        if (webViewContext instanceof Activity && mVideoView != null && mNonVideoView != null) {
            setupVideoEnabledWebChromeClient((Activity) webViewContext);
        } else {
            setupWebChromeClient();
        }
    }

    public interface OnWebViewEventListener {
        void onReturning();

        void onExploring();

        void onScrolledToTop(boolean isScrolledToTop);

        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onProgressChanged(WebView view, int newProgress);

        void onReceivedTitle(WebView view, String title);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onPageFinished(WebView view, String url);

        void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);
    }

    public WebViewEnhancer setJavaScriptEnabled(boolean isJavaScriptEnabled) {
        mWebView.getSettings().setJavaScriptEnabled(isJavaScriptEnabled);

        return this;
    }

    public WebViewEnhancer setVideoAutoPlayEnabled(boolean isVideoAutoPlayEnabled) {
        // setMediaPlaybackRequiresUserGesture exists only from API 17, so on older devices this
        // call changes nothing but still returns this for chaining.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(!isVideoAutoPlayEnabled);
        }

        return this;
    }

    /**
     * Without this call onTouch never runs, so neither swipe tracking nor onReturning, onExploring
     * or onScrolledToTop ever fire.
     */
    public WebViewEnhancer setSwipeRange() {
        mSwipeRange = new HorizontalSwipeRange();

        mSwipeRange.isEnabled = true;

        mWebView.setOnTouchListener(this);

        return this;
    }

    /**
     * Every forwarding callback reads this field when its event arrives and skips a null listener,
     * so the listener can be set or replaced at any time.
     */
    public WebViewEnhancer setOnWebViewEventListener(OnWebViewEventListener onWebViewEventListener) {
        mOnWebViewEventListener = onWebViewEventListener;

        return this;
    }

    protected void setupWebSettings() {
        WebSettings settings = mWebView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setAllowFileAccess(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        settings.setDomStorageEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }

        // append the app's own token to the user agent once
        String oldUserAgent = settings.getUserAgentString();
        // The pattern matches a user agent that already carries the app token followed by an
        // underscore and digits. The token is therefore appended at most once, even if setup runs
        // again on the same WebView.
        if (!oldUserAgent.matches(".* NewsAppAndroid/.*_\\d+( .*)?")) {
            String newUserAgent = oldUserAgent + " NewsAppAndroid/4.10.0_1671";

            // Below API 22 an extra ' ; wv' marker goes after the app token.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                newUserAgent += " ; wv";
            }

            settings.setUserAgentString(newUserAgent);
        }
    }

    protected void setupWebChromeClient() {
        mWebView.setWebChromeClient(new WebChromeClient());
    }

    protected void setupVideoEnabledWebChromeClient(final Activity activity) {
        // Each override runs the base behaviour first and then passes the event to the listener if
        // one is set.
        VideoEnabledWebChromeClient videoEnabledWebChromeClient = new VideoEnabledWebChromeClient(mNonVideoView, mVideoView, null, mWebView) {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);

                if (mOnWebViewEventListener != null) {
                    mOnWebViewEventListener.onProgressChanged(webView, progress);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // A title of 'about:blank' is cleared when the WebView has a non-empty URL, so
                // neither the base client nor the listener gets that placeholder. Any other title
                // passes through unchanged.
                if ("about:blank".equals(title) && webView != null && webView.getUrl() != null && !webView.getUrl().isEmpty()) {
                    title = "";
                }

                super.onReceivedTitle(webView, title);

                if (mOnWebViewEventListener != null) {
                    mOnWebViewEventListener.onReceivedTitle(webView, title);
                }
            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                super.onShowCustomView(view, callback);

                if (mOnWebViewEventListener != null) {
                    mOnWebViewEventListener.onShowCustomView(view, callback);
                }
            }
        };

        // Entering fullscreen sets the flags that hide the status bar and keep the screen on, and
        // switches system UI to low profile. Leaving clears exactly those two flags and makes
        // system UI visible again. The attributes are read, changed and written back because flag
        // changes take effect only through setAttributes.
        videoEnabledWebChromeClient.setOnToggledFullscreen(new VideoEnabledWebChromeClient.ToggledFullscreenCallback() {
            @Override
            public void toggledFullscreen(boolean fullscreen) {
                if (fullscreen) {
                    WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();

                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

                    activity.getWindow().setAttributes(attrs);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        //noinspection all
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
                    }
                } else {
                    WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();

                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

                    activity.getWindow().setAttributes(attrs);

                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        //noinspection all
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        });

        mWebView.setWebChromeClient(videoEnabledWebChromeClient);
    }

    protected void setupWebViewClient() {
        // Each override calls super first, then forwards the event to the listener when one is
        // set.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // With a listener set, the listener alone decides whether the WebView loads the
                // URL.
                if (mOnWebViewEventListener != null) {
                    return mOnWebViewEventListener.shouldOverrideUrlLoading(webView, url);
                }

                return super.shouldOverrideUrlLoading(webView, url);
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);

                if (mOnWebViewEventListener != null) {
                    mOnWebViewEventListener.onReceivedError(webView, errorCode, description, failingUrl);
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);

                if (mOnWebViewEventListener != null) {
                    mOnWebViewEventListener.onReceivedError(webView, webResourceRequest, webResourceError);
                }
            }

            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The base implementation handles the SslErrorHandler before the listener is told
                // about the error.
                super.onReceivedSslError(view, handler, error);

                if (mOnWebViewEventListener != null) {
                    mOnWebViewEventListener.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                if (mOnWebViewEventListener != null) {
                    mOnWebViewEventListener.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (mOnWebViewEventListener != null) {
                    mOnWebViewEventListener.onPageFinished(view, url);
                }
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // run nothing
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        mWebView.removeOnAttachStateChangeListener(this);

        mWebView.loadUrl("about:blank");
        mWebView.stopLoading();
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Reads the current width; checkWithinRange divides it into columns.
        mWebViewWidth = view.getWidth();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        checkScrolling(view, motionEvent);

        if (mSwipeRange.isEnabled) {
            checkSwipeRange(view, motionEvent);
        }

        return view.onTouchEvent(motionEvent);
    }

    /**
     * Splits the WebView width into equal strips and records whether a touch started outside the
     * two edge strips.
     */
    private class HorizontalSwipeRange {
        public boolean isEnabled = false;
        public boolean isWithinRange = false;
        public int columns = 8;

        public void checkWithinRange(int x) {
            // With width 800 each column is 100 px: x = 50 falls in the left strip and gives
            // false, x = 400 gives true, and x = 750 falls in the right strip and gives false.
            // Integer division gives a column width of 0 for widths below 8.
            int columnWidth = mWebViewWidth / columns;

            isWithinRange =
                    (x < 0 || x > columnWidth) &&
                    (x < mWebViewWidth - columnWidth || x > mWebViewWidth);
        }
    }

    /**
     * The start position is judged once, on ACTION_DOWN. Each ACTION_MOVE then asks the parent not
     * to intercept when the gesture began in the middle, and allows interception when it began in
     * an edge strip.
     */
    private void checkSwipeRange(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mSwipeRange.checkWithinRange((int) motionEvent.getX());
                break;

            case MotionEvent.ACTION_MOVE:
                if (view.getParent() != null) {
                    view.getParent().requestDisallowInterceptTouchEvent(mSwipeRange.isWithinRange);
                }
                break;
        }
    }

    /**
     * Compares the offset with the anchor mScrollY using a 200 px threshold in both directions.
     * Example: visible with anchor 0, scrolling to 150 changes nothing, while reaching 250 hides
     * the controls, calls onExploring and sets the anchor to 250. Scrolling on to 600 moves the
     * anchor to 600, and coming back up to 350, which is 250 above it, shows the controls again
     * and calls onReturning.
     */
    private void checkScrolling(View view, MotionEvent motionEvent) {
        int scrollThreshold = 200;
        int scrollY = view.getScrollY();

        // Runs for every event type, including ACTION_DOWN.
        checkScrolledToTop(scrollY);

        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                // The anchor moves only in the direction that cannot cause a change, so the
                // threshold is measured from the furthest point reached.
                if (mScrollY - scrollY > 0) {
                    if (mIsControlsVisible) mScrollY = scrollY;
                } else {
                    if (!mIsControlsVisible) mScrollY = scrollY;
                }

                if (!mIsControlsVisible && mScrollY - scrollY > scrollThreshold) {
                    mIsControlsVisible = true;
                    mScrollY = scrollY;

                    if (mOnWebViewEventListener != null) mOnWebViewEventListener.onReturning();
                }

                if (mIsControlsVisible && scrollY - mScrollY > scrollThreshold) {
                    mIsControlsVisible = false;
                    mScrollY = scrollY;

                    if (mOnWebViewEventListener != null) mOnWebViewEventListener.onExploring();
                }

                break;
        }
    }

    private void checkScrolledToTop(int scrollY) {
        // Only changes are reported, so a run of events at offset 0 produces a single callback.
        boolean isScrolledToTop = scrollY == 0;

        if (mIsScrolledToTop != isScrolledToTop) {
            mIsScrolledToTop = isScrolledToTop;

            if (mOnWebViewEventListener != null) {
                mOnWebViewEventListener.onScrolledToTop(isScrolledToTop);
            }
        }
    }

    /**
     * Returns null when the context is not an Activity or its layout has no ViewGroup with id
     * videoLayout; the constructor then falls back to the plain chrome client.
     */
    private ViewGroup getVideoLayout(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.findViewById(R.id.videoLayout) instanceof ViewGroup) {
                return activity.findViewById(R.id.videoLayout);
            }
        }

        return null;
    }

    /**
     * Takes the first child of the Activity's content view, and only when it is a ReactRootView;
     * anything else yields null.
     */
    private View getNonVideoLayout(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.findViewById(android.R.id.content) instanceof ViewGroup) {
                ViewGroup viewGroup = activity.findViewById(android.R.id.content);

                if (viewGroup.getChildCount() > 0 && viewGroup.getChildAt(0) instanceof ReactRootView) {
                    return viewGroup.getChildAt(0);
                }
            }
        }

        return null;
    }
}
