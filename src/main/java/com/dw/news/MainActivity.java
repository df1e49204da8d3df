/*
 * Hosts the React Native UI and adds the native pieces it needs: a hidden full-screen layer for
 * web video, the fused location client and permission results for GeoPermissionsModule, and the
 * soft-keyboard mode carried in a start intent. The mode is read on first create and again on
 * later intents, since a running activity receives new starts through onNewIntent instead of being
 * created again.
 */
package com.dw.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.dw.news.rn_modules.GeoPermissionsModule;
import com.facebook.react.ReactActivity;
import com.google.android.gms.location.LocationServices;

public class MainActivity extends ReactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // WebViewEnhancer plays full screen web video here, beside the ReactRootView.
        FrameLayout videoLayout = new FrameLayout(this);
        // The id lets other code find this layer through R.id.videoLayout; it stays GONE until a
        // video is shown.
        videoLayout.setId(R.id.videoLayout);
        videoLayout.setVisibility(View.GONE);
        ((ViewGroup) findViewById(android.R.id.content)).addView(videoLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The module keeps the client statically, so each create replaces it with one made for
        // this activity.
        GeoPermissionsModule.setFusedLocationClient(LocationServices.getFusedLocationProviderClient(this));

        applyKeyboardMode(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        applyKeyboardMode(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded after super so GeoPermissionsModule sees every permission result this activity
        // receives.
        GeoPermissionsModule.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Sent by KeyboardModeModule; the values are the manifest's names.
     */
    private void applyKeyboardMode(Intent intent) {
        String keyboardMode = intent.getStringExtra("keyboardMode");
        // Any other value, or no extra at all, leaves the window's current mode as it is; a plain
        // launch intent therefore keeps the manifest's mode.
        if ("adjustResize".equals(keyboardMode)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else if ("adjustPan".equals(keyboardMode)) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
    }
}
