/*
 * React Native view that hosts a WebView showing embedded player HTML. It creates the WebView on
 * an Activity context where possible, sets it up through WebViewEnhancer, and loads the HTML given
 * to setVideoUrl, keeping that HTML in the WebView's tag. When the page asks for a custom view,
 * the same HTML is opened in WebFragmentActivity and the inline request is dismissed. Host
 * lifecycle events from the React context resume, pause and finally destroy the WebView.
 */
package com.dw.news.YouTubePackage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.dw.news.helpers.ComponentHelper;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;

public class YouTubeView extends RelativeLayout implements LifecycleEventListener {
    private WebView mWebView;
    private final ReactContext mReactContext;

    /**
     * Passing the current Activity rather than the React context lets the WebView's context pass
     * the enhancer's Activity checks, which the video-enabled chrome client and layout lookups
     * need. With no current Activity, the given context is used unchanged.
     */
    public YouTubeView(Context context) {
        // prefer the current activity of a react context
        super(context instanceof ReactContext && ((ReactContext) context).getCurrentActivity() != null
                ? ((ReactContext) context).getCurrentActivity()
                : context);

        // initialize react context

        mReactContext = (context instanceof ReactContext) ? (ReactContext) context : null;

        // Without this registration onHostResume, onHostPause and onHostDestroy are never called,
        // as with a non-React context.
        if (mReactContext != null) mReactContext.addLifecycleEventListener(this);

        // initialize root view

        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.setBackgroundColor(Color.BLACK);
        this.setGravity(Gravity.CENTER);

        // initialize web view

        mWebView = new WebView(getContext());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.addView(mWebView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // initialize web view enhancer

        WebViewEnhancer webViewEnhancer = new WebViewEnhancer(mWebView);
        webViewEnhancer.setJavaScriptEnabled(true);
        webViewEnhancer.setVideoAutoPlayEnabled(true);

        webViewEnhancer.setOnWebViewEventListener(new WebViewEnhancer.OnWebViewEventListener() {
            @Override
            public void onReturning() {

            }

            @Override
            public void onExploring() {

            }

            @Override
            public void onScrolledToTop(boolean isScrolledToTop) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every navigation itself.
                return false;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public void onReceivedTitle(WebView view, String title) {

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            }

            @Override
            public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
                // Reached only when the enhancer installed its video-enabled chrome client. A
                // String tag means setVideoUrl has run. The same HTML is then sent with fullscreen
                // and autoplay flags, under the 'content' and 'auto_play' keys that
                // WebViewFragment reads.
                if (mWebView.getTag() instanceof String) {
                    Intent intent = new Intent(view.getContext(), WebFragmentActivity.class);

                    intent.putExtra("content", "" + mWebView.getTag());
                    intent.putExtra("fullscreen_mode", true);
                    intent.putExtra("auto_play", true);

                    mWebView.getContext().startActivity(intent);

                    // The zero-delay post runs onCustomViewHidden on a later pass of the main
                    // loop, after startActivity has returned, so the page is told its custom view
                    // has ended.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onCustomViewHidden();
                        }
                    }, 0);
                }
            }
        });
    }

    /**
     * The argument is HTML, wrapped in the same black full-viewport page that WebViewFragment
     * builds. The tag is set after loading and is what onShowCustomView sends to the fullscreen
     * activity.
     */
    public void setVideoUrl(String embedHtml) {
        String baseUrl = "http://www.news-portal.example/";

        String content = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width\">" +
                "<style type=\"text/css\">html,body{width:100%;height:100%;padding:0px;margin:0px;overflow:hidden; background-color:black;}</style>\n" +
                "</head>\n" +
                "<body>\n" +
                embedHtml + "\n" +
                "</body>\n" +
                "</html>\n";

        mWebView.loadDataWithBaseURL(baseUrl, content, "text/html", "UTF-8", null);
        mWebView.setTag(embedHtml);
    }

    @Override
    public void onHostResume() {
        if (mWebView != null) mWebView.onResume();
    }

    @Override
    public void onHostPause() {
        if (mWebView != null) mWebView.onPause();
    }

    @Override
    public void onHostDestroy() {
        if (mWebView != null) {
            ComponentHelper.destroyWebView(mWebView);

            // Nulling the field makes later host resume and pause calls do nothing.
            mWebView = null;
        }
    }
}
