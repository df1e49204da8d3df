/*
 * Wraps a PublisherAdView banner for React Native. Props arrive in two steps: setCustomParams
 * builds the targeting request once, and setAdParams sets the sizes and unit id and then calls
 * loadAd, which sends a request only once that builder exists. Ad listener and app-event callbacks
 * become named events sent to JavaScript through notifyReact. Video playback is a requested state
 * held in mPlayVideo and pushed into the ad's WebView by script once the creative reports it has
 * loaded. Host pause stops video, while host destroy and view drop destroy the ad on the UI
 * thread.
 */
package com.dw.news.GoogleDfp;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dw.news.helpers.GoogleDfpHelper;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.AppEventListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class BannerAdView extends LinearLayout implements AppEventListener, LifecycleEventListener {

    /**
     * Bound to the looper of the thread that builds the view; it is used only to schedule redraw
     * passes.
     */
    private final Handler mDrawAdHandler = new Handler();
    private final ReactContext mReactContext;
    private final LinearLayout mLayout;
    private final PublisherAdView mAdView;
    private PublisherAdRequest.Builder adBuilder;
    private boolean mIsAdFailedToLoad;
    /**
     * Forces the ad view to be measured and laid out at the inner layout's current width and
     * height. redrawAdView runs it three times.
     */
    private final Runnable mDrawAdView = new Runnable()
    {
        @Override
        public void run() {
            if (mAdView != null) {
                mAdView.measure(mLayout.getWidth(), mLayout.getHeight());
                mAdView.layout(0, 0, mLayout.getWidth(), mLayout.getHeight());
            }
        }
    };

    /**
     * Hides and then destroys the ad; hideAdView posts this to the UI thread.
     */
    private final Runnable mDestroyAdView = new Runnable() {
        @Override
        public void run() {
            if (mAdView != null) {
                mAdView.setVisibility(GONE);
                mAdView.destroy();
            }
        }
    };

    /**
     * mPlayVideo is the requested playback state. mVideoAdReady turns true once the creative sends
     * videoPlayerDidLoad and is never reset in this class.
     */
    private boolean mPlayVideo = false;
    private boolean mVideoAdReady = false;

    /**
     * Given a ReactContext with a current activity, the view is built on that activity, so
     * getContext() later returns an Activity and hideAdView can use runOnUiThread. Otherwise the
     * given context is used as is.
     */
    public BannerAdView(Context context) {
        super(context instanceof ReactContext && ((ReactContext) context).getCurrentActivity() != null
                ? ((ReactContext) context).getCurrentActivity()
                : context);

        mReactContext = context instanceof ReactContext ? (ReactContext) context : null;

        if (mReactContext != null) {
            // Registers for host resume, pause and destroy; onDropViewInstance removes this
            // registration.
            mReactContext.addLifecycleEventListener(this);
        }

        mLayout = new LinearLayout(getContext());
        // The ad sits inside an inner full-size LinearLayout whose dimensions mDrawAdView reads.
        addView(mLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mAdView = new PublisherAdView(getContext());
        mAdView.setAdListener(new BannerAdListener());
        mAdView.setAppEventListener(this);
        mAdView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLayout.addView(mAdView);
    }

    public void setAdParams(ReadableMap adParams) {
        if (adParams == null) {
            return;
        }

        // sizes is an array of [width, height] pairs: [[320, 50], [300, 250]] yields two AdSize
        // entries, and the ad may be served in either one.
        AdSize[] sizes = new AdSize[adParams.getArray("sizes").size()];
        for (int i = 0; i < adParams.getArray("sizes").size(); i++) {
            ReadableArray size = adParams.getArray("sizes").getArray(i);
            sizes[i] = new AdSize(size.getInt(0), size.getInt(1));
        }

        setAdParams(adParams.getString("adUnitId"), sizes);
        // Does nothing unless setCustomParams has already created the builder.
        loadAd();
    }

    public void setAdParams(String adUnitId, AdSize... sizes) {
        mAdView.setAdSizes(sizes);
        // The unit id is set only the first time, so later calls change the sizes but keep the
        // original unit id.
        if (mAdView.getAdUnitId() == null) {
            mAdView.setAdUnitId(adUnitId);
        }
        // The tag holds the time of this call in milliseconds; createDefaultWritableMap reads it
        // back as the timestamp.
        mAdView.setTag(System.currentTimeMillis());
    }

    /**
     * Only the first call builds the request; later calls return at once, so changed targeting is
     * not applied to later loads. Every request carries fixed app version targeting, and each key
     * that is present adds one targeting pair. customParams must not be null, since hasKey is
     * called on it.
     */
    public void setCustomParams(ReadableMap customParams) {
        if (adBuilder != null) {
            return;
        }

        adBuilder = new PublisherAdRequest.Builder()
                .addCustomTargeting("app_version_name", "4.10.0")
                .addCustomTargeting("app_version_code", String.valueOf(1671));

        boolean hasChannelId = customParams.hasKey("channelId");
        boolean hasChannelName = customParams.hasKey("channelName");
        boolean hasArticleId = customParams.hasKey("articleId");
        boolean hasMainCategoryId = customParams.hasKey("mainCategoryId");
        boolean hasPhoneVersion = customParams.hasKey("phoneVersion");
        boolean hasTags = customParams.hasKey("tags");
        boolean hasIssueId = customParams.hasKey("issueId");
        boolean hasViewSizeWidth = customParams.hasKey("viewSizeWidth");
        boolean hasCategories = customParams.hasKey("categories");

        if (hasChannelId) {
            adBuilder.addCustomTargeting("channel_id", customParams.getString("channelId"));
        }
        if (hasChannelName) {
            adBuilder.addCustomTargeting("channel_name", customParams.getString("channelName"));
        }
        if (hasArticleId) {
            adBuilder.addCustomTargeting("article_id", customParams.getString("articleId"));
        }
        if (hasPhoneVersion) {
            adBuilder.addCustomTargeting("phone_version", customParams.getString("phoneVersion"));
        }
        if (hasMainCategoryId) {
            adBuilder.addCustomTargeting("main_category_id", customParams.getString("mainCategoryId"));
        }
        if (hasIssueId) {
            adBuilder.addCustomTargeting("issue_id", customParams.getString("issueId"));
        }
        if (hasTags) {
            String tag_id = "";
            String tag_name = "";
            // Tags are joined in order with commas and no trailing comma: tags {3, "a"} and {7,
            // "b"} give Tag_ID "3,7" and Tag_Name "a,b".
            for (int i = 0; i < customParams.getArray("tags").size(); i++) {
                ReadableMap tag = customParams.getArray("tags").getMap(i);
                int tagId = tag.getInt("tagId");
                tag_name += tag.getString("tagName");
                tag_id += tagId;
                if (i != customParams.getArray("tags").size() - 1) {
                    tag_name += ",";
                    tag_id += ",";
                }
            }
            adBuilder.addCustomTargeting("Tag_ID", tag_id);
            adBuilder.addCustomTargeting("Tag_Name", tag_name);
        }
        if (hasViewSizeWidth) {
            double viewWidth = customParams.getDouble("viewSizeWidth");
        }
        if (hasCategories) {
            String display_category_id = "";
            // Uses the same joining as tags: category ids 4 and 9 give "4,9".
            for (int i = 0; i < customParams.getArray("categories").size(); i++) {
                ReadableMap category = customParams.getArray("categories").getMap(i);
                int categoryId = category.getInt("categoryId");
                display_category_id += categoryId;
                if (i != customParams.getArray("categories").size() - 1) {
                    display_category_id += ",";
                }
            }
            adBuilder.addCustomTargeting("display_category_id", display_category_id);
        }
    }

    public void setPlayVideo(boolean playVideo) {
        // evaluateJavascript exists only from KitKat on, so older devices ignore the request and
        // mPlayVideo stays unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        mPlayVideo = playVideo;
        // Before the creative reports videoPlayerDidLoad, the request is only stored; onAppEvent
        // applies it later.
        if (!mVideoAdReady) {
            return;
        }

        WebView webView = GoogleDfpHelper.findWebViewFromSubviewsOfView(mAdView);
        if (webView != null) {
            // For true, the script is: if (typeof autoplayVideo === 'function')
            // autoplayVideo(true). The typeof guard keeps a creative without that function from
            // throwing.
            String loadJs = String.format("if (typeof autoplayVideo === 'function') autoplayVideo(%s)", playVideo ? "true" : "false");
            webView.evaluateJavascript(loadJs, null);
        }
    }

    public String getAdUnitId() {
        if (mAdView != null) {
            return mAdView.getAdUnitId();
        }
        return null;
    }

    public void loadAd() {
        if (mAdView != null && adBuilder != null) {
            PublisherAdRequest adRequest = adBuilder.build();
            mAdView.loadAd(adRequest);
            // Registers this view with the helper under the request's article_id targeting, which
            // is null when none was given, and under the unit id.
            GoogleDfpHelper.getInstance().addBannerAdView(adRequest.getCustomTargeting().getString("article_id"), getAdUnitId(), this);

            notifyReact("onAdRequest", null);
        }
    }

    private void showAdView() {
        if (mAdView != null) {
            mAdView.setVisibility(VISIBLE);
            redrawAdView();
        }
    }

    /**
     * The view's context is used to reach the UI thread. With a context that is neither an
     * Activity nor a ReactContext, nothing runs and the ad stays alive.
     */
    public void hideAdView() {
        Context context = getContext();
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(mDestroyAdView);
        } else if (context instanceof ReactContext) {
            ((ReactContext) context).runOnUiQueueThread(mDestroyAdView);
        }
    }

    /**
     * Posts the layout pass now and again after 500 and 1000 ms, so a later layout of the inner
     * container is still applied to the ad.
     */
    public void redrawAdView() {
        if (mDrawAdHandler != null) {
            mDrawAdHandler.post(mDrawAdView);
            mDrawAdHandler.postDelayed(mDrawAdView, 500);
            mDrawAdHandler.postDelayed(mDrawAdView, 1000);
        }
    }

    private void onAdLayoutChange() {
        // Sends nothing until the ad has a size; the width and height go out as doubles alongside
        // the default fields.
        if (mAdView != null && mAdView.getAdSize() != null) {
            WritableMap event = createDefaultWritableMap();
            event.putDouble("width", mAdView.getAdSize().getWidth());
            event.putDouble("height", mAdView.getAdSize().getHeight());

            notifyReact("onSizeChange", event);
        }
    }

    /**
     * Holds the fields shared by every event: the unit id, the current ad size, and the tag
     * timestamp set by setAdParams.
     */
    private WritableMap createDefaultWritableMap() {
        WritableMap map = Arguments.createMap();
        if (mAdView != null) {
            map.putString("adUnitId", mAdView.getAdUnitId());
            map.putInt("adSizeWidth", mAdView.getAdSize().getWidth());
            map.putInt("adSizeHeight", mAdView.getAdSize().getHeight());
            map.putString("timestamp", mAdView.getTag().toString());
        }
        return map;
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {
        // Pausing the host asks the creative to stop video; onHostResume does not restart it.
        setPlayVideo(false);
    }

    @Override
    public void onHostDestroy() {
        hideAdView();
    }

    /**
     * React dropped the view: it stops hearing the host and its ad is destroyed.
     */
    public void onDropViewInstance() {
        if (mReactContext != null) {
            mReactContext.removeLifecycleEventListener(this);
        }
        hideAdView();
    }

    public void notifyReactAdFailedToLoad(int errorCode) {
        WritableMap event = createDefaultWritableMap();
        event.putInt("errorCode", errorCode);

        notifyReact("onAdFailedToLoad", event);
    }

    /**
     * Events go through a BannerAdFrameLayout parent when there is one, so JavaScript receives
     * them under the container's id; otherwise they go out under this view's own id.
     */
    private void notifyReact(String eventName, WritableMap eventData) {
        if (getParent() instanceof BannerAdFrameLayout) {
            ((BannerAdFrameLayout) getParent()).notifyReact(eventName, eventData);
        }else if (mReactContext != null) {
            mReactContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(), eventName, eventData);
        }
    }

    @Override
    public void onAppEvent(String name, String info) {
        // videoPlayerDidLoad is handled here and never forwarded, and only its first arrival
        // applies a pending play request.
        if (name != null && name.equals("videoPlayerDidLoad")) {
            if (!mVideoAdReady) {
                mVideoAdReady = true;
                if (mPlayVideo) {
                    setPlayVideo(true);
                }
            }
        } else {
            // Any other event, including one with a null name, is sent to JavaScript with its name
            // and info.
            WritableMap event = createDefaultWritableMap();
            event.putString("name", name);
            event.putString("info", info);

            notifyReact("onAppEvent", event);
        }
    }

    private class BannerAdListener extends AdListener {
        @Override
        public void onAdClosed() {
            notifyReact("onAdClosed", null);
        }

        /**
         * The event is sent first and the ad view is then destroyed; onAdLayoutChange reports a
         * size only if the ad still has one.
         */
        @Override
        public void onAdFailedToLoad(int errorCode) {
            mIsAdFailedToLoad = true;
            notifyReactAdFailedToLoad(errorCode);
            hideAdView();
            onAdLayoutChange();
        }

        @Override
        public void onAdLoaded() {
            // The event goes first, then the view is shown and redrawn, and then its size is
            // reported.
            notifyReact("onAdLoaded", createDefaultWritableMap());
            showAdView();
            onAdLayoutChange();
        }
    }
}
