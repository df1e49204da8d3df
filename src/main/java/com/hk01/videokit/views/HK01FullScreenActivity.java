/*
 * Shows an inline player full screen by moving its container into this activity. The static
 * inlineView must be set before the activity is created, because onCreate reads it and onDestroy
 * calls dismissFullscreen, renders and clears it. Resume, pause, back and configuration changes
 * are passed on to the view, and AudioHelper registration follows resume and pause. When the
 * config turns on auto orientation, OrientationDetector follows the device tilt. A delayed task
 * sets the first portrait or landscape lock and then lets the detector rotate the screen.
 */
package com.hk01.videokit.views;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.hk01.videokit.R;
import com.hk01.videokit.helpers.AudioHelper;

public class HK01FullScreenActivity extends AppCompatActivity {
    /**
     * Static handoff shared by all instances: set by whoever starts this activity, read in
     * onCreate and cleared in onDestroy.
     */
    public static HK01VideoView inlineView;
    /**
     * Non-null only while auto orientation runs; the delayed task treats null as a sign the
     * activity is gone.
     */
    OrientationDetector detector;


    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (inlineView != null) {
            inlineView.render();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_fullscreen);
        if (inlineView != null) {
            inlineView.setFullScreenActivity(this);
            ViewGroup containerView = inlineView.getContainerView();
            // A view can have only one parent, so the container must leave the inline layout
            // before addView, which would otherwise throw IllegalStateException.
            ViewParent parent = containerView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(containerView);
            }
            ViewGroup fullScreenLayout = findViewById(R.id.layout_video_fullscreen);
            fullScreenLayout.addView(containerView);
            inlineView.render();

            if (inlineView.mHk01PlayerConfig.isEnableAutoOrientationInFullScreenMode()) {
                doAutoOrientation();
            } else {
                // Without auto orientation, rotation follows the user's system preference.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            }
        }
    }

    protected void onResume() {
        super.onResume();
        AudioHelper.getInstance().register(this);
        if (inlineView != null) {
            inlineView.onResume();
        }
    }

    protected void onPause() {
        super.onPause();
        // Balances the register call in onResume, so audio handling is active only while the
        // activity is in the foreground.
        AudioHelper.getInstance().unregister(this);
        if (inlineView != null) {
            inlineView.onPause();
        }
    }

    @Override
    public void onBackPressed() {
        // The default handling finishes the activity, and the view's own cleanup follows in
        // onDestroy.
        super.onBackPressed();
        if (inlineView != null) {
            inlineView.onBackPressedInFullscreen();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The view is restored and rendered before the static reference is dropped; clearing it
        // makes the later callbacks skip the view.
        if (inlineView != null) {
            inlineView.dismissFullscreen();
            inlineView.render();
            inlineView = null;
        }

        if (this.detector != null) {
            // Stops sensor callbacks so the listener no longer calls setRequestedOrientation on a
            // destroyed activity.
            this.detector.disable();
            this.detector = null;
        }
    }

    protected void doAutoOrientation() {
        detector = new OrientationDetector(this);
        detector.enable();
        // Captured once before the delay; it is false when there is no video, which leads to a
        // landscape lock.
        final boolean isPortrait = inlineView.getVideo() != null && inlineView.getVideo().isVideoPortrait();
        Handler handler = new Handler();
        // For 300 ms the detector is still in init mode, so readings only update lastOrientation;
        // the task then locks the screen from the last reading.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The activity may have been destroyed during the delay
                if (detector == null) {
                    return;
                }
                if (isPortrait) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    // The listener stores reverse landscape for a 90-degree reading. Reverse
                    // landscape is chosen only when auto-rotate is on.
                    setRequestedOrientation((detector.getLastOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE && isDeviceRotationEnable()) ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }

                // From here on, readings may change the requested orientation.
                detector.init = false;
            }
        }, 300);
    }

    public boolean isDeviceRotationEnable() {
        // Reads the system auto-rotate setting: 1 means on, and a missing setting counts as 0,
        // meaning off.
        return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    class OrientationDetector extends OrientationEventListener {
        Activity activity;
        /**
         * Stays UNSPECIFIED until the first reading that rounds to 0, 90 or 270.
         */
        int lastOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        /**
         * While true, readings are recorded but never change the requested orientation.
         */
        protected boolean init = true;
        OrientationDetector(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public void onOrientationChanged(int orientation) {
            int newOrientation;
            // A reading of 180 (upside down) returns early. ORIENTATION_UNKNOWN (-1) aligns to 0
            // because -1 % 90 is -1, so it reaches this point as portrait, and the check below
            // stops it only once init is false.
            switch (alignment(orientation)) {
                case 0: {
                    newOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                    break;
                }
                case 90: {
                    newOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                    break;
                }
                case 270: {
                    newOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    break;
                }
                default:
                    return;
            }

            if (!init) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }


                // Asks for a new orientation only when the rounded angle changed and auto-rotate
                // is on.
                if (this.lastOrientation != newOrientation && isDeviceRotationEnable()) {
                    activity.setRequestedOrientation(newOrientation);
                }
            }

            this.lastOrientation = newOrientation;
        }

        private int alignment(int orientation) {
            // Rounds the angle to the nearest multiple of 90 degrees.
            int rest = orientation % 90;
            // A remainder of exactly 45 rounds down: 315 gives 270, 316 gives 360 % 360 = 0, and
            // 50 gives 90.
            if (rest > 45) {
                return (orientation + (90 - rest)) % 360;
            }

            return orientation - rest;
        }

        public int getLastOrientation() {
            return this.lastOrientation;
        }
    }
}
