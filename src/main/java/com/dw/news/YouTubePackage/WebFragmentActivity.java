/*
 * Hosts a WebViewFragment in the fragment_webview container and hands it the launching intent's
 * "content" string and "auto_play" flag as arguments. All setup runs in initInflation, which the
 * base onCreate calls. Afterwards onCreate enables screen-view reporting, so every onResume,
 * including the first, queues one. A true "fullscreen_mode" extra hides the status bar, keeps the
 * screen on and dims the system bars.
 */
package com.dw.news.YouTubePackage;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dw.news.R;

public class WebFragmentActivity extends BaseFragmentActivity {
    private WebViewFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate but before the first onResume, so the first resume already
        // reports.
        mIsSendScreenViewOnResume = true;
    }

    @Override
    protected void initInflation() {
        setContentView(R.layout.activity_web_fragment);

        // Create the web view fragment
        mFragment = new WebViewFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        String tag = "fragment_webview";
        fragmentTransaction.add(R.id.fragment_webview, mFragment, tag);

        fragmentTransaction.commit();

        Intent intent = getIntent();
        // With no intent, the fragment is still added but receives no arguments.
        if (intent == null) {
            return;
        }

        String content = intent.getStringExtra("content");

        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        // Defaults to false when the extra is absent.
        bundle.putBoolean("auto_play", intent.getBooleanExtra("auto_play", false));
        mFragment.setArguments(bundle);

        if (intent.getBooleanExtra("fullscreen_mode", false)) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            getWindow().setAttributes(attrs);

            // SYSTEM_UI_FLAG_LOW_PROFILE exists only from API 14 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH ) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        }
    }

    /**
     * Its View parameter matches the signature that a layout's onClick attribute requires.
     */
    public void onBack(View v) {
        finish();
    }
}
