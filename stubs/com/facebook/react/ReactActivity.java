// Stand-in for React Native's ReactActivity: shows an empty ReactRootView and drives the host context's current activity and lifecycle.
package com.facebook.react;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.bridge.ReactApplicationContext;

public abstract class ReactActivity extends AppCompatActivity {
    private ReactNativeHost getHost() {
        return ((ReactApplication) getApplication()).getReactNativeHost();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getHost().getReactApplicationContext().setCurrentActivity(this);
        getHost().createModulesAndManagers();
        setContentView(new ReactRootView(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHost().getReactApplicationContext().onHostResume(this);
    }

    /**
     * As in React Native, pause and destroy reach the listeners only from the current activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        ReactApplicationContext context = getHost().getReactApplicationContext();
        if (context.getCurrentActivity() == this) {
            context.onHostPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ReactApplicationContext context = getHost().getReactApplicationContext();
        if (context.getCurrentActivity() == this) {
            context.onHostDestroy();
            context.setCurrentActivity(null);
        }
    }
}
