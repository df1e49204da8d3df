/*
 * Fragment that shows an HTML snippet from its arguments in a full-size WebView set up by
 * WebViewEnhancer. init builds the components, stops if no WebView was created, wraps the
 * 'content' argument in a page and loads it, then optionally triggers playback with an emulated
 * click. Resume, pause and destroy are passed on to the WebView.
 */
package com.dw.news.YouTubePackage;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.dw.news.helpers.ComponentHelper;

public class WebViewFragment extends BaseFragment {
    protected WebView mWebView;
    protected WebViewEnhancer mWebViewEnhancer;
    protected ProgressBar mProgressBar;

    @Override
    protected void init() {
        super.init();

        // initialize components

        initComponents();

        if (mWebView == null) {
            return;
        }

        // initialize webview

        String baseUrl = "http://www.news-portal.example/";

        // A missing 'content' string is concatenated into the page as the text null.
        String content = getArguments().getString("content");

        // Black full-viewport page with no margins or scrolling, so the embedded snippet fills the
        // fragment.
        content = "<!DOCTYPE html>\n" +
                "<html>\n" +
                "<head>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<meta name=\"viewport\" content=\"width=device-width\">" +
                "<style type=\"text/css\">html,body{width:100%;height:100%;padding:0px;margin:0px;overflow:hidden; background-color:black;}</style>\n" +
                "</head>\n" +
                "<body>\n" +
                content + "\n" +
                "</body>\n" +
                "</html>\n";

        // The base URL gives the page an http origin, so relative URLs in the snippet resolve
        // against it.
        mWebView.loadDataWithBaseURL(baseUrl, content, "text/html", "UTF-8", null);

        // check auto play

        boolean isAutoPlay = getArguments().getBoolean("auto_play", false);

        // auto_play defaults to false when absent.
        if (isAutoPlay) {
            ComponentHelper.emulateClick(mWebView);
        }
    }

    @Override
    protected void initInflation() {
        // initialize root view

        super.initInflation();
    }

    protected void initComponents() {
        // initialize progress bar

        mProgressBar = new ProgressBar(mContext);

        RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );

        progressBarParams.alignWithParent = true;

        mProgressBar.setLayoutParams(progressBarParams);

        // Without an attached Activity no WebView is created, and init then returns early.
        if (getActivity() == null) {
            return;
        }

        // initialize web view and its enhancer

        mWebView = new WebView(getActivity());

        mWebViewEnhancer = new WebViewEnhancer(mWebView);
        // Enabling the swipe range makes the enhancer the touch listener; no event listener is
        // set, so its callbacks go nowhere.
        mWebViewEnhancer.setSwipeRange().
                setVideoAutoPlayEnabled(true);

        RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
        );

        webViewParams.alignWithParent = true;

        mWebView.setLayoutParams(webViewParams);

        // Replaces the chrome client the enhancer installed in its constructor, so the enhancer's
        // fullscreen handling does not apply here.
        mWebView.setWebChromeClient(new WebChromeClient());

        // adds web view

        rootView.addView(mWebView);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (mWebView != null) mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mWebView != null) mWebView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling the field makes later onResume and onPause calls skip the destroyed WebView.
        if (mWebView != null) {
            ComponentHelper.destroyWebView(mWebView);

            mWebView = null;
        }
    }
}
