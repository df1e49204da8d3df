// Stand-in for React Native's ReactRootView: the empty root a ReactActivity shows (no JS renders into it here).
package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    public ReactRootView(Context context) {
        super(context);
    }
}
