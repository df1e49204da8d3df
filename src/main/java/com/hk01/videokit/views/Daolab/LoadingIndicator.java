/*
 * An indeterminate spinner whose drawable is tinted by a fixed color filter in MULTIPLY mode.
 */
package com.hk01.videokit.views.Daolab;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ProgressBar;

import com.hk01.videokit.helpers.ReflectionHelper;

public class LoadingIndicator extends ProgressBar {
    public LoadingIndicator(Context context) {
        super(context);

        getIndeterminateDrawable().setColorFilter(0xccffffff, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Calls ProgressBar's startAnimation or stopAnimation by name through ReflectionHelper.
     */
    public void displayAnimation(boolean isAnimate) {
        //reflection
        ReflectionHelper.invokeDeclaredMethod(this, isAnimate ? "startAnimation" : "stopAnimation", ProgressBar.class, 0);
    }
}
