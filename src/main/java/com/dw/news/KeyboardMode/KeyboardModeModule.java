/*
 * Exposes a React Native module named KeyboardMode whose single method relaunches MainActivity,
 * passing the requested keyboard mode as the "keyboardMode" intent extra.
 */
package com.dw.news.KeyboardMode;

import android.content.Intent;

import com.dw.news.MainActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class KeyboardModeModule extends ReactContextBaseJavaModule {
  /**
   * Static, so each new module instance overwrites it and setKeyboardMode uses the most recently
   * constructed context.
   */
  private static ReactApplicationContext reactContext;

  public KeyboardModeModule(ReactApplicationContext context) {
    super(context);
    reactContext = context;
  }

  @ReactMethod
  public void setKeyboardMode(String keyboardMode) {
    Intent recreateIntent = new Intent(reactContext, MainActivity.class);
    recreateIntent.putExtra("keyboardMode", keyboardMode);
    // Required because the activity is started from an application context rather than an
    // Activity.
    recreateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    reactContext.startActivity(recreateIntent);
  }

  @Override
  public String getName() {
      return "KeyboardMode";
  }
}
