package com.dw.news.KeyboardMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.WindowManager;

import com.dw.news.MainActivity;
import com.dw.news.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** "KeyboardMode" starts MainActivity again, and the running one applies the mode to its window. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardModeModuleTest {
    @Test
    public void setKeyboardModeReachesTheRunningMainActivityWhichAppliesThatSoftInputMode() throws Exception {
        ActivityController<MainActivity> running = TestApp.launch();
        KeyboardModeModule module = TestApp.module("KeyboardMode");
        Intent intent = startedBy(module, "adjustPan");
        // singleTask: the NEW_TASK start goes to the running MainActivity's onNewIntent, not to a second one.
        ActivityInfo info = running.get().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        running.newIntent(intent);
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN, adjustMode(running.get()));

        // The manifest's own mode is adjustResize, so that name is checked on a window now in adjustPan.
        running.newIntent(startedBy(module, "adjustResize"));
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, adjustMode(running.get()));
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
