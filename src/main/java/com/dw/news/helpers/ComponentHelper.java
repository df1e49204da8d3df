/*
 * Helpers that act on Android views: a delayed synthetic tap, measure and layout passes that pin a
 * view and its ancestors to set bounds, and tearing down a WebView. The static mRerenderView is
 * read and cleared by mRerenderViewRunnable. The layout and WebView helpers swallow every
 * exception, so callers get no sign of failure.
 */
package com.dw.news.helpers;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dw.news.R;

public class ComponentHelper {

    private static View mRerenderView;

    /**
     * Nothing is dispatched at once: the down runs 2000 ms and the up 2100 ms after the call,
     * through the view's own message queue.
     */
    public static void emulateClick(final View view) {
        if(view == null){
            return;
        }
        long downTime = SystemClock.uptimeMillis();

        // The event times run downTime+100 for the down and downTime+200 for the up, so the
        // gesture lasts 100 ms. The location is set when each event fires.
        final MotionEvent downEvent = MotionEvent.obtain(downTime, downTime + 100, MotionEvent.ACTION_DOWN, 0, 0, 0);
        final MotionEvent upEvent = MotionEvent.obtain(downTime + 101, downTime + 200, MotionEvent.ACTION_UP, 0, 0, 0);

        Runnable downRunnable = new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    // The centre is read when the tap fires: a view just added has not been laid
                    // out yet when emulateClick is called, and its size is still zero then.
                    // Integer division runs first. With left 10 and width 101, x is 10 + 50 = 60.0.
                    downEvent.setLocation(view.getLeft() + view.getWidth() / 2, view.getTop() + view.getHeight() / 2);
                    view.dispatchTouchEvent(downEvent);
                }
            }
        };
        Runnable upRunnable = new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    // The up reuses the down's coordinates, so both halves of the tap hit the same
                    // point even if the view moved in between.
                    upEvent.setLocation(downEvent.getX(), downEvent.getY());
                    view.dispatchTouchEvent(upEvent);
                }
            }
        };
        view.postDelayed(downRunnable, 2000);
        view.postDelayed(upRunnable, 2100);
    }

    private static Runnable mRerenderViewRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRerenderView == null) {
                return;
            }
            // The parent is laid out rather than the view when there is one. Clearing the field
            // before the pass means each stored view is handled at most once.
            View view = (mRerenderView.getParent() != null) ? (View) mRerenderView.getParent() : mRerenderView;
            mRerenderView = null;
            // EXACTLY specs at the current width and height keep the size unchanged, so the pass
            // only refreshes the children.
            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
    };

    public static void rerenderVideoInPhotoStory(View view) {
        // re-measure and re-layout the view, its parent and grandparent, keeping their original top offsets
        try {
            // With no grandparent, or with an ancestor that is not a ViewGroup, this throws and
            // the catch ends the call before anything is changed.
            final ViewGroup grandParent = (ViewGroup) view.getParent().getParent();
            final ViewGroup parentView = (ViewGroup) view.getParent();
            // Tops are saved only on the first call. The layout calls below move the view and its
            // parent to top 0, so a later getTop would read 0 instead.
            if (view.getTag(R.id.TAG_ORIGINAL_TOP)==null) {
                view.setTag(R.id.TAG_ORIGINAL_TOP, view.getTop());
            }
            if (parentView.getTag(R.id.TAG_ORIGINAL_TOP)==null) {
                parentView.setTag(R.id.TAG_ORIGINAL_TOP, parentView.getTop());
            }
            if (grandParent.getTag(R.id.TAG_ORIGINAL_TOP)==null) {
                grandParent.setTag(R.id.TAG_ORIGINAL_TOP, grandParent.getTop());
            }


            // Example: saved tops of 10, 20 and 30 give 60; with a view height of 400, the
            // grandparent is laid out from 60 to 460.
            int original_top = (int) view.getTag(R.id.TAG_ORIGINAL_TOP) + (int) parentView.getTag(R.id.TAG_ORIGINAL_TOP) + (int) grandParent.getTag(R.id.TAG_ORIGINAL_TOP);
            int new_height = view.getHeight();

            view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(new_height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getWidth(), new_height);

            parentView.measure(View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(parentView.getHeight(), View.MeasureSpec.EXACTLY));
            // The parent is measured at its own height but laid out to the view's height, so it
            // ends up as tall as the view.
            parentView.layout(0, 0, parentView.getWidth(), new_height);

            grandParent.measure(View.MeasureSpec.makeMeasureSpec(grandParent.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(grandParent.getHeight(), View.MeasureSpec.EXACTLY));
            grandParent.layout(0, original_top, grandParent.getWidth(), original_top + new_height);
        } catch (Exception e) {
            //do nth
        }
    }

    public static void destroyWebView(WebView webView){
        if(webView != null){
            try{
                // The WebView is detached before destroy, so it is never destroyed while it is
                // still in the view hierarchy.
                if (webView.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) webView.getParent();
                    parent.removeView(webView);
                }
                webView.removeAllViews();
                webView.setTag(null);
                webView.clearHistory(); // clear history
                webView.destroy();
            }catch(Exception e){
                //do nth
            }

        }
    }
}
