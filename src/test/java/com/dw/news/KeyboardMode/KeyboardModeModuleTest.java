package com.dw.news.KeyboardMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.dw.news.MainActivity;
import com.dw.news.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** "KeyboardMode" relaunches MainActivity, which applies the mode to its window. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardModeModuleTest {
    @Test
    public void setKeyboardModeRelaunchesMainActivityWithThatSoftInputMode() {
        TestApp.launch();
        KeyboardModeModule module = TestApp.module("KeyboardMode");
        ActivityController<MainActivity> relaunched =
                Robolectric.buildActivity(MainActivity.class, startedBy(module, "adjustPan")).setup();
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, adjustMode(relaunched.get()));

        // The manifest's own mode is adjustResize, so that name is checked on a window now in adjustPan.
        relaunched.newIntent(startedBy(module, "adjustResize"));
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, adjustMode(relaunched.get()));
    }

    private static Intent startedBy(KeyboardModeModule module, String keyboardMode) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        module.setKeyboardMode(keyboardMode);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static int adjustMode(MainActivity activity) {
        return activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
    }
}
